/*
 * Wraps one shared Gson instance: the Class and JsonElement overloads of fromJson feed the Type
 * overload, so every parse goes through the same null check and error handling.
 */
package com.example.k.convenience.kit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * gson helpers: null in gives null out, and a parse error is logged and gives null.
 */
public class JsonKit {
    /**
     * One Gson shared by all calls; Gson instances are thread-safe, so concurrent calls need no
     * locking.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogKit.e("JsonKit.fromJson", e);
            return null;
        }
    }

    /**
     * The element is printed back to JSON text and parsed again into the target type, so the data
     * is read twice.
     */
    public static <T> T fromJson(JsonElement json, Type type) {
        return json == null ? null : fromJson(json.toString(), type);
    }
}
