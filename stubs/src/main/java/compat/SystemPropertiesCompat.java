// Stand-in for the phone maker's compat SystemProperties (older releases): the same property store.
package compat;

import com.oplus.wrapper.os.SystemProperties;

import exceptions.CompatApiException;

public final class SystemPropertiesCompat {
    private SystemPropertiesCompat() {
    }

    public static String get(String key, String def) throws CompatApiException {
        return SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) throws CompatApiException {
        return SystemProperties.getBoolean(key, def);
    }
}
