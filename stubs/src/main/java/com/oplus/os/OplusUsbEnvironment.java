// Stand-in for the phone maker's storage-volume paths: the internal shared storage of this process's user.
package com.oplus.os;

import android.content.Context;
import android.os.Environment;

public final class OplusUsbEnvironment {
    private OplusUsbEnvironment() {
    }

    /** The root the platform gives this process for shared storage (where the app saves downloads). */
    public static String getInternalPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
