// Stand-in for the phone maker's multi-user fingerprint service: per-user enrolled fingerprints, kept in memory.
package android.hardware.fingerprint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's fingerprint store, read and changed by every fingerprint stand-in. Fingerprints
 * are enrolled in the Settings app (another program), so tests enroll them with {@link #enroll}.
 */
public class OplusMultiUserFingerprintManager {
    private static final OplusMultiUserFingerprintManager INSTANCE = new OplusMultiUserFingerprintManager();
    private static final Map<Integer, List<OplusFingerprint>> enrolled = new HashMap<>();

    public static OplusMultiUserFingerprintManager getInstance() {
        return INSTANCE;
    }

    /** The user's fingerprints in group {@code groupId}, or all of them for -1. */
    public List<OplusFingerprint> getEnrolledFingerprints(int userId, int groupId) {
        List<OplusFingerprint> result = new ArrayList<>();
        for (OplusFingerprint fp : getEnrolledFingerprints(userId)) {
            if (groupId == -1 || fp.getGroupId() == groupId) {
                result.add(fp);
            }
        }
        return result;
    }

    /** Older releases' form, found by reflection. */
    public List<OplusFingerprint> getEnrolledFingerprints(int userId) {
        synchronized (OplusMultiUserFingerprintManager.class) {
            return new ArrayList<>(enrolled.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** Removes the user's fingerprint with that id; false when there is none. */
    public boolean remove(int userId, int biometricId) {
        synchronized (OplusMultiUserFingerprintManager.class) {
            List<OplusFingerprint> list = enrolled.get(userId);
            return list != null && list.removeIf(fp -> fp.getBiometricId() == biometricId);
        }
    }

    /** Device setup: a fingerprint enrolled for the user. */
    public static synchronized void enroll(int userId, OplusFingerprint fingerprint) {
        enrolled.computeIfAbsent(userId, id -> new ArrayList<>()).add(fingerprint);
    }

    public static synchronized void reset() {
        enrolled.clear();
    }
}
