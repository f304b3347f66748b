package app.core.main.ui.adapters;

import android.content.Context;

import com.vellavia.pritavel.models.Wallpaper;

import java.util.ArrayList;

/** The user's saved wallpapers (UserData "Type" 0 favourites, 1 downloads), shown like any others. */
public class SavedAdapter extends WallpaperAdapter {
    public SavedAdapter(ArrayList<Wallpaper> wallpapers, Context context, int type) {
        super(wallpapers, context);
    }
}
