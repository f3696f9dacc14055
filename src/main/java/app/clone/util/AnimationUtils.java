package app.clone.util;

import android.content.Context;

import com.oplus.anim.EffectiveAnimationView;

public class AnimationUtils {
    /**
     * A null context or view skips setup; i10 is the repeat count, set before playAnimation() is called.
     */
    public static void setupAnimation(Context context, EffectiveAnimationView effectiveAnimationView, int i8, int i10) {
        if (context == null || effectiveAnimationView == null) {
            return;
        }
        effectiveAnimationView.setAnimation(i8);
        effectiveAnimationView.setRepeatMode(1);
        effectiveAnimationView.setRepeatCount(i10);
        effectiveAnimationView.playAnimation();
    }
}
