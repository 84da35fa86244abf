// Stand-in for the showcase bubble library, which no registry serves; see README.md.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the showcase library's builder: show() puts a small bubble with the title and the
 * description, in the given colours, by the target view; a tap closes it. With showOnce, a key
 * shown before (kept in SharedPreferences) is not shown again.
 */
public class BubbleShowCaseBuilder {
    private static final String PREFERENCES = "bubble_show_case";
    private final Activity activity;
    private String title = "";
    private String description = "";
    private int backgroundColor;
    private int textColor;
    private View targetView;
    private String showOnceKey;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View view) {
        this.targetView = view;
        return this;
    }

    public BubbleShowCaseBuilder showOnce(String key) {
        this.showOnceKey = key;
        return this;
    }

    public void show() {
        SharedPreferences shown = activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
        if (showOnceKey != null) {
            if (shown.getBoolean(showOnceKey, false)) {
                return;
            }
            shown.edit().putBoolean(showOnceKey, true).apply();
        }
        TextView bubble = new TextView(activity);
        bubble.setText(title + "\n" + description);
        bubble.setBackgroundColor(backgroundColor);
        bubble.setTextColor(textColor);
        bubble.setPadding(24, 16, 24, 16);
        PopupWindow popup = new PopupWindow(bubble, -2, -2);
        bubble.setOnClickListener(v -> popup.dismiss());
        // The target is laid out and attached to its window only after the screen's onCreate.
        targetView.post(() -> {
            if (!activity.isFinishing()) {
                popup.showAsDropDown(targetView);
            }
        });
    }
}
