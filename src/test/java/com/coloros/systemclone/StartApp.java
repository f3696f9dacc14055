/*
 * Drives the app from its launcher entry on a chosen user and reports what ends up on screen. The
 * device is reset and the stores installed before the options are applied, and all of that happens
 * before any activity is built, so the first activity's setup sees the chosen user, sell mode and
 * app-platform state. Each activity is built and set up, and the main looper is drained. The
 * explicit intent it started becomes the next one to build. The top activity's texts and those of
 * a showing dialog are then printed, and one window is drawn to a PNG.
 */
package com.coloros.systemclone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oplus.multiuser.OplusMultiUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the manifest's launcher activity on the chosen user of the
 * device stand-in, follows the activities it starts, and prints the one on top with the texts its
 * window shows. Options (system properties): start.user=owner|clone|other, start.sellMode=true,
 * start.appPlatform=disabled. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Reset comes first so that the stores and the user chosen below are not undone by it.
        TestDevice.reset();
        TestDevice.installStores();
        String user = System.getProperty("start.user", "owner");
        // Any value other than clone or other, including owner or a misspelling, leaves the owner
        // as the current user.
        if (user.equals("clone")) {
            OplusMultiUserManager.setCurrentUserId(TestDevice.addCloneUser());
        } else if (user.equals("other")) {
            // Flags 0 make a plain extra user, unlike the clone user, which addCloneUser creates
            // with FLAG_MULTI_SYSTEM.
            OplusMultiUserManager.setCurrentUserId(OplusMultiUserManager.getInstance().createUser("guest", 0).id);
        }
        TestDevice.setSellMode(Boolean.getBoolean("start.sellMode"));
        // Only the exact value "disabled" turns the platform off; an unset property gives null,
        // which does not equal "disabled", so it stays enabled.
        TestDevice.installAppPlatform(!"disabled".equals(System.getProperty("start.appPlatform")));

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.coloros.systemclone");
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        Activity top = null;
        // At most five activities are built. The chain ends earlier when nothing was started, when
        // the started intent is implicit, or when its class cannot be loaded.
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("started " + intent.getComponent().getClassName() + " (not in the build)");
                break;
            }
            System.out.println("started " + type.getName());
            // Idling after setup runs work posted during creation, so startActivity calls made
            // from it are recorded before the next intent is read.
            top = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // This pops the oldest recorded intent only; any further starts by the same activity
            // are not followed.
            intent = Shadows.shadowOf(top).getNextStartedActivity();
            // An intent without a component has no class to build, so it is printed and the chain
            // stops.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("asked the system for " + intent);
                intent = null;
            }
        }
        // Top stays null only when the launcher class itself failed to load.
        if (top == null) {
            return;
        }
        System.out.println("on top: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        printTexts(top.getWindow().getDecorView());
        // The latest dialog may come from any activity built above, so it is printed only while it
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        save(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first; an invisible or gone view hides its whole subtree, and empty
     * texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view) {
        try {
            // Width is fixed at 1080 and height may grow up to 1920; layout then uses the measured
            // size.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // createBitmap rejects a zero dimension, so a view measured 0 tall still yields a
            // 1-pixel-high bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if target does not exist, the stream
            // throws and the catch below reports it.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window saved as target/start.png");
        } catch (Throwable e) {
            System.out.println("no picture of the window: " + e);
        }
    }
}
