/*
 * Holds the settings fragment, the label that shows the cache size, and an action code. Only code
 * 1 acts: it hands the label to the fragment's onClearCacheClicked, so the fragment does both the
 * clearing and the label update.
 */
package listener;

import android.view.View;
import android.widget.TextView;

import com.vellavia.pritavel.ui.home.setting.SettingFragment;

/**
 * Click on the settings' cache row (action 1): clears the cache and shows the new size in the
 * given label.
 */
public final class ClearCacheClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final TextView textView;
    public final int action;

    public ClearCacheClickListener(SettingFragment fragment, TextView textView, int action) {
        this.fragment = fragment;
        this.textView = textView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            fragment.onClearCacheClicked(textView);
        }
    }
}
