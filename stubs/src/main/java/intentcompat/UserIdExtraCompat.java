// Stand-in for the phone maker's compat Intent constants (older releases).
package intentcompat;

public final class UserIdExtraCompat {
    public static final String EXTRA_USER_ID = com.oplus.wrapper.content.Intent.EXTRA_USER_ID;

    private UserIdExtraCompat() {
    }
}
