package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Passes each animated float to the behavior's shape drawable. While materialShapeDrawable is null, updates are dropped.
 */
public final class SlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator.
        float floatValue = (Float) animation.getAnimatedValue();
        MaterialShapeDrawable drawable = this.behavior.materialShapeDrawable;
        if (drawable != null) {
            drawable.setInterpolation(floatValue);
        }
    }

    public SlideListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }
}
