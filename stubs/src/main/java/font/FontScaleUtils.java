// Stand-in for the phone maker's font-scale helper: caps how far the system font scale may enlarge a text size.
package font;

public final class FontScaleUtils {
    /** The largest font scale allowed at levels 1 to 5; higher levels allow more. */
    private static final float[] MAX_SCALES = {1.0f, 1.15f, 1.3f, 1.45f, 1.6f};

    private FontScaleUtils() {
    }

    /**
     * size is a pixel size that already carries fontScale. The result carries at most the scale
     * that the level allows: 50 px at scale 2.0 and level 4 gives 25 * 1.45 = 36.25 px.
     */
    public static float getScaledSize(float size, float fontScale, int level) {
        if (fontScale <= 0f || level < 1) {
            return size;
        }
        float maxScale = MAX_SCALES[Math.min(level, MAX_SCALES.length) - 1];
        return size / fontScale * Math.min(fontScale, maxScale);
    }
}
