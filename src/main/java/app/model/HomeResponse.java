package app.model;

import com.google.gson.annotations.SerializedName;

public class HomeResponse {
    @SerializedName("data")
    private HomeData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    /**
     * Returns the nested HomeData, or null when the response had no "data" object.
     */
    public HomeData getData() {
        return this.data;
    }
}
