// Host-side stand-in for the platform's per-user content: Robolectric keeps one content resolver for every user,
// so a context that the platform creates for another user than the current one gets a resolver whose batches
// reach that user's stores, registered as "<user>@" + authority (TestDevice.installStores()).
package com.coloros.systemclone;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IContentProvider;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.os.UserHandle;

import com.oplus.multiuser.OplusMultiUserManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

/**
 * The shadow replaces only createPackageContextAsUser on the platform's context implementation;
 * every other call behaves as in ShadowContextImpl.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowUserContext extends ShadowContextImpl {
    @RealObject
    private Context realContext;

    @Implementation
    protected Context createPackageContextAsUser(String packageName, int flags, UserHandle user) {
        // The real method is called through the reflector's Direct proxy, which skips this shadow
        // and so does not recurse into itself.
        Context context = reflector(Real.class, realContext).createPackageContextAsUser(packageName, flags, user);
        // For the current user the platform's own context is returned, so its resolver reaches the
        // plain authorities.
        if (user.getIdentifier() == OplusMultiUserManager.getCurrentUserId()) {
            return context;
        }
        // One resolver is made per created context and captured by the wrapper, so every
        // getContentResolver call on it returns the same instance.
        ContentResolver resolver = new UserResolver(context, user.getIdentifier());
        return new ContextWrapper(context) {
            @Override
            public ContentResolver getContentResolver() {
                return resolver;
            }
        };
    }

    @ForType(className = ShadowContextImpl.CLASS_NAME)
    interface Real {
        @Direct
        Context createPackageContextAsUser(String packageName, int flags, UserHandle user);
    }

    /** The other user's resolver; Robolectric's resolver shadow serves its calls, so no provider is acquired here. */
    private static final class UserResolver extends ContentResolver {
        private final int userId;

        UserResolver(Context context, int userId) {
            super(context);
            this.userId = userId;
        }

        @Override
        public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)
                throws RemoteException, OperationApplicationException {
            // With the clone user current and a context created for user 0, a batch for "media"
            // goes to "0@media", the owner's store that TestDevice.installStores registered.
            return super.applyBatch(userId + "@" + authority, operations);
        }

        @Override
        protected IContentProvider acquireProvider(Context context, String name) {
            // Since no provider is ever acquired here, the release methods below have nothing to
            // release and report false.
            return null;
        }

        @Override
        protected IContentProvider acquireUnstableProvider(Context context, String name) {
            return null;
        }

        @Override
        public boolean releaseProvider(IContentProvider provider) {
            return false;
        }

        @Override
        public boolean releaseUnstableProvider(IContentProvider provider) {
            return false;
        }

        @Override
        public void unstableProviderDied(IContentProvider provider) {
        }
    }
}
