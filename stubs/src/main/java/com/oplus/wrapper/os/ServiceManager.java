// Stand-in for the phone maker's ServiceManager wrapper: one binder per system service name.
package com.oplus.wrapper.os;

import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<String, IBinder> services = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized IBinder getService(String name) {
        // Any name gets a new Binder; Android returns null.
        return services.computeIfAbsent(name, Binder::new);
    }

    public static IBinder checkService(String name) {
        return getService(name);
    }
}
