// Stand-in for the phone maker's compat lock length lookup (older releases).
package passwordcompat;

import com.oplus.os.OplusLockPatternUtils;

public final class LockPasswordHelper {
    private LockPasswordHelper() {
    }

    public static int getMinLength(int userId, int defaultLength) {
        return new OplusLockPatternUtils().getLockPasswordMinLength(userId, defaultLength);
    }
}
