/*
 * Tests how PasswordUtils picks the Settings screens that set a lock, confirm a lock or enroll a
 * fingerprint. It does not launch these screens: it records each intent handed to a start callback
 * and checks that intent's action, component and extras. Locks are placed per user through the
 * lock-pattern stub, for user 0 and for the clone user created in setUp. hasClonePwd follows user
 * 0's lock and hasOwnerPwd follows the clone user's lock, so the order in which locks are set
 * decides which screen each call opens.
 */
package app.clone.util;

import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX;
import static android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_SOMETHING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.OplusFingerprint;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;

import com.coloros.systemclone.TestDevice;
import com.oplus.os.OplusLockPatternUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class PasswordUtilsTest {
    /**
     * Extra that carries the target user id; tests assert it is absent when the intent is meant
     * for user 0.
     */
    private static final String USER_ID = "android.intent.extra.USER_ID";
    private static final PasswordUtils PWD = PasswordUtils.INSTANCE;
    private Context app;
    private int clone;
    private final List<Intent> started = new ArrayList<>();
    /**
     * Records each intent in call order instead of starting it, null included, so last() returns
     * exactly what the most recent call passed.
     */
    private final Function1<Intent, Unit> start = intent -> {
        started.add(intent);
        return Unit.INSTANCE;
    };

    @Before
    public void setUp() {
        // reset clears device state from earlier tests and returns the context; addCloneUser then
        // creates the clone user and returns its id, which targeted intents must carry.
        app = TestDevice.reset();
        clone = TestDevice.addCloneUser();
    }

    private Intent last() {
        // Throws if nothing was recorded, so tests call it only after a call that starts
        // something.
        return started.get(started.size() - 1);
    }

    @Test
    public void locksDecideTheSettingsScreensTheAppOpens() {
        // User 0 gets a six-digit numeric lock, which hasClonePwd reports while the clone user
        // still has none.
        OplusLockPatternUtils.setLock(0, PASSWORD_QUALITY_NUMERIC, 6);
        assertTrue(PWD.hasClonePwd());
        assertFalse(PWD.hasOwnerPwd());

        // With user 0 locked, setOwnerPwd opens the set-password screen for the clone user and
        // passes the title plus a password type taken from user 0's lock: six numeric digits give
        // 196610, as in the next test's table.
        PWD.setOwnerPwd(app, "Clone lock", start);
        Intent set = last();
        assertEquals("oppo.app.action.SET_NEW_PASSWORD", set.getAction());
        assertEquals("com.android.settings.password.ChooseLockGeneric$InternalActivity", set.getComponent().getClassName());
        assertEquals(clone, set.getIntExtra(USER_ID, -1));
        assertTrue(set.getBooleanExtra("allow_any_user", false));
        assertTrue(set.getBooleanExtra("from_system_clone", false));
        assertEquals("Clone lock", set.getStringExtra("screen_lock_title"));
        assertEquals(196610, set.getIntExtra("lockscreen.password_type", 0));
        // The default of true makes this pass only when the extra is present and false.
        assertFalse(set.getBooleanExtra("confirm_credentials", true));

        // Settings stores the clone's new lock
        OplusLockPatternUtils.setLock(clone, PASSWORD_QUALITY_NUMERIC, 6);
        // Once both users hold the same quality and the same length, isPwdQualitySame is true.
        assertTrue(PWD.hasOwnerPwd());
        assertTrue(PWD.isPwdQualitySame());
        PWD.verifyOwnerPwd(app, "Unlock", start);
        // A numeric lock on the clone user is confirmed through the password screen, aimed at the
        // clone user.
        assertEquals("com.android.settings.password.ConfirmLockPassword$InternalActivity", last().getComponent().getClassName());
        assertEquals(clone, last().getIntExtra(USER_ID, -1));

        PWD.enrollFingerprint(app, "Add", start);
        assertEquals("oppo.intent.action.EnrollFingerprint", last().getAction());
        assertEquals("com.android.settings", last().getPackage());
        assertTrue(last().getBooleanExtra("enroll_multi_system_finger", false));
        // Set, confirm and enroll each started exactly one intent.
        assertEquals(3, started.size());
    }

    /** A PIN of 4 or 6 digits is its own type; other lengths and other qualities pass through. */
    @Test
    public void passwordTypeFollowsThePinLength() {
        // Each row is quality, PIN length, expected type: only numeric qualities of length 4 or 6
        // get their own value, and every other row passes its quality through unchanged.
        int[][] cases = {{PASSWORD_QUALITY_NUMERIC, 4, 196609}, {PASSWORD_QUALITY_NUMERIC_COMPLEX, 6, 196610},
                {PASSWORD_QUALITY_NUMERIC, 5, PASSWORD_QUALITY_NUMERIC}, {PASSWORD_QUALITY_ALPHABETIC, 4, PASSWORD_QUALITY_ALPHABETIC}};
        for (int[] c : cases) {
            OplusLockPatternUtils.setLock(0, c[0], c[1]);
            // Each round replaces user 0's lock, so the type comes only from the current row.
            PWD.setOwnerPwd(app, null, start);
            assertEquals(c[2], last().getIntExtra("lockscreen.password_type", 0));
        }
        OplusLockPatternUtils.setLock(0, PASSWORD_QUALITY_NUMERIC, 4);
        OplusLockPatternUtils.setLock(clone, PASSWORD_QUALITY_NUMERIC, 6);
        // The same numeric quality with lengths 4 and 6 still counts as different.
        assertFalse(PWD.isPwdQualitySame());
    }

    /** Each lock is set only where it is missing; the owner's own lock gets no user extras. */
    @Test
    public void locksAreSetOnlyWhereMissing() {
        // Neither user has a lock yet, and setOwnerPwd starts nothing without user 0's lock.
        PWD.setOwnerPwd(app, null, start);
        assertTrue(started.isEmpty());
        // setClonePwd targets the current user, so its intent has no user extras, and its type is
        // 196610 even though no lock exists yet.
        PWD.setClonePwd(app, null, start);
        assertFalse(last().hasExtra(USER_ID));
        assertFalse(last().hasExtra("allow_any_user"));
        assertEquals(196610, last().getIntExtra("lockscreen.password_type", 0));

        OplusLockPatternUtils.setLock(0, PASSWORD_QUALITY_SOMETHING, 4);
        OplusLockPatternUtils.setLock(clone, PASSWORD_QUALITY_SOMETHING, 4);
        PWD.setClonePwd(app, null, start);
        PWD.setOwnerPwd(app, null, start);
        // With both locks present neither call starts anything, which leaves only the intent
        // recorded above.
        assertEquals(1, started.size());
    }

    @Test
    public void confirmScreenFollowsTheLockKind() {
        OplusLockPatternUtils.setLock(0, PASSWORD_QUALITY_SOMETHING, 4);
        // A PASSWORD_QUALITY_SOMETHING lock is confirmed through the pattern screen, and a null
        // title leaves out the title extra.
        PWD.verifyClonePwd(app, null, start);
        assertEquals("com.android.settings.password.ConfirmLockPattern$InternalActivity", last().getComponent().getClassName());
        assertFalse(last().hasExtra(USER_ID));
        assertFalse(last().hasExtra("screen_lock_title"));

        PWD.verifyOwnerPwd(app, null, start);
        // The clone user has no lock, so verifyOwnerPwd hands the callback a null intent, which
        // last() then returns.
        assertNull(last());
    }

    @Test
    public void makersActionsAreUsedWhenSettingsHasThem() {
        for (String action : new String[]{"oplus.intent.action.settings.SET_NEW_PASSWORD",
                "oplus.intent.action.settings.ENROLL_FINGERPRINT"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = "Screen";
            // Registering a Settings activity for each action makes that action resolvable; only
            // then is it used instead of the actions seen in the first test.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        PWD.setClonePwd(app, null, start);
        assertEquals("oplus.intent.action.settings.SET_NEW_PASSWORD", last().getAction());
        PWD.enrollFingerprint(app, null, start);
        assertEquals("oplus.intent.action.settings.ENROLL_FINGERPRINT", last().getAction());
    }

    /** The clone needs the fingerprint feature and a fingerprint enrolled in the owner. */
    @Test
    public void cloneNeedsAFingerprintSensorAndAnOwnerFingerprint() {
        // Neither the fingerprint feature nor an enrolled fingerprint for user 0 is present yet.
        assertFalse(PWD.isCloneSupported(app));
        OplusMultiUserFingerprintManager.enroll(0, new OplusFingerprint("mine", 0, 1, 0, 0));
        assertFalse(PWD.isCloneSupported(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // init runs after the feature is added and before support is expected, so what it reads
        // includes the feature.
        SystemCloneFeatures.init(app);
        assertTrue(PWD.isCloneSupported(app));
        // Removing the enrolled fingerprint withdraws support even with the feature present.
        OplusMultiUserFingerprintManager.reset();
        assertFalse(PWD.isCloneSupported(app));
    }
}
