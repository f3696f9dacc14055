// Stand-in for the phone maker's FingerprintManager wrapper: per-user fingerprints of the device's store.
package com.oplus.wrapper.hardware.fingerprint;

import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.OplusFingerprint;
import android.hardware.fingerprint.OplusMultiUserFingerprintManager;

import java.util.ArrayList;
import java.util.List;

public class FingerprintManager {
    public FingerprintManager(android.hardware.fingerprint.FingerprintManager manager) {
    }

    public List<Fingerprint> getEnrolledFingerprints(int userId) {
        List<Fingerprint> result = new ArrayList<>();
        for (OplusFingerprint fp : OplusMultiUserFingerprintManager.getInstance().getEnrolledFingerprints(userId)) {
            result.add(fp.toFingerprint());
        }
        return result;
    }

    /** Removes the user's fingerprint; a null fingerprint removes nothing. */
    public void remove(Fingerprint fingerprint, int userId) {
        if (fingerprint != null) {
            OplusMultiUserFingerprintManager.getInstance().remove(userId, fingerprint.getBiometricId());
        }
    }
}
