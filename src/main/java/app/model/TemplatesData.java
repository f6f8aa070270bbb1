/*
 * Gson target for a "templates" array of VideoTemplate; getTemplates returns the list itself, or
 * null when the key was absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplatesData {
    @SerializedName("templates")
    private ArrayList<VideoTemplate> templates;

    public ArrayList<VideoTemplate> getTemplates() {
        return this.templates;
    }
}
