/*
 * Robolectric tests of the settings helpers, each starting from the context that TestDevice.reset
 * returns. They cover the hidden entrance flag and its component state, the two share bits kept in
 * one global integer, what initCloneSpace restores, and when family guard or minors mode counts as
 * on. The observer test idles the main looper after writes so the listeners receive the changes.
 */
package app.clone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloneSettingsTest {
    /**
     * Package names of the two apps whose presence the family guard and minors mode checks need.
     */
    private static final String FAMILY_GUARD = "com.coloros.familyguard";
    private static final String WELLBEING = "com.coloros.digitalwellbeing";
    private Context app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = TestDevice.reset();
        resolver = app.getContentResolver();
    }

    /**
     * Adds the package to the shadow package manager, which is how a test makes an app present.
     */
    private void install(String pkg, String label) {
        shadowOf(app.getPackageManager()).installPackage(TestDevice.packageInfo(pkg, label));
    }

    /**
     * Reads the raw integer, -1 when unset, so tests see the bit pattern itself.
     */
    private int shareBits() {
        return Settings.Global.getInt(resolver, "system_clone_share_notification", -1);
    }

    @Test
    public void settingsTheAppKeepsAreWrittenAndReadBack() {
        SettingsUtils.INSTANCE.setHiddenStatus(app, true);
        assertTrue(SettingsUtils.INSTANCE.isEntryHidden(app));
        // Hiding the entrance also shows up as this app's own component being disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getApplicationEnabledSetting(app.getPackageName()));

        CloneShareSettings.INSTANCE.setPrimaryShareEnabled(app, true);
        CloneShareSettings.INSTANCE.setSecondaryShareEnabled(app, true);
        // Clearing primary must leave the secondary bit set.
        CloneShareSettings.INSTANCE.setPrimaryShareEnabled(app, false);
        assertFalse(CloneShareSettings.INSTANCE.isPrimaryShareEnabled(app));
        assertTrue(CloneShareSettings.INSTANCE.isSecondaryShareEnabled(app));

        // initCloneSpace undoes all of the above: the entrance is shown, the component enabled,
        // and the share value back to 0.
        CloneSpaceInitializer.initCloneSpace(app);
        assertFalse(SettingsUtils.INSTANCE.isEntryHidden(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getApplicationEnabledSetting(app.getPackageName()));
        assertEquals(0, shareBits());

        List<Boolean> seen = new ArrayList<>();
        FamilyGuardSettings.FamilyGuardListener guard = seen::add;
        FamilyGuardSettings.MinorsModeListener minors = seen::add;
        FamilyGuardSettings.INSTANCE.registerFamilyGuardObserver(guard);
        FamilyGuardSettings.INSTANCE.registerMinorsModeObserver(minors);
        // 0x0100 has 1 in bits 8-11, and the minors value is 1, so each listener gets true once.
        Settings.System.putInt(resolver, "oplus_system_family_defend", 0x0100);
        Settings.Secure.putInt(resolver, "minors_mode_enabled", 1);
        ShadowLooper.idleMainLooper();
        // The listeners are removed before the minors value goes back to 0, so that change adds
        // nothing and seen stays at two entries.
        FamilyGuardSettings.INSTANCE.unregisterFamilyGuardObserver(guard);
        FamilyGuardSettings.INSTANCE.unregisterMinorsModeObserver(minors);
        Settings.Secure.putInt(resolver, "minors_mode_enabled", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(true, true), seen);
    }

    /** Each share bit keeps the other. */
    @Test
    public void shareBitsKeepEachOther() {
        // Starts from 1, the primary bit. Enabling secondary adds 2 for 3, and clearing it returns
        // to 1 without touching primary.
        Settings.Global.putInt(resolver, "system_clone_share_notification", 1);
        CloneShareSettings.INSTANCE.setSecondaryShareEnabled(app, true);
        assertEquals(3, shareBits());
        CloneShareSettings.INSTANCE.setSecondaryShareEnabled(app, false);
        assertEquals(1, shareBits());
        assertTrue(CloneShareSettings.INSTANCE.isPrimaryShareEnabled(app));
        assertFalse(CloneShareSettings.INSTANCE.isSecondaryShareEnabled(app));
    }

    /** A setting counts only while its app is enabled; family guard reads bits 8-11 of its value. */
    @Test
    public void familyGuardAndMinorsModeNeedTheirAppsAndValues() {
        Settings.System.putInt(resolver, "oplus_system_family_defend", 0x0100);
        Settings.Secure.putInt(resolver, "minors_mode_enabled", 1);
        // Both values are on, but neither app is installed.
        assertFalse(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled());

        install(FAMILY_GUARD, "");
        // Bits 8-11 of 0x0100 are 1, which counts once FAMILY_GUARD is installed. 0x0300 gives 3,
        // which does not, and the tips then name family guard as disabled.
        assertTrue(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled());
        Settings.System.putInt(resolver, "oplus_system_family_defend", 0x0300);
        assertFalse(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled());
        assertEquals(app.getString(R.string.system_family_defend_disabled_v2, app.getString(R.string.family_guard_app_name)),
                FamilyGuardSettings.getFamilyGuardDisabledTips(app));

        install(WELLBEING, "Wellbeing");
        // With WELLBEING installed, minors value 1 is enough even though family guard stays off,
        // and the tips switch to the minors mode text.
        assertTrue(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled());
        assertEquals(app.getString(R.string.system_minors_mode_enable_tips), FamilyGuardSettings.getFamilyGuardDisabledTips(app));
        Settings.Secure.putInt(resolver, "minors_mode_enabled", 2);
        // A minors value of 2 does not count.
        assertFalse(FamilyGuardSettings.isFamilyGuardOrMinorsModeEnabled());
    }
}
