/*
 * Gson target for the home payload's "categories" and "templates" arrays; each getter returns the
 * stored list itself, or null when its key was absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeData {
    @SerializedName("categories")
    private ArrayList<CategoryItem> categories;
    @SerializedName("templates")
    private ArrayList<VideoTemplate> templates;

    public ArrayList<CategoryItem> getCategories() {
        return this.categories;
    }

    public ArrayList<VideoTemplate> getTemplates() {
        return this.templates;
    }
}
