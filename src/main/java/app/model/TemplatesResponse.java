package app.model;

import com.google.gson.annotations.SerializedName;

public class TemplatesResponse {
    @SerializedName("data")
    private TemplatesData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;

    /**
     * Returns the nested TemplatesData, or null when the response had no "data" object.
     */
    public TemplatesData getData() {
        return this.data;
    }
}
