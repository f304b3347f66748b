package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q6.t_2;

/**
 * Pairs a behavior with a boolean flag, both fixed at construction.
 */
public final class DeferredStateUpdate implements t_2.a_2 {
    public final boolean animate;
    public final BottomSheetBehavior behavior;

    public DeferredStateUpdate(BottomSheetBehavior behavior, boolean animate) {
        this.behavior = behavior;
        this.animate = animate;
    }
}
