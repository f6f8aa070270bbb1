/*
 * Gson-mapped video template holding an id, a title, thumbnail and video addresses, a zip
 * reference, hot and new flags and a display size.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoTemplate implements Serializable {
    @SerializedName("created")
    private long created;
    /**
     * height defaults to 50 and width to 100; these defaults survive only when the JSON omits the
     * key, since Gson runs the implicit no-arg constructor and then overwrites present fields.
     */
    @SerializedName("height")
    private int height = 50;
    @SerializedName("id")
    private int id;
    @SerializedName("is_hot")
    private boolean isHot;
    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("width")
    private int width = 100;
    /**
     * Starts empty rather than null when "zip" is absent.
     */
    @SerializedName("zip")
    private String zip = "";
    @SerializedName("zip_url")
    private String zipUrl;

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public boolean isHot() {
        return this.isHot;
    }

    /**
     * Reports the "is_new" flag.
     */
    public boolean isLatest() {
        return this.isNew;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public int getWidth() {
        return this.width;
    }

    public String getZip() {
        return this.zip;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }
}
