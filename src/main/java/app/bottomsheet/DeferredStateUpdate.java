/*
 * Holds a bottom sheet behavior and a flag saying whether gesture insets should be handled. Both
 * are fixed at construction, for use as a window-insets listener.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.internal.ViewUtils;

public final class DeferredStateUpdate implements ViewUtils.OnApplyWindowInsetsListener {
    public final boolean shouldHandleGestureInsets;
    public final BottomSheetBehavior behavior;

    public DeferredStateUpdate(BottomSheetBehavior behavior, boolean shouldHandleGestureInsets) {
        this.behavior = behavior;
        this.shouldHandleGestureInsets = shouldHandleGestureInsets;
    }
}
