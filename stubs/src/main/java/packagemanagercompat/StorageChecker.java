// Stand-in for the phone maker's compat low-storage check (older releases): asks the package service.
package packagemanagercompat;

import com.oplus.wrapper.content.pm.IPackageManager;
import com.oplus.wrapper.os.ServiceManager;

public final class StorageChecker {
    private StorageChecker() {
    }

    public static boolean isStorageLow() {
        return IPackageManager.Stub.asInterface(ServiceManager.getService("package")).isStorageLow();
    }
}
