package com.example.k.convenience.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A server reply {"state", "message", "result"}, each read as text.
 */
public class ApiMsg {
    private final String state, message, result;

    public ApiMsg(JsonObject reply) {
        state = text(reply.get("state"));
        message = text(reply.get("message"));
        result = text(reply.get("result"));
    }

    /**
     * A JSON string as itself, any other value as its JSON text, null when absent.
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() ? element.getAsString() : element.toString();
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return "1".equals(state);
    }
}
