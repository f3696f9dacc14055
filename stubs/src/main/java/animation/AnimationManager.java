// Stand-in for the phone maker's animation cache: hands out one placeholder drawable per raw animation (the real art is missing); reset() empties the cache.
package animation;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public final class AnimationManager {
    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;
    private static final AnimationManager INSTANCE = new AnimationManager();

    private final Map<Integer, Drawable.ConstantState> cache = new HashMap<>();

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public synchronized Drawable getPlaceholder(int rawRes) {
        Drawable.ConstantState state = cache.get(rawRes);
        if (state == null) {
            state = new ColorDrawable(PLACEHOLDER_COLOR).getConstantState();
            cache.put(rawRes, state);
        }
        return state.newDrawable();
    }

    public synchronized void reset() {
        cache.clear();
    }
}
