package com.example.k.convenience.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SOAP operation name and its parts, in the order added.
 */
public class SoapParams {
    final String method;
    final Map<String, Object> params = new LinkedHashMap<>();

    public SoapParams(String method) {
        this.method = method;
    }

    public SoapParams add(String name, Object value) {
        params.put(name, value);
        return this;
    }
}
