// Stand-in for the phone maker's lock-screen settings: per-user stored lock quality and length, kept in memory.
package com.oplus.os;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's lock-screen store. A lock is set by the Settings app (another program), so tests
 * set it with {@link #setLock}. Quality 0 means no lock.
 */
public class OplusLockPatternUtils {
    private static final Map<Integer, Integer> qualities = new HashMap<>();
    private static final Map<Integer, Integer> lengths = new HashMap<>();

    public int getKeyguardStoredPasswordQuality(int userId) {
        synchronized (OplusLockPatternUtils.class) {
            return qualities.getOrDefault(userId, 0);
        }
    }

    /** The stored lock's length, or the given default when the user has none. */
    public int getLockPasswordMinLength(int userId, int defaultLength) {
        synchronized (OplusLockPatternUtils.class) {
            return lengths.getOrDefault(userId, defaultLength);
        }
    }

    /** Device setup: the user's lock (a DevicePolicyManager PASSWORD_QUALITY_*, 0 = none) and its length. */
    public static synchronized void setLock(int userId, int quality, int length) {
        if (quality == 0) {
            qualities.remove(userId);
            lengths.remove(userId);
        } else {
            qualities.put(userId, quality);
            lengths.put(userId, length);
        }
    }

    public static synchronized void reset() {
        qualities.clear();
        lengths.clear();
    }
}
