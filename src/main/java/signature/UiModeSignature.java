/*
 * Combines another key with the night-mode bits of the UI mode, so cache entries differ between
 * light and dark themes as well as between app versions. create takes the version key from
 * AppVersionSignature and the mode from the current configuration.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key signature;

    public UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static Key create(Context context) {
        Key versionSignature = AppVersionSignature.getVersionSignature(context);
        // Only the night bits are kept, so changes to the other uiMode bits don't alter the key.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, versionSignature);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The wrapped key is digested first, then uiMode as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature)o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, which keeps hashing consistent with
        // equality.
        return Util.hashCode(signature, uiMode);
    }
}
