/*
 * Sends the profile adapter's item-click callback a fresh Category named by the gradients string,
 * so this profile button is handled like any category item.
 */
package clicks;

import android.view.View;

import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

import ui.gallery.ProfileDataAdapter;

/**
 * The Gradients button of the profile section: reports a click on the "gradients" entry, which the
 * categories screen routes by its name.
 */
public final class GradientsClickListener implements View.OnClickListener {
    public final ProfileDataAdapter adapter;
    public final int kind;

    public GradientsClickListener(ProfileDataAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The name is read from resources on each click, so it matches the current language.
        adapter.onItemClick.apply(new Category(App.appHelper.getResourceString(R.string.gradients), 61));
    }
}
