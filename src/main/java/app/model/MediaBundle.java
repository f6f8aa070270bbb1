package app.model;

import org.json.JSONArray;

public class MediaBundle {
    public int count;
    public JSONArray postfix;
    public JSONArray prefix;
    public String label = null;
    public String name;
    public int position;

    /**
     * text is not stored, and label stays null.
     */
    public MediaBundle(String text, int position, int count, String name, JSONArray items, JSONArray extras) {
        this.count = count;
        this.position = position;
        this.name = name;
        this.prefix = items;
        this.postfix = extras;
    }
}
