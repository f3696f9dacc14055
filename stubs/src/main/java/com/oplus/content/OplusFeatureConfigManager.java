// Stand-in for the phone maker's feature flags: the device's set of features, kept in memory.
package com.oplus.content;

import java.util.HashSet;
import java.util.Set;

public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();
    private static final Set<String> features = new HashSet<>();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        synchronized (OplusFeatureConfigManager.class) {
            return features.contains(name);
        }
    }

    /** Device setup: turns a feature on or off. */
    public static synchronized void setFeature(String name, boolean enabled) {
        if (enabled) {
            features.add(name);
        } else {
            features.remove(name);
        }
    }
}
