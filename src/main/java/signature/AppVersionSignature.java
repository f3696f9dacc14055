/*
 * Builds a Glide cache key from the app's versionCode and keeps one key per package name for the
 * life of the process. getVersionSignature checks the cache first. When no key is stored, it
 * creates one through createVersionSignature (package info, then version string, then ObjectKey)
 * and keeps whichever key was stored first.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * Creates and caches signatures based on the current application's versionCode.
 */
public final class AppVersionSignature {
    private static final String TAG = "AppVersionSignature";
    public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    /**
     * Returns the current app's package info, or null if it cannot be resolved.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Failure is only logged; the null result makes getVersionString fall back to a random
            // value.
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        // With no package info a random UUID is used, so each newly created key differs; the cache
        // then holds the first such key for the rest of the process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Returns a signature that mixes in the given packages package version.
     */
    public static Key getVersionSignature(Context context) {
        String packageName = context.getPackageName();
        Key key = cache.get(packageName);

        if (key == null) {
            key = createVersionSignature(context);

            // Two threads may both build a key; putIfAbsent keeps the first one stored and the
            // other thread switches to it, so every caller sees the same key.
            Key processed = cache.putIfAbsent(packageName, key);
            if (processed != null) {
                key = processed;
            }
        }

        return key;
    }

    public static Key createVersionSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionString = getVersionString(packageInfo);
        return new ObjectKey(versionString);
    }
}
