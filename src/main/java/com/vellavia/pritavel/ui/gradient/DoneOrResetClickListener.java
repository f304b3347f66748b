/*
 * One listener serves two buttons. Action 0 is the gradient maker's done button: it snapshots the
 * preview image and opens SetWallpaperDialogFragment with an UnlockPremiumClickListener as the
 * download action. Any other action is the customise screen's reset. Reset writes every default
 * into CustomiseWallpaperViewModel, clears the matrix and flip flags, reselects blur, and puts the
 * original bitmap back in the preview with the RGB sliders at 255. Both paths share state with
 * other screens through the dialog's static fields and the view model's fields.
 */
package com.vellavia.pritavel.ui.gradient;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;
import com.vellavia.pritavel.databinding.FragmentGradientMakerBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment;
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ext.ViewUtilsKt;

/**
 * source and extra are cast according to action. 0 expects a FragmentGradientMakerBinding and a
 * GradientMakerFragment. Any other value expects a CustomiseWallpaperFragment and its
 * FragmentCustomiseWallpaperBinding. A mismatched pair fails with ClassCastException.
 */
public final class DoneOrResetClickListener implements View.OnClickListener {
    /**
     * source and extra hold whatever the constructor got. onClick casts them in a different order
     * per action: binding first for 0, fragment first otherwise.
     */
    public final Object source;
    public final Object extra;
    /**
     * Read on each click; only 0 is special, and every other value means reset.
     */
    public final int action;

    public DoneOrResetClickListener(Object source, Object extra, int action) {
        this.action = action;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Both casts happen before any work, so a mismatched pair fails before the dialog
                // fields are touched.
                FragmentGradientMakerBinding binding = (FragmentGradientMakerBinding)this.source;
                GradientMakerFragment fragment = (GradientMakerFragment)this.extra;
                ShapeableImageView imageView = binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
                Bitmap bitmap = ViewUtilsKt.getBitmap(imageView);
                // The download action is built around the gradient fragment itself.
                UnlockPremiumClickListener downloadAction = new UnlockPremiumClickListener(fragment);
                // The bitmap and actions reach the dialog through static fields, which are set
                // before the dialog is created. customiseAction is cleared so a value left by
                // another caller is not reused.
                SetWallpaperDialogFragment.bitmap = bitmap;
                SetWallpaperDialogFragment.downloadAction = downloadAction;
                SetWallpaperDialogFragment.customiseAction = null;
                // A new dialog on each click, which reads the static fields set just above.
                DialogFragment dialog = new SetWallpaperDialogFragment();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Shown in the fragment's child fragment manager under the tag
                // SetWallpaperDialogFragment.
                dialog.show(childFragmentManager, "SetWallpaperDialogFragment");
                break;
            }
            default: {
                CustomiseWallpaperFragment fragment = (CustomiseWallpaperFragment)this.source;
                FragmentCustomiseWallpaperBinding binding = (FragmentCustomiseWallpaperBinding)this.extra;
                // Reset every adjustment back to its default
                CustomiseWallpaperViewModel model = fragment.getViewModel();
                model.blurProgress.setValue(0);
                // Not every default is zero: brightness returns to 150, saturation to 256 and each
                // RGB channel to 255.
                model.brightnessProgress.setValue(150);
                model.contrastProgress.setValue(0);
                model.hueProgress.setValue(0);
                model.saturationProgress.setValue(256);
                CustomiseWallpaperViewModel.RGB rgbValues = model.rgbValues.getValue();
                // The RGB values are changed in place on the flow's current object, so the flow
                // does not emit for this change. The sliders below are set separately.
                rgbValues.red = 255.0F;
                rgbValues.green = 255.0F;
                rgbValues.blue = 255.0F;
                // Clearing the matrix drops both flips, so the two flip flags are set to false
                // below to match it.
                model.bitmapMatrix.reset();
                // BLUR becomes the selected filter before onBlurClicked and onAdjustmentSelected run,
                // so the model and the UI agree on the starting filter.
                model.selectedFilter = CustomiseWallpaperViewModel.Filter.BLUR;
                model.filteredBitmap.setValue(null);
                model.isFlippedVertically = false;
                model.isFlippedHorizontally = false;
                // onAdjustmentSelected then hides the RGB group and shows the main slider: the
                // same pair of calls the blur button makes.
                model.onBlurClicked();
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                ShapeableImageView imageView = binding.previewImage;
                // The image view is hidden while the original bitmap is put back, then shown
                // again.
                ViewUtilsKt.hide(imageView);
                // Java reads the Kotlin lateinit field directly, so an unset value shows up here
                // as null.
                Bitmap originalBitmap = fragment.originalBitmap;
                // originalBitmap must be set before a reset click. If it is not,
                // UninitializedPropertyAccessException is thrown.
                if (originalBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("originalBitmap");
                    throw null;
                }
                // The view gets the untouched original directly, without a filter render.
                imageView.setImageBitmap(originalBitmap);
                ViewUtilsKt.show(imageView);
                // The sliders are set to 255 to match the reset rgbValues.
                binding.redSlider.setValue(255.0F);
                binding.greenSlider.setValue(255.0F);
                binding.blueSlider.setValue(255.0F);
            }
        }
    }
}
