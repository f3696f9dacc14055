// Stand-in for the phone maker's Intent wrapper: the extra naming the user a screen acts on.
package com.oplus.wrapper.content;

public final class Intent {
    public static final String EXTRA_USER_ID = "android.intent.extra.USER_ID";

    private Intent() {
    }
}
