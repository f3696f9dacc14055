/*
 * Reaches the over-scroll setting that only one RecyclerView subclass exposes.
 */
package recycler;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {
    /** Switches the list's over-scroll on or off where the list supports it. */
    public static void setOverScrollEnabled(RecyclerView recyclerView, boolean enabled) {
        // Any other list is left unchanged.
        if (recyclerView instanceof COUIRecyclerView) {
            ((COUIRecyclerView) recyclerView).setOverScrollEnable(enabled);
        }
    }
}
