/*
 * Sends the profile adapter's item-click callback a fresh Category named by the downloads string,
 * so this profile button is handled like any category item.
 */
package clicks;

import android.view.View;

import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

import ui.gallery.ProfileDataAdapter;

/**
 * The Downloads button of the profile section: reports a click on the "downloads" entry, which the
 * categories screen routes by its name.
 */
public final class DownloadsClickListener implements View.OnClickListener {
    public final ProfileDataAdapter adapter;
    public final int kind;

    public DownloadsClickListener(ProfileDataAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The name is read from resources on each click, so it matches the current language.
        adapter.onItemClick.apply(new Category(App.appHelper.getResourceString(R.string.downloads), 61));
    }
}
