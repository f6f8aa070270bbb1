/*
 * Holds a width, height and name together with prefix and postfix JSON arrays.
 */
package app.model;

import org.json.JSONArray;

public class MediaBundle {
    public int height;
    public JSONArray postfix;
    public JSONArray prefix;
    public String label = null;
    public String name;
    public int width;

    /**
     * The text argument is not stored, and label keeps its null default.
     */
    public MediaBundle(String text, int width, int height, String name, JSONArray prefix, JSONArray postfix) {
        this.height = height;
        this.width = width;
        this.name = name;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
