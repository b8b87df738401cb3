package com.example.k.convenience.kit;

import com.example.k.convenience.model.Model;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Constants shared by the screens, kits and models that implement this interface.
 */
public interface ConfigKit {
    /**
     * gson type of a JSON array of Model.
     */
    Type TYPE_LIST_MODEL = new TypeToken<List<Model>>() {}.getType();

    /**
     * Day names indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
     */
    String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * host:port of the server that HttpUtil and SoapKit call. The JVM system property
     * "convenience.server" overrides the default.
     */
    String SERVER = System.getProperty("convenience.server", "203.0.113.1:8181");
}
