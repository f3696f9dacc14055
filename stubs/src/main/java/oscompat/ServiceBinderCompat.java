// Stand-in for the phone maker's compat service lookup (older releases).
package oscompat;

import android.os.IBinder;

import com.oplus.wrapper.os.ServiceManager;

public final class ServiceBinderCompat {
    private ServiceBinderCompat() {
    }

    public static IBinder getBinder(String name) {
        return ServiceManager.checkService(name);
    }
}
