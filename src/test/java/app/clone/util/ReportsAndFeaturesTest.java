/*
 * Checks the statistics events the app reports, and the device flags and properties read by
 * SystemCloneFeatures, BrandUtils and FingerprintSensorFeatures. Events are read back from the
 * statistics stub as sorted one-line strings, so one list comparison checks order, kind, ids and
 * fields together. Feature flags and system properties are global, so tearDown clears the ones a
 * test sets. Values a class may keep after its first read are checked through inNewProcess, which
 * loads a fresh copy of that class for each call.
 */
package app.clone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.clonespace.ui.SwitchToOwnerActivity;
import com.coloros.systemclone.dorvarel.SwitchToCloneActivity;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.statistics.OplusTrack;
import com.oplus.wrapper.os.SystemProperties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ReportsAndFeaturesTest {
    private static final String FOLD_REMAP = "oplus.software.fold_remap_display_disabled";
    private static final String SENSOR = "persist.vendor.fingerprint.sensor_type";
    private static final String BRAND = "ro.product.vendor.brand";
    private Context app;

    @Before
    public void setUp() {
        app = TestDevice.reset();
    }

    @After
    public void tearDown() {
        OplusFeatureConfigManager.setFeature(FOLD_REMAP, false);
        SystemProperties.set(SENSOR, "");
        SystemProperties.set(BRAND, "");
    }

    /**
     * Each event becomes kind, app id/event id and its fields; the TreeMap sorts the fields by
     * key, so trans_count comes before trans_size and trans_type whatever order they were added
     * in.
     */
    private static List<String> events() {
        List<String> list = new ArrayList<>();
        for (OplusTrack.Event e : OplusTrack.getEvents()) {
            list.add(e.kind + " " + e.appId + "/" + e.eventId + " " + new TreeMap<>(e.fields));
        }
        return list;
    }

    /** Calls a static method of a fresh copy of the class: what a newly started app process reads. */
    private static Object inNewProcess(Class<?> type, String method, Object... args) throws Exception {
        // Every class except the target goes to the test's own loader, so platform and test
        // classes stay shared.
        ClassLoader parent = type.getClassLoader();
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // The prefix match also catches nested classes such as Name$1, so they are defined
                // again alongside the outer class rather than linking to the old copy's.
                if (!name.startsWith(type.getName())) {
                    return super.loadClass(name, resolve);
                }
                // Holding the per-name lock and checking findLoadedClass first keeps a name from
                // being defined twice in this loader, which defineClass would reject.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c == null) {
                        // The bytes come from the parent's class file, so the copy runs the same
                        // code with fresh static fields.
                        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] bytes = in.readAllBytes();
                            c = defineClass(name, bytes, 0, bytes.length);
                        } catch (java.io.IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return c;
                }
            }
        };
        // Takes the first public method with that name, inherited ones included, and calls it with
        // no receiver, so the method must be static and overloads are not told apart.
        for (Method m : fresh.loadClass(type.getName()).getMethods()) {
            if (m.getName().equals(method)) {
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Test
    public void reportedEventsReachTheStatisticsService() {
        TestDevice.addCloneUser();
        // Switching to the clone reports a user-management event of type 1; settle lets the switch
        // finish before the other reports.
        SystemCloneUserManager.switchToCloneUser(app, code -> Unit.INSTANCE);
        TestDevice.settle();
        SettingsUtils.INSTANCE.setHiddenStatus(app, true);
        CloneSwitchHelper.INSTANCE.setSwitchToOwnerVisible(app, true);
        CloneSwitchHelper.INSTANCE.setSwitchToCloneVisible(app, false);
        // 1500 is shown with a grouping separator, and 2,000,000 bytes as 2.00 MB, so the size is
        // divided by 1,000,000, not 1,048,576.
        DCSUtils.reportTransferDataEvent(app, new DCSUtils.ReportBuilder(app)
                .setTransType(3).setTransCount(1500).setTransSize(2_000_000).getParams());

        assertEquals(Arrays.asList(
                "common 30087/event_manage_user {manage_user_type=1}",
                "static 30087/event_hidden_state {state=1}",
                "static 30087/event_clone_desktop_icon_state {state=1}",
                "static 30087/event_owner_desktop_icon_state {state=0}",
                "common 30087/event_transfer_data {trans_count=1,500, trans_size=2.00 MB, trans_type=3}"), events());
    }

    @Test
    public void settingsStatesReportEachIconUnderItsOwnEvent() {
        PackageManager pm = app.getPackageManager();
        // The enabled switch-to-owner activity is reported as clone desktop icon state 1, and the
        // disabled switch-to-clone activity as owner desktop icon state 0.
        pm.setComponentEnabledSetting(new ComponentName(app, SwitchToOwnerActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        pm.setComponentEnabledSetting(new ComponentName(app, SwitchToCloneActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The share-notification setting is reported as its raw value, 2 here.
        Settings.Global.putInt(app.getContentResolver(), "system_clone_share_notification", 2);
        // Hidden state was never set in this test and is reported as 0; the four events come out
        // in a fixed order.
        DCSUtils.reportSettingsStates(app);

        assertEquals(Arrays.asList(
                "static 30087/event_hidden_state {state=0}",
                "static 30087/event_share_notification_state {state=2}",
                "static 30087/event_owner_desktop_icon_state {state=0}",
                "static 30087/event_clone_desktop_icon_state {state=1}"), events());
    }

    @Test
    public void brandPropertiesAndFeaturesComeFromTheDevice() throws Exception {
        assertFalse(SystemCloneFeatures.isSellMode());
        assertFalse(SystemCloneFeatures.isFoldRemapDisplayDisabled());
        OplusFeatureConfigManager.setFeature(FOLD_REMAP, true);
        TestDevice.setSellMode(true);
        assertTrue(SystemCloneFeatures.isSellMode());
        assertTrue(SystemCloneFeatures.isFoldRemapDisplayDisabled());

        // With the brand property empty, detectBrand returns its default; a lower-case brand comes
        // back with its first letter capitalized.
        assertEquals("OPPO", BrandUtils.detectBrand());
        SystemProperties.set(BRAND, "realme");
        assertEquals("Realme", BrandUtils.detectBrand());

        // Each call reads a fresh class, so setting the sensor property between the two calls
        // changes the answer.
        assertEquals(false, inNewProcess(FingerprintSensorFeatures.class, "isSideFingerprint"));
        SystemProperties.set(SENSOR, "side");
        assertEquals(true, inNewProcess(FingerprintSensorFeatures.class, "isSideFingerprint"));

        // isTaskbarEnabled is read the same way, with the context passed through to the static
        // method.
        assertEquals(false, inNewProcess(SystemCloneFeatures.class, "isTaskbarEnabled", app));
        Settings.Secure.putInt(app.getContentResolver(), "com.android.launcher.TASKBAR_ENABLE", 1);
        assertEquals(true, inNewProcess(SystemCloneFeatures.class, "isTaskbarEnabled", app));
    }
}
