package com.vellavia.pritavel.models.responses;

import com.google.gson.annotations.SerializedName;

/** The web service's answer to a sign-in: its code (0 = done), message and the user. */
public class UserResponse {
    @SerializedName("Response")
    public int code;
    @SerializedName("Message")
    public String message;
    @SerializedName("User")
    public User user;

    public static class User {
        public String id;
        public String status;
    }
}
