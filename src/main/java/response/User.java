/*
 * Adds a nested User object to the answer code and message. Gson maps its id and status, and
 * getUser returns null when the reply has no User key.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the service knows it.
 */
public final class User extends ErrorInfo {
    @SerializedName("User")
    private Info user;

    public final Info getUser() {
        return user;
    }

    public static final class Info {
        @SerializedName("id")
        private String id;
        /** "active" or "inactive". */
        @SerializedName("status")
        private String status;

        public final String getId() {
            return id;
        }

        public final String getStatus() {
            return status;
        }
    }
}
