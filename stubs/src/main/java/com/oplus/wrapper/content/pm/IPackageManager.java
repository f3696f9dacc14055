// Stand-in for the phone maker's package service interface wrapper: the device's low-storage state.
package com.oplus.wrapper.content.pm;

import android.os.IBinder;

public interface IPackageManager {
    boolean isStorageLow();

    final class Stub {
        private static volatile boolean storageLow;

        private Stub() {
        }

        public static IPackageManager asInterface(IBinder binder) {
            return () -> storageLow;
        }

        /** Device setup: whether the data partition is low on space. */
        public static void setStorageLow(boolean low) {
            storageLow = low;
        }
    }
}
