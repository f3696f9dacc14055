/*
 * Settings an activity supplies: window style, status bar shade, title trimming.
 */
package app.activity;

public interface ActivityHost {
    int getWindowStyle();

    boolean isLightStatusBar();

    boolean shouldTrimTitle();
}
