/*
 * Gson-mapped story category that can nest: its "data" key holds child categories of the same
 * type, which the row click passes on as an Intent extra.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryCategory implements Serializable {
    /**
     * A fixed serialization id keeps instances passed through an Intent readable even if the class
     * changes compatibly.
     */
    private static final long serialVersionUID = 6591499193465566821L;
    @SerializedName("data")
    private ArrayList<StoryCategory> data = null;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;

    public ArrayList<StoryCategory> getData() {
        return this.data;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getThumb() {
        return this.thumb;
    }
}
