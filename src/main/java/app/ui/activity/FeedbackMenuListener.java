package app.ui.activity;

import android.content.Context;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.activity.MainActivity;

import app.ext.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a feedback email using the feedback_and_bugs string, then closes the drawer and reports
 * the click as handled.
 */
public final class FeedbackMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The activity serves as the Context for both the string lookup and the email call.
        Context context = activity;
        DrawerLayout layout = drawerLayout;
        int initialValue = MainActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(layout, "$drawerLayout");
        String string = context.getString(R.string.feedback_and_bugs);
        // Throws if getString yields null. The literal is only the failure message.
        Intrinsics.checkNotNullExpressionValue(string, "fun Context.openReportBu\u2026nd_via)\n        )\n    )\n}");
        AppExtensionsKt.sendFeedbackEmail(context, string, "");
        layout.close();
        return true;
    }

    public FeedbackMenuListener(MainActivity mainActivity, DrawerLayout layout) {
        activity = mainActivity;
        drawerLayout = layout;
    }
}
