// Stand-in for the phone maker's storage-volume paths: the internal shared storage of this process's user.
package com.oplus.os;

import android.content.Context;
import android.os.Environment;

public final class OplusUsbEnvironment {
    private OplusUsbEnvironment() {
    }

    /** The root the platform gives this process for shared storage: the folder that holds the public Download folder. */
    public static String getInternalPath(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParent();
    }
}
