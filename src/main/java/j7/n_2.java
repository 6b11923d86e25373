package j7;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson under its made-up name, with the two calls the Room code makes: g = toJson, c = fromJson.
 */
public final class n_2 {
    private final Gson gson = new Gson();

    public final String g(Object src) {
        return gson.toJson(src);
    }

    public final Object c(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
