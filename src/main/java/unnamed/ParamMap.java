/*
 * Keeps screen parameters as untyped objects in one HashMap, and each getter reads the raw value
 * and converts it. A value stored as one type can therefore be read as another, and each getter
 * returns its default when the key is absent or maps to null.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Parameters handed to a screen through BaseActivity.startActivityWithConfig (also known to
 * callers as IntentExtras). put/putParam chain; the getters convert the stored value.
 */
public class ParamMap implements Serializable {
    /**
     * Serializing a ParamMap also serializes this map, so each stored value must itself be
     * serializable for that to succeed.
     */
    private final HashMap<String, Object> values = new HashMap<>();

    public ParamMap put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public ParamMap putParam(String key, Object value) {
        return put(key, value);
    }

    public String get(String key) {
        return getString(key, null);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        Object value = values.get(key);
        return value == null ? defValue : value.toString();
    }

    public String getStringValue(String key) {
        return getString(key, null);
    }

    public String getStringOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public String getOrDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * Non-Boolean values go through Boolean.parseBoolean, so "TRUE" gives true, but "1" or "yes"
     * give false rather than the default.
     */
    public boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }

    /**
     * A Number is truncated, so 3.9 gives 3; text is parsed, so "12" gives 12, while "3.5" or
     * "abc" fall back to defValue.
     */
    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public float getFloat(String key, float defValue) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return value == null ? defValue : Float.parseFloat(value.toString());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
