package com.example.k.convenience.common;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Reads a reply whose first part is the JSON text {"data": {...}, "response": {...}}.
 */
public class Soap2Json {
    /**
     * null when the reply has no data.
     */
    public JSONObject data;
    public SoapResponse response;

    public static Soap2Json parse(SoapObject soap) throws Exception {
        JSONObject json = new JSONObject(soap.getPropertyAsString(0));
        JSONObject resp = json.getJSONObject("response");
        Soap2Json result = new Soap2Json();
        result.data = json.optJSONObject("data");
        result.response = new SoapResponse();
        result.response.state = resp.getInt("state");
        result.response.errcode = resp.getInt("errcode");
        result.response.errmsg = resp.optString("errmsg");
        return result;
    }
}
