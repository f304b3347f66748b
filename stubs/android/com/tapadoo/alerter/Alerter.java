/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no registry reached here serves.
 * An alert is a coloured banner over the top of the activity's content, shown from any thread,
 * until its time is up, it is tapped or hide() is called. It draws no icon animation or progress
 * bar. Only the members the app calls are here.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class Alerter {
    private static TextView shown;
    private static volatile boolean showing;
    private final Activity activity;
    private CharSequence title = "", text = "";
    private int color = Color.DKGRAY, icon;
    private long duration = 3000;
    private View.OnClickListener onClick;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        this.color = color;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        return setBackgroundColorInt(ContextCompat.getColor(activity, colorRes));
    }

    public Alerter setIcon(int iconRes) {
        icon = iconRes;
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter enableProgress(boolean enable) {
        return this;
    }

    /** A tap on the banner closes it anyway. */
    public Alerter enableSwipeToDismiss() {
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        onClick = listener;
        return this;
    }

    public void show() {
        showing = true;
        activity.runOnUiThread(() -> {
            remove();
            TextView banner = new TextView(activity);
            banner.setText(text.length() == 0 ? title : title + "\n" + text);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(color);
            banner.setPadding(48, 48, 48, 48);
            banner.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            banner.setOnClickListener(v -> {
                if (onClick != null) onClick.onClick(v);
                else hide();
            });
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            shown = banner;
            banner.postDelayed(() -> {
                if (shown == banner) hide();
            }, duration);
        });
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void hide() {
        showing = false;
        new Handler(Looper.getMainLooper()).post(Alerter::remove);
    }

    private static void remove() {
        if (shown != null && shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
    }
}
