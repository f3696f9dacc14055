// Stand-in for the phone maker's compat lock length lookup (API 34 on an older framework).
package lockpasswordcompat;

import com.oplus.os.OplusLockPatternUtils;

public final class LegacyPasswordQualityHelper {
    private LegacyPasswordQualityHelper() {
    }

    public static int getMinLength(int userId, int defaultLength) {
        return new OplusLockPatternUtils().getLockPasswordMinLength(userId, defaultLength);
    }
}
