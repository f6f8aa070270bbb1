// Stand-in for Gson under its shrunk name (d.i.d.e_2): hands on to the real Gson.
package d.i.d;

import com.google.gson.Gson;

public class e_2 {
    private final Gson gson = new Gson();

    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String g(Object src) {
        return gson.toJson(src);
    }
}
