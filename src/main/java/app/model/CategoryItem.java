/*
 * Gson-mapped category entry read from the "id", "image_url" and "name" keys; sortOrder has no
 * annotation, so Gson matches it by field name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("name")
    private String name;
    public int sortOrder;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
