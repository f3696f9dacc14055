// Stand-in for the phone maker's animation view: an ImageView that "plays" a raw animation resource. The app's raw animations are missing art, so it shows a plain placeholder and only keeps the playing state.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import animation.AnimationManager;

public class EffectiveAnimationView extends AppCompatImageView {

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the raw animation's placeholder; the placeholder does not move, so the play calls below have nothing to do. */
    public void setAnimation(int rawRes) {
        setImageDrawable(AnimationManager.getInstance().getPlaceholder(rawRes));
    }

    public void setRepeatMode(int repeatMode) {
    }

    public void setRepeatCount(int repeatCount) {
    }

    public void playAnimation() {
    }

    public void pauseAnimation() {
    }

    public void cancelAnimation() {
    }
}
