/*
 * Drives the clone user's life cycle through SystemCloneUserManager: creation, deletion and
 * switching. Each operation answers through a callback, and the answers are collected in results.
 * Work that finishes asynchronously is completed by TestDevice.settle before the assertions, while
 * calls that fail or have nothing to do answer at once. Every successful change reports a
 * user-management statistics event, read back with manageTypes, and one test lowers the reported
 * framework level to check that the older path gives the same results.
 */
package app.clone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.UserInfo;
import android.hardware.fingerprint.OplusFingerprint;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;
import android.os.Build;
import android.provider.Settings;

import com.coloros.systemclone.TestDevice;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.os.OplusBuild;
import com.oplus.os.OplusLockPatternUtils;
import com.oplus.statistics.OplusTrack;
import com.oplus.wrapper.content.pm.IPackageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class SystemCloneUserManagerTest {
    private Context app;
    /**
     * Callback values in call order: integers for create and switch, with 0 for success, and
     * booleans for delete.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = TestDevice.reset();
    }

    @After
    public void tearDown() {
        // SDK_VERSION is a static field, so the value lowered in
        // olderFrameworkGivesTheSameLifeCycle would otherwise carry into later tests.
        OplusBuild.VERSION.SDK_VERSION = Build.VERSION.SDK_INT;
    }

    /**
     * Generic, so the same recorder fits both the Integer and the Boolean callbacks.
     */
    private <T> Function1<T, Unit> record() {
        return result -> {
            results.add(result);
            return Unit.INSTANCE;
        };
    }

    /** The manage_user_type of every user-management event, in order. */
    static List<Object> manageTypes() {
        List<Object> types = new ArrayList<>();
        for (OplusTrack.Event e : OplusTrack.getEvents()) {
            if (e.eventId.equals("event_manage_user")) {
                // Field values are stored as strings, so expected lists hold "3", not 3.
                types.add(e.fields.get("manage_user_type"));
            }
        }
        return types;
    }

    @Test
    public void createsTheCloneUserAndStartsItInTheBackground() {
        assertTrue(SystemCloneUserManager.canCreateMoreUsers());
        // The callback answers after the user is created and started; settle lets that background
        // work finish.
        SystemCloneUserManager.createSystemCloneUser(app, record());
        TestDevice.settle();

        assertEquals(Arrays.asList(0), results);
        int id = SystemCloneUserManager.getSystemCloneUserId();
        UserInfo user = OplusMultiUserManager.getUser(id);
        // The clone user has this name and exactly the FLAG_MULTI_SYSTEM flag, and it runs while
        // the owner stays in front.
        assertEquals("system_clone", user.name);
        assertEquals(OplusMultiUserManager.FLAG_MULTI_SYSTEM, user.flags);
        assertTrue(OplusMultiUserManager.isUserRunning(id));
        assertTrue(SystemCloneUserManager.isInOwnerUser());
    }

    @Test
    public void creationReportsFailureLowStorageOrAnExistingUser() {
        // With room for only one user, creation answers 1 and adds nothing.
        OplusMultiUserManager.setMaxUsers(1);
        assertFalse(SystemCloneUserManager.canCreateMoreUsers());
        SystemCloneUserManager.createSystemCloneUser(app, record());
        TestDevice.settle();

        OplusMultiUserManager.setMaxUsers(4);
        // Low storage answers 2 and still leaves no clone user.
        IPackageManager.Stub.setStorageLow(true);
        SystemCloneUserManager.createSystemCloneUser(app, record());
        TestDevice.settle();
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());

        IPackageManager.Stub.setStorageLow(false);
        int id = TestDevice.addCloneUser();
        // An existing clone user answers 0 at once, with no settle, and no second user is created
        // after it.
        SystemCloneUserManager.createSystemCloneUser(app, record());
        // Results in order: user limit 1, low storage 2, existing user 0.
        assertEquals(Arrays.asList(1, 2, 0), results);
        assertNull(OplusMultiUserManager.getUser(id + 1));
    }

    @Test
    public void deleteRemovesTheClonesFingerprintAndUser() {
        TestDevice.addCloneUser();
        OplusMultiUserFingerprintManager.enroll(0, new OplusFingerprint("mine", 0, 1, 0, 0));
        // This second fingerprint for user 0, enrolled with a nonzero last argument, is the one
        // removeCloneFingerprint takes away; the plain one stays.
        OplusMultiUserFingerprintManager.enroll(0, new OplusFingerprint("clone", 0, 2, 0, 0x10000000));
        Settings.Global.putInt(app.getContentResolver(), "system_clone_share_notification", 3);

        // The fingerprint is removed before the user is deleted.
        PasswordUtils.INSTANCE.removeCloneFingerprint(app);
        SystemCloneUserManager.deleteSystemCloneUser(app, record());
        TestDevice.settle();

        assertEquals(Arrays.asList(true), results);
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());
        List<OplusFingerprint> left = OplusMultiUserFingerprintManager.getInstance().getEnrolledFingerprints(0, -1);
        assertEquals(1, left.size());
        assertEquals("mine", left.get(0).getName());
        // Deletion resets the share-notification setting from 3 to 0 and reports type 3.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "system_clone_share_notification", -1));
        assertEquals(Arrays.asList("3"), manageTypes());
    }

    @Test
    public void deletingFromTheCloneSwitchesToTheOwnerFirstAndNothingToDeleteIsSuccess() {
        // With the clone as the current user, deletion has to return to the owner before it
        // removes the user.
        OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
        SystemCloneUserManager.deleteSystemCloneUser(app, record());
        TestDevice.settle();
        assertTrue(SystemCloneUserManager.isInOwnerUser());
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());

        // With no clone left, delete answers true at once and reports nothing, so only the type 4
        // event from the first delete remains.
        SystemCloneUserManager.deleteSystemCloneUser(app, record());
        assertEquals(Arrays.asList(true, true), results);
        assertEquals(Arrays.asList("4"), manageTypes());
    }

    @Test
    public void switchesBetweenOwnerAndClone() {
        int clone = TestDevice.addCloneUser();
        SystemCloneUserManager.switchToCloneUser(app, record());
        TestDevice.settle();
        // getCurrentUserId follows the switch once it settles.
        assertEquals(clone, SystemCloneUserManager.getCurrentUserId());
        assertTrue(SystemCloneUserManager.isInCloneUser());
        assertFalse(SystemCloneUserManager.isInOwnerUser());

        SystemCloneUserManager.switchToOwnerUser(app, record());
        TestDevice.settle();
        assertTrue(SystemCloneUserManager.isInOwnerUser());
        assertFalse(SystemCloneUserManager.isInCloneUser());
        // Both switches answer 0 and report types 1 and 2, in that order.
        assertEquals(Arrays.asList(0, 0), results);
        assertEquals(Arrays.asList("1", "2"), manageTypes());
    }

    @Test
    public void switchRefusesAMissingCloneOrTheUserItIsIn() {
        // No clone exists, so switching to it answers 1, and switching to the owner from the owner
        // answers 2.
        SystemCloneUserManager.switchToCloneUser(app, record());
        SystemCloneUserManager.switchToOwnerUser(app, record());
        OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
        // Switching to the clone from the clone also answers 2, and refused switches report no
        // events.
        SystemCloneUserManager.switchToCloneUser(app, record());
        TestDevice.settle();
        assertEquals(Arrays.asList(1, 2, 2), results);
        assertTrue(SystemCloneUserManager.isInCloneUser());
        assertEquals(new ArrayList<>(), manageTypes());
    }

    /** A framework older than level 34 is reached through the compat helpers, with the same results. */
    @Test
    public void olderFrameworkGivesTheSameLifeCycle() {
        // A level below 34 sends the calls through the compat helpers.
        OplusBuild.VERSION.SDK_VERSION = 33;
        SystemCloneUserManager.createSystemCloneUser(app, record());
        TestDevice.settle();
        int clone = SystemCloneUserManager.getSystemCloneUserId();
        assertTrue(OplusMultiUserManager.isUserRunning(clone));
        // On this path too, hasOwnerPwd reports the clone user's lock.
        OplusLockPatternUtils.setLock(clone, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, 4);
        assertTrue(PasswordUtils.INSTANCE.hasOwnerPwd());

        SystemCloneUserManager.switchToCloneUser(app, record());
        TestDevice.settle();
        assertTrue(SystemCloneUserManager.isInCloneUser());
        SystemCloneUserManager.deleteSystemCloneUser(app, record());
        TestDevice.settle();
        assertEquals(Arrays.asList(0, 0, true), results);
        assertFalse(SystemCloneUserManager.hasSystemCloneUser());
    }
}
