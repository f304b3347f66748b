package com.vellavia.pritavel.ui.gradient;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several buttons, and action picks the behaviour. 0 randomises the
 * colours, 1 sets right-to-left orientation, 2 adds a gradient, and any other value selects the
 * fourth colour.
 */
public final class GradientMakerClickListener implements View.OnClickListener {
    public final GradientMakerFragment fragment;
    public final int action;

    public GradientMakerClickListener(GradientMakerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                GradientMakerFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getViewModel().onRandomColorsClicked();
                break;
            }
            case 1: {
                GradientMakerFragment owner = this.fragment;
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.getViewModel().setOrientation(orientation);
                break;
            }
            case 2: {
                GradientMakerFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A gradient is added only when isSignedIn is true. Otherwise the login message
                // dialog is shown and the view model is not touched.
                if (ExtFragmentKt.isSignedIn(owner)) {
                    owner.getViewModel().addToProfile();
                } else {
                    ExtFragmentKt.showLoginMessageDialog(owner, null);
                }
                break;
            }
            // Default handles every action outside 0 to 2, so an unexpected value behaves like the
            // fourth-colour button.
            default: {
                GradientMakerFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The fourth color can only be picked once the previous three are set
                if (owner.getViewModel().countSetColors() >= 3) {
                    owner.getViewModel().launchColorPicker(GradientMakerFragment.SelectedColor.FOUR);
                } else {
                    String message = owner.getString(R.string.select_previous_color_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.select_previous_color_msg)");
                    ExtFragmentKt.snackBar(owner, message, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT, owner.getString(R.string.retry), null);
                }
            }
        }

    }
}
