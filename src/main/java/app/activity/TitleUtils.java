package app.activity;

import android.app.Activity;

public class TitleUtils {
    // keeps only the part of the title after the last '/'
    public static void trimTitle(final Activity activity) {
        final String[] parts = activity.getTitle().toString().split("\\/");
        activity.setTitle(parts[parts.length - 1]);
    }
}
