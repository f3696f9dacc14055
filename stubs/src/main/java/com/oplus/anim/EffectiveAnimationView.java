// Stand-in for the phone maker's animation view: an ImageView that "plays" a raw animation resource. The app's raw animations are missing art, so it shows a plain placeholder and only keeps the playing state.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import animation.AnimationManager;

public class EffectiveAnimationView extends AppCompatImageView {
    private int animationRes;
    private int repeatMode;
    private int repeatCount;
    private boolean animating;

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Records the raw animation and shows its placeholder; a new animation starts stopped. */
    public void setAnimation(int rawRes) {
        animationRes = rawRes;
        animating = false;
        setImageDrawable(AnimationManager.getInstance().getPlaceholder(rawRes));
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void playAnimation() {
        animating = animationRes != 0;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
