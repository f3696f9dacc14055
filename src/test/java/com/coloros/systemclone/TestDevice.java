/*
 * Static helpers that put the device and the host package manager into a known state. Reset clears
 * the multi-user, lock, fingerprint, storage, tracking, fold and sell-mode state, installs the app
 * platform, and only then re-reads the app's features. The other setters change one piece
 * afterwards. The stores give each user its own provider instance under its own authority. Settle
 * lets background work and what it posted to the main thread finish before asserting.
 */
package com.coloros.systemclone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import android.content.ContentProvider;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;

import com.android.providers.contacts.ContactsProvider2;
import com.android.providers.media.MediaProvider;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusLockPatternUtils;
import com.oplus.statistics.OplusTrack;
import com.oplus.wrapper.content.pm.IPackageManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import app.clone.util.SystemCloneFeatures;
import fold.FoldDeviceChecker;

/** Sets up the device stand-in and the host's packages for a test or the launcher. */
public final class TestDevice {
    public static final String APP_PLATFORM = "com.oplus.appplatform";

    private TestDevice() {
    }

    /** A fresh device: only the owner, no locks, no fingerprints, storage not low, no features, the app platform installed and enabled. */
    public static Context reset() {
        // Feature and package state is reset before SystemCloneFeatures.init, so init reads the
        // cleared values rather than a previous test's.
        OplusMultiUserManager.reset();
        OplusLockPatternUtils.reset();
        OplusMultiUserFingerprintManager.reset();
        IPackageManager.Stub.setStorageLow(false);
        OplusTrack.clearEvents();
        FoldDeviceChecker.setFoldDevice(false);
        FoldDeviceChecker.setFoldStatus(0);
        OplusFeatureConfigManager.setFeature("oplus.software.pms_sellmode", false);
        Context app = RuntimeEnvironment.getApplication();
        installAppPlatform(true);
        SystemCloneFeatures.init(app);
        return app;
    }

    public static void installAppPlatform(boolean enabled) {
        PackageInfo info = packageInfo(APP_PLATFORM, "App Platform");
        info.applicationInfo.enabled = enabled;
        // The package is always installed as a system app; only the enabled flag varies with the
        // argument.
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** An enabled package of that name and label, for the host's package manager to install. */
    public static PackageInfo packageInfo(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    /** Creates the clone user as the framework would and returns its id. */
    public static int addCloneUser() {
        // The current user is not switched here; callers call setCurrentUserId themselves when the
        // clone should be active.
        return OplusMultiUserManager.getInstance()
                .createUser("system_clone", OplusMultiUserManager.FLAG_MULTI_SYSTEM).id;
    }

    /**
     * Init is run again after the write, as in reset, so the features reflect the new sell-mode
     * value.
     */
    public static void setSellMode(boolean on) {
        OplusFeatureConfigManager.setFeature("oplus.software.pms_sellmode", on);
        SystemCloneFeatures.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The host's media store and contacts, empty: this user's under their authorities, the owner's
     * under "0@" + authority (as the app addresses the other user).
     */
    public static void installStores() {
        installStore(MediaProvider.class, "media");
        installStore(ContactsProvider2.class, "com.android.contacts");
    }

    private static void installStore(Class<? extends ContentProvider> store, String authority) {
        // create() also registers the owner's store under the plain authority, which this user's then takes
        ShadowContentResolver.registerProviderInternal("0@" + authority,
                Robolectric.buildContentProvider(store).create(authority).get());
        Robolectric.setupContentProvider(store, authority);
    }

    /** Lets the background pool finish and runs what it posted to the main thread. */
    public static void settle() {
        // Fifty rounds of 20 ms wait about one second in total; idling after each sleep runs
        // whatever the background pool posted meanwhile, and longer work is not waited for.
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored; later sleeps then throw at once, so the
                // remaining rounds idle the looper without waiting.
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
