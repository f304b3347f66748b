package app.ui.activity;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.ui.activity.MainActivity;

import app.ext.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls openPlayStore with the activity, then closes the drawer. It returns true so the click
 * counts as handled.
 */
public final class RateMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    public RateMenuListener(MainActivity mainActivity, DrawerLayout layout) {
        activity = mainActivity;
        drawerLayout = layout;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = activity;
        DrawerLayout layout = drawerLayout;
        int initialValue = MainActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(layout, "$drawerLayout");
        AppExtensionsKt.openPlayStore(mainActivity);
        layout.close();
        return true;
    }
}
