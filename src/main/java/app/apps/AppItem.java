package app.apps;

import android.graphics.drawable.Drawable;

import app.task.TaskItem;

/** An installed app: its package, label and icon. */
public class AppItem extends TaskItem {
    public String packageName;
    public Drawable icon;

    @Override
    public int weight() {
        return 1;
    }
}
