/*
 * Finds a row on the preference page shown in fragment_container by matching its title text. It
 * lays the list out at a fixed size so that rows exist as views. It then reads the row's switch,
 * or clicks the row and drains the main looper so the click's effects are applied.
 */
package com.coloros.systemclone.clonespace;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

/** Finds the rows of a preference page as the user sees them. */
final class ClonePages {
    private ClonePages() {
    }

    static View row(FragmentActivity activity, int titleRes) {
        // Draining first applies pending fragment transactions and list updates before the page is
        // searched.
        ShadowLooper.idleMainLooper();
        String title = activity.getString(titleRes);
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        RecyclerView list = page.getListView();
        // A 4000-pixel height lets the RecyclerView create all rows at once; a row lying past that
        // height would not exist and would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals matches the title whatever CharSequence type the view holds, such as
            // styled text.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with its title instead of returning null.
        throw new AssertionError("no row " + title);
    }

    static boolean checked(View row) {
        return ((Checkable) row.findViewById(androidx.preference.R.id.switchWidget)).isChecked();
    }

    static void click(FragmentActivity activity, int titleRes) {
        row(activity, titleRes).performClick();
        ShadowLooper.idleMainLooper();
    }
}
