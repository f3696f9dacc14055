/*
 * Picks a rounded-corner position code for list entries and hands it to the row view. The codes
 * are 1 for first, 2 for middle, 3 for last and 4 for an entry standing alone. computeRoundType
 * derives a code from a count and an index. getRoundType derives it from whether the visible
 * neighbours of a preference join its run, as decided by isRoundableItem. applyPositionInGroup
 * pushes the result onto the view.
 */
package preference;

import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.coui.appcompat.preference.ListSelectedItemLayout;

import java.util.ArrayList;
import java.util.List;

import widget.RoundedPreference;

/**
 * 这是一个 Preference 辅助工具类
 * 用于设置列表的圆角类型和背景
 */
public class PreferenceRoundUtils {

    /**
     * 根据分组内的数量和位置计算圆角类型。
     */
    public static int computeRoundType(int groupCount, int groupItemIndex) {
        // Example with three entries: indices 0, 1 and 2 give 1, 2 and 3; a single entry gets 4
        // whatever its index.
        if (groupCount == 1) {
            return 4;
        } else if (groupItemIndex == 0) {
            return 1;
        } else {
            return groupItemIndex == groupCount - 1 ? 3 : 2;
        }
    }

    /**
     * 根据前后相邻的 Preference 计算圆角类型，没有父分组时返回 0。
     */
    public static int getRoundType(Preference pref) {
        PreferenceGroup grp = pref.getParent();
        if (grp != null) {
            // Hidden children are skipped, so a hidden neighbour neither splits nor extends a run.
            List<Preference> roundableItems = new ArrayList<>();

            for (int i = 0; i < grp.getPreferenceCount(); ++i) {
                Preference child = grp.getPreference(i);
                // 只统计可见的子项
                if (child.isVisible()) {
                    roundableItems.add(child);
                }
            }

            // If pref is not among the visible children, index stays 0 and it is handled as the
            // first entry.
            int index = 0;
            int count = roundableItems.size();
            for (int i = 0; i < count; ++i) {
                if (pref == roundableItems.get(i)) {
                    index = i;
                    break;
                }
            }

            Preference priorPref = null;
            if (index > 0) {
                priorPref = roundableItems.get(index - 1);
            }

            Preference nextPref = null;
            if (index < count - 1) {
                nextPref = roundableItems.get(index + 1);
            }

            // Starts as first (1) and becomes middle (2) only when the previous visible entry
            // joins the run.
            int roundIndex = 1;
            if (priorPref != null && isRoundableItem(grp, priorPref)) {
                roundIndex = 2;
            }

            // A joining next entry keeps the code at 1 or 2. Without one the entry ends the run,
            // so first becomes alone (4) and middle becomes last (3). Example in a plain group
            // with visible entries [category, A, B]: A gets 1 because the category doesn't join,
            // and B gets 3.
            if (nextPref != null && isRoundableItem(grp, nextPref)) {
                return roundIndex;
            }

            if (roundIndex == 1) {
                return 4;
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

    /**
     * 判断相邻的 Preference 是否与当前项连成同一组圆角
     *
     * @param group Preference对应的group类型
     * @param child Preference对象
     * @return 是否参与圆角分组
     */
    public static boolean isRoundableItem(PreferenceGroup group, Preference child) {
        // Inside a screen, only rounded preferences that opt in join a run; in any other group,
        // every entry joins except a category.
        if (group instanceof PreferenceScreen) {
            return child instanceof RoundedPreference && ((RoundedPreference) child).isRoundable();
        } else {
            return !(child instanceof PreferenceCategory);
        }
    }

    /**
     * 应用当前的Preference对应得列表背景
     *
     * @param view          当前的View对象
     * @param roundTypeItem 当前的RoundType
     */
    public static void applyPositionInGroup(View view, int roundTypeItem) {
        // Views of any other type are left untouched.
        if (view instanceof ListSelectedItemLayout) {
            ListSelectedItemLayout itemLayout = (ListSelectedItemLayout) view;
            itemLayout.setPositionInGroup(roundTypeItem);
        }
    }

}
