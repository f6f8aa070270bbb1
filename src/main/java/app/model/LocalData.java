package app.model;

import org.json.JSONArray;

public class LocalData {
    public JSONArray extras;
    public String label;
    public JSONArray items;

    /**
     * key is not stored. Only label, items and extras are kept.
     */
    public LocalData(String key, String label, JSONArray items, JSONArray extras) {
        this.label = label;
        this.items = items;
        this.extras = extras;
    }
}
