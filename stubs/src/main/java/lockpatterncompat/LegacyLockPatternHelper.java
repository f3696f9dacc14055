// Stand-in for the phone maker's compat lock quality lookup (API 34 on an older framework).
package lockpatterncompat;

import com.oplus.os.OplusLockPatternUtils;

public final class LegacyLockPatternHelper {
    private LegacyLockPatternHelper() {
    }

    public static int getPasswordQuality(int userId) {
        return new OplusLockPatternUtils().getKeyguardStoredPasswordQuality(userId);
    }
}
