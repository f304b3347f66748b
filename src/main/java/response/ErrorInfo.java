/*
 * Gson fills the private fields from the JSON keys named in SerializedName. If the Response key is
 * missing, code stays 0, so isSuccess returns true.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * The service's answer to a write: Response 0 means it was done, otherwise Message says why not.
 */
public class ErrorInfo {
    @SerializedName("Response")
    private int code;
    @SerializedName("Message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final boolean isSuccess() {
        return code == 0;
    }
}
