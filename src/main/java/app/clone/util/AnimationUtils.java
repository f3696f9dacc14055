package app.clone.util;

import android.animation.ValueAnimator;
import android.content.Context;

import com.oplus.anim.EffectiveAnimationView;

public class AnimationUtils {
    /**
     * A null context or view skips setup; repeatCount is set before playAnimation() is called.
     */
    public static void setupAnimation(Context context, EffectiveAnimationView effectiveAnimationView, int animationRes, int repeatCount) {
        if (context == null || effectiveAnimationView == null) {
            return;
        }
        effectiveAnimationView.setAnimation(animationRes);
        effectiveAnimationView.setRepeatMode(ValueAnimator.RESTART);
        effectiveAnimationView.setRepeatCount(repeatCount);
        effectiveAnimationView.playAnimation();
    }
}
