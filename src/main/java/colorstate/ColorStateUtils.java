package colorstate;

import android.content.res.ColorStateList;

public class ColorStateUtils {
    public static final int[] NO_STATE = new int[]{};

    /**
     * 创建 ColorStateList 对象，disabled 状态时返回 colorDisabled，其余状态返回 colorEnabled。
     *
     * @param colorEnabled  表示 View 处于 enabled 状态时应该使用的颜色
     * @param colorDisabled 表示 View 处于 disabled 状态时应该使用的颜色
     * @return ColorStateList 对象，可以应用到 View 上
     */
    public static ColorStateList createColorStateList(int colorEnabled, int colorDisabled) {
        // The first matching state set wins, and the empty set matches every state, so the
        // disabled entry must come first. Colors pair with states by index.
        int[][] stateList = new int[][]{{-android.R.attr.state_enabled}, NO_STATE};
        int[] colorList = new int[]{colorDisabled, colorEnabled};
        return new ColorStateList(stateList, colorList);
    }
}
