package h.b.c;

import com.google.gson.Gson;

/** Stand-in for a JSON library under its renamed API; hands the work on to Gson. */
public class e_2 {
    private final Gson gson = new Gson();

    /** Object to JSON. */
    public String r(Object src) {
        return gson.toJson(src);
    }

    /** JSON to an object of the given class. */
    public <T> T i(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
