/*
 * Holds a reply's result, stateCode and message as raw gson elements, plus any exception; the has
 * methods let callers check presence and JSON kind before reading a value.
 */
package com.example.k.convenience.model;

import com.google.gson.JsonElement;

/**
 * A BeanService reply as SoapKit reads it, or the exception that ended the call.
 */
public class SoapResponseModel {
    public JsonElement result, stateCode, message;
    public Exception exception;

    public boolean hasException() {
        return exception != null;
    }

    public boolean hasPrimitiveMessage() {
        // Each has check needs a non-null element of the right kind. A JSON null is a JsonNull,
        // which is neither primitive, object nor array, so all four element checks give false for
        // it.
        return message != null && message.isJsonPrimitive();
    }

    public boolean hasObjectResult() {
        return result != null && result.isJsonObject();
    }

    public boolean hasArrayResult() {
        return result != null && result.isJsonArray();
    }

    public boolean hasPrimitiveStateCode() {
        return stateCode != null && stateCode.isJsonPrimitive();
    }
}
