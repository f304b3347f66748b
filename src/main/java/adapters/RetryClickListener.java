/*
 * Each tap calls retry() on the fragment's pagerAdapter. The field is read at click time rather
 * than at construction, so the call reaches whatever adapter the fragment holds at that moment.
 */
package adapters;

import android.view.View;

import com.vellavia.pritavel.ui.categorywallpaper.ModelFragment;

/**
 * The retry button of the models tab: loads the failed page again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ModelFragment fragment;
    public final int kind;

    public RetryClickListener(ModelFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.pagerAdapter.retry();
    }
}
