// Stand-in for the phone maker's fold-device helper: whether the device folds and its fold state.
package fold;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Fold status 0 is folded, 1 unfolded. Tests set up the device with the static setters. */
public final class FoldDeviceChecker {
    public interface FoldStatusListener {
        void onFoldStatusChanged(int foldStatus);
    }

    private static final List<FoldStatusListener> listeners = new ArrayList<>();
    private static boolean foldDevice;
    private static int foldStatus;

    private FoldDeviceChecker() {
    }

    public static void init(Context context) {
    }

    public static synchronized boolean isFoldSupported() {
        return foldDevice;
    }

    public static boolean isFoldDevice() {
        return isFoldSupported();
    }

    public static synchronized int getFoldStatus() {
        return foldStatus;
    }

    public static synchronized void registerFoldStatusListener(FoldStatusListener listener) {
        listeners.add(listener);
    }

    public static synchronized void unregisterFoldStatusListener(FoldStatusListener listener) {
        listeners.remove(listener);
    }

    /** Device setup: whether the device folds. */
    public static synchronized void setFoldDevice(boolean fold) {
        foldDevice = fold;
    }

    /** The device is folded (0) or unfolded (1); the listeners hear of a change. */
    public static void setFoldStatus(int status) {
        List<FoldStatusListener> toNotify;
        synchronized (FoldDeviceChecker.class) {
            if (foldStatus == status) {
                return;
            }
            foldStatus = status;
            toNotify = new ArrayList<>(listeners);
        }
        for (FoldStatusListener listener : toNotify) {
            listener.onFoldStatusChanged(status);
        }
    }
}
