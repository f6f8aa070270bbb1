package app.model;

import org.json.JSONArray;

public class LocalData {
    public JSONArray postfix;
    public String path;
    public JSONArray prefix;

    /**
     * key is not stored. Only label, items and extras are kept (as path, prefix and postfix).
     */
    public LocalData(String key, String label, JSONArray items, JSONArray extras) {
        this.path = label;
        this.prefix = items;
        this.postfix = extras;
    }
}
