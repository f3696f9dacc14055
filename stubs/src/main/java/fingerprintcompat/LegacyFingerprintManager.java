// Stand-in for the phone maker's compat fingerprint calls (older releases): the device's fingerprint store.
package fingerprintcompat;

import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;

import java.util.List;

public final class LegacyFingerprintManager {
    private LegacyFingerprintManager() {
    }

    public static List<Fingerprint> getEnrolledFingerprints(FingerprintManager manager, int userId) {
        return new com.oplus.wrapper.hardware.fingerprint.FingerprintManager(manager).getEnrolledFingerprints(userId);
    }

    /** False when the fingerprint is null or not enrolled for the user. */
    public static boolean removeFingerprint(Fingerprint fingerprint, int userId) {
        return fingerprint != null
                && OplusMultiUserFingerprintManager.getInstance().remove(userId, fingerprint.getBiometricId());
    }
}
