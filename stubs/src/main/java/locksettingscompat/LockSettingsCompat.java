// Stand-in for the phone maker's compat lock settings (older releases).
package locksettingscompat;

import com.oplus.os.OplusLockPatternUtils;
import com.oplus.wrapper.widget.LockPatternUtils;

public final class LockSettingsCompat {
    public static final String PASSWORD_TYPE_KEY = LockPatternUtils.PASSWORD_TYPE_KEY;

    private LockSettingsCompat() {
    }

    public static int getPasswordQuality(int userId) {
        return new OplusLockPatternUtils().getKeyguardStoredPasswordQuality(userId);
    }
}
