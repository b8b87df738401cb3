/*
 * Holds a loosely typed JSON-like record: a String-keyed map of attributes with typed getters that
 * convert stored values, plus an optional raw string that toString returns when set. The backing
 * LinkedHashTreeMap keeps insertion order and is created lazily by attrs(). Read methods check
 * isEmpty first, so lookups on an empty model allocate nothing, while writes and the key, value
 * and entry views create the map. Nested models and model lists may be stored as objects or as
 * JSON text, which getModel and getModelList parse when asked.
 */
package com.example.k.convenience.model;

import android.support.annotation.NonNull;

import com.example.k.convenience.kit.JsonKit;
import com.example.k.convenience.kit.LogKit;
import com.example.k.convenience.kit.StringKit;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.LinkedHashTreeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Model extends BaseModel implements Map<String, Object> {
    /**
     * Raw text kept apart from the attributes; when non-null it is what toString returns.
     */
    private String string;
    private LinkedHashTreeMap<String, Object> attrs;

    public Model() {
    }

    public Model(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public Model setString(String string) {
        this.string = string;
        return this;
    }

    public boolean hasString() {
        return string != null;
    }

    public boolean hasAttrs() {
        return !isEmpty();
    }

    public LinkedHashTreeMap<String, Object> attrs() {
        // Double-checked creation, so that concurrent first writers share one map.
        if (attrs == null) {
            synchronized (this) {
                if (attrs == null) {
                    attrs = new LinkedHashTreeMap<>();
                }
            }
        }
        return attrs;
    }

    @SuppressWarnings("unchecked")
    public <T> T find(String... names) {
        Object value;
        for (String name : names) {
            if ((value = get(name)) != null) return (T) value;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String attr) {
        try {
            return hasAttrs() ? (T) attrs().get(attr) : null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String getString(String attr) {
        return getString(attr, null);
    }

    public Boolean getBoolean(String attr) {
        return getBoolean(attr, null);
    }

    public Number getNumber(String attr) {
        return getNumber(attr, null);
    }

    public Date getDate(String attr) {
        // Accepts a Date as it is. It also accepts a string that StringKit recognises as a plain
        // date, parsed with yyyyMMdd, or as a date-time, parsed with yyyyMMdd HH:mm:ss. Any other
        // value, or a parse failure, gives null.
        Object value = get(attr);
        if (value instanceof Date) return (Date) value;
        if (value instanceof String) {
            String string = (String) value;
            String pattern = null;
            if (StringKit.matchesDate(string)) pattern = "yyyyMMdd";
            else if (StringKit.matchesDateTime(string)) pattern = "yyyyMMdd HH:mm:ss";
            if (pattern != null) {
                try {
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(string);
                } catch (ParseException e) {
                    LogKit.e("Model.getDate", e);
                }
            }
        }
        return null;
    }

    public Model getModel(String attr) {
        Object value = get(attr);
        if (value instanceof Model) return (Model) value;
        if (value instanceof String) {
            String string = (String) value;
            // Only text starting with { is parsed as a JSON object; other strings give null.
            if (string.startsWith("{")) return JsonKit.fromJson(string, Model.class);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<Model> getModelList(String attr) {
        Object value = get(attr);
        if (value instanceof List) {
            try {
                return (List<Model>) value;
            } catch (ClassCastException e) {
                LogKit.e("Model.getModelList", e);
            }
        } else if (value instanceof String) {
            String string = (String) value;
            // Text starting with [ is parsed as a JSON array into a list of models, using the
            // TYPE_LIST_MODEL type.
            if (string.startsWith("[")) return JsonKit.fromJson(string, TYPE_LIST_MODEL);
        }
        return null;
    }

    public String getString(String attr, String defaultValue) {
        Object value = get(attr);
        // Non-string values are converted with toString, e.g. a stored number 5 gives 5 as text.
        // The default applies only when the attribute is absent or null.
        return value instanceof String ? (String) value : value != null ? value.toString() : defaultValue;
    }

    public Boolean getBoolean(String attr, Boolean defaultValue) {
        Object value = get(attr);
        // Strings go through Boolean.valueOf, so only true in any letter case gives true. E.g. yes
        // gives false, not the default.
        return value instanceof Boolean ? (Boolean) value : value instanceof String ? Boolean.valueOf(value.toString()) : defaultValue;
    }

    public Number getNumber(String attr, Number defaultValue) {
        Object value = get(attr);
        // A string is wrapped in LazilyParsedNumber, which parses it only when a value such as
        // intValue is requested.
        return value instanceof Number ? (Number) value : value instanceof String ? new LazilyParsedNumber(value.toString()) : defaultValue;
    }

    public Model set(String attr, Object value) {
        attrs().put(attr, value);
        return this;
    }

    public Model remove(String attr) {
        if (hasAttrs()) attrs().remove(attr);
        return this;
    }

    @Override
    public void clear() {
        if (hasAttrs()) attrs().clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return hasAttrs() && attrs().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return hasAttrs() && attrs().containsValue(value);
    }

    @NonNull
    @Override
    public Set<Entry<String, Object>> entrySet() {
        return attrs().entrySet();
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Deprecated
    @Override
    public Object get(Object key) {
        // The key is turned into text first, e.g. get(1) looks up the attribute named 1.
        return hasAttrs() ? get(String.valueOf(key)) : null;
    }

    @Override
    public boolean isEmpty() {
        return attrs == null || attrs.isEmpty();
    }

    @NonNull
    @Override
    public Set<String> keySet() {
        return attrs().keySet();
    }

    @Deprecated
    @Override
    public Object put(String key, Object value) {
        return attrs().put(key, value);
    }

    @Override
    public void putAll(@NonNull Map<? extends String, ?> map) {
        attrs().putAll(map);
    }

    @Override
    public Object remove(Object key) {
        return attrs().remove(key);
    }

    @Override
    public int size() {
        // Reports 0 without creating the map.
        return hasAttrs() ? attrs().size() : 0;
    }

    @NonNull
    @Override
    public Collection<Object> values() {
        return attrs().values();
    }

    @Override
    public String toString() {
        return hasString() ? string : super.toString();
    }
}
