package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import z6.g_2;

/**
 * Passes each animated float to the behavior's h drawable. While h is null, updates are dropped.
 */
public final class SlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator.
        float floatValue = (Float) animation.getAnimatedValue();
        g_2 drawable = this.behavior.h;
        if (drawable != null) {
            drawable.q(floatValue);
        }
    }

    public SlideListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
