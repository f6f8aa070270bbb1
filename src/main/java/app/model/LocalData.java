package app.model;

import org.json.JSONArray;

public class LocalData {
    public JSONArray postfix;
    public String path;
    public JSONArray prefix;

    /**
     * name is not stored. Only path, prefix and postfix are kept.
     */
    public LocalData(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }
}
