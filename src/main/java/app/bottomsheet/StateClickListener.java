package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l0.f_2;

/**
 * Each call to a moves the behavior, through E, to the state captured at construction.
 */
public final class StateClickListener implements f_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public StateClickListener(BottomSheetBehavior behavior, int i) {
        this.behavior = behavior;
        this.state = i;
    }

    @Override // l0.f_2
    public final boolean a(View view) {
        // Always returns true, whatever E does.
        this.behavior.E(this.state);
        return true;
    }
}
