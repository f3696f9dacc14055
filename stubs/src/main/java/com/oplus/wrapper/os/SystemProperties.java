// Stand-in for the phone maker's SystemProperties wrapper: the device's properties, kept in memory.
package com.oplus.wrapper.os;

import java.util.HashMap;
import java.util.Map;

public final class SystemProperties {
    private static final Map<String, String> properties = new HashMap<>();

    private SystemProperties() {
    }

    public static synchronized String get(String key, String def) {
        String value = properties.get(key);
        return value == null || value.isEmpty() ? def : value;
    }

    /** "1", "y", "yes", "on", "true" are true; "0", "n", "no", "off", "false" are false; else def. */
    public static boolean getBoolean(String key, boolean def) {
        switch (get(key, "")) {
            case "1": case "y": case "yes": case "on": case "true":
                return true;
            case "0": case "n": case "no": case "off": case "false":
                return false;
            default:
                return def;
        }
    }

    /** An empty or null value unsets the property. */
    public static synchronized void set(String key, String value) {
        if (value == null || value.isEmpty()) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }
}
