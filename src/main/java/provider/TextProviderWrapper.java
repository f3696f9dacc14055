/*
 * Holds resource ids and resolves them against the stored context on each call, so the strings
 * follow that context's configuration at the time they are read.
 */
package provider;

import android.content.Context;

/** The texts and the empty-state icon of one transfer page, for its data type and direction. */
public class TextProviderWrapper {
    public final Context context;
    public final int titleRes;
    public final int buttonRes;
    public final int emptyRes;
    public final int totalCountRes;
    public final int selectedCountRes;
    public final int iconResId;
    /** Whether a transfer waits for the confirm dialog. */
    public final boolean confirmRequired;

    public TextProviderWrapper(Context context, int titleRes, int buttonRes, int emptyRes, int totalCountRes,
            int selectedCountRes, int iconResId, boolean confirmRequired) {
        this.context = context;
        this.titleRes = titleRes;
        this.buttonRes = buttonRes;
        this.emptyRes = emptyRes;
        this.totalCountRes = totalCountRes;
        this.selectedCountRes = selectedCountRes;
        this.iconResId = iconResId;
        this.confirmRequired = confirmRequired;
    }

    public String getTitle() {
        return context.getString(titleRes);
    }

    /** The action button's label. */
    public String getSubtitle() {
        return context.getString(buttonRes);
    }

    public String getEmptyMessage() {
        return context.getString(emptyRes);
    }

    public String getTotalCountText(int count) {
        // count both picks the plural form and fills the placeholder; in English, 1 gives the
        // singular form and 5 the plural, each showing the number.
        return context.getResources().getQuantityString(totalCountRes, count, count);
    }

    public String getSelectedCountText(int count) {
        // Same pattern, for the number of selected rows.
        return context.getResources().getQuantityString(selectedCountRes, count, count);
    }
}
