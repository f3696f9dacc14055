// Stand-in for the phone maker's bottom-button helper: it holds a screen's bottom button (of the given kind) until released.
package button;

import android.view.View;

public class BottomButtonHelper {
    private View button;
    private final int type;

    public BottomButtonHelper(View button, int type) {
        this.button = button;
        this.type = type;
    }

    public void release() {
        button = null;
    }
}
