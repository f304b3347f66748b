package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {com.vellavia.pritavel.R.attr.materialThemeOverlay};

    /**
     * Wraps context in a ContextThemeWrapper with the materialThemeOverlay resource, then reapplies any theme from
     * attrs on top. Returns context unchanged when no overlay is set or it is already applied.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Skip wrapping when the context already carries this overlay
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidThemeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme wins; the app-namespace theme is used only when it is absent.
        if (androidThemeId == 0) {
            androidThemeId = appThemeId;
        }
        if (androidThemeId != 0) {
            // With force true, these theme values replace matching ones from the overlay.
            themedContext.getTheme().applyStyle(androidThemeId, true);
        }
        return themedContext;
    }
}
