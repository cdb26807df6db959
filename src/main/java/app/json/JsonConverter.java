/*
 * Converts objects to and from JSON through one Gson instance; serialize and deserialize only
 * forward to toJson and fromJson.
 */
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from objects, over Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Takes a Type so that generic targets such as List<Foo> keep their element type.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String serialize(Object obj) {
        return toJson(obj);
    }

    public <T> T deserialize(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
