/*
 * Applies an activity's host settings to its window, action bar and title. The constructor makes
 * the status bar transparent for style 2, applyActionBarState passes the light status bar flag to
 * the owner's action bar and may shorten the title, and onMenuItemSelected closes the activity on
 * the home item.
 */
package app.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.MenuItem;

import actionbar.ActionBarOwner;
import actionbar.ActionBarView;

public class ActivityPresenter {
    public final Activity activity;
    public final ActivityHost host;

    public ActivityPresenter(final Activity activity) {
        this.activity = activity;
        // The same activity must implement ActivityHost, or this cast throws ClassCastException.
        this.host = (ActivityHost) activity;
        // window style 2 draws behind a transparent status bar
        if (host.getWindowStyle() == 2) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void applyActionBarState(final ActionBarOwner owner) {
        final ActionBarView actionBarView = owner.getActionBarView();
        if (actionBarView != null) {
            actionBarView.setLightStatusBar(host.isLightStatusBar());
        }

        if (host.shouldTrimTitle()) {
            TitleUtils.trimTitle(activity);
        }
    }

    public void onMenuItemSelected(final MenuItem item) {
        // Only the home item is handled here, and it finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
        }
    }

}
