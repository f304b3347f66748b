package com.vellavia.pritavel.ui.preview.details;

import android.view.View;

import androidx.annotation.NonNull;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import coil.Coil;
import coil.request.ImageRequest;
import coil.request.ImageResult;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

/**
 * onStart disables the buttons through buttonsBinding, and onSuccess re-enables them through readyBinding.
 * Both must refer to the same views, or the buttons stay disabled.
 */
public final class WallpaperLoadListener implements ImageRequest.Listener {

    public final FragmentWallpaperPreviewBinding buttonsBinding;
    public final WallpaperPreviewFragment fragment;
    public final ImageRequest.Builder requestBuilder;

    public final FragmentWallpaperPreviewBinding errorBinding;

    public final FragmentWallpaperPreviewBinding readyBinding;

    public WallpaperLoadListener(FragmentWallpaperPreviewBinding buttonsBinding,
                                 FragmentWallpaperPreviewBinding errorBinding,
                                 WallpaperPreviewFragment fragment,
                                 ImageRequest.Builder requestBuilder,
                                 FragmentWallpaperPreviewBinding readyBinding) {
        this.buttonsBinding = buttonsBinding;
        this.errorBinding = errorBinding;
        this.fragment = fragment;
        this.requestBuilder = requestBuilder;
        this.readyBinding = readyBinding;
    }

    // Load started: disable the actions until the wallpaper is available.
    @Override
    public final void onStart(@NonNull ImageRequest request) {
        View button = buttonsBinding.setWallpaper;
        button.setEnabled(false);
        // An alpha of 0.7 dims the disabled button; onSuccess restores it to 1.
        button.setAlpha(0.7f);

        button = buttonsBinding.shareWallpaper;
        button.setEnabled(false);
        button.setAlpha(0.7f);
    }

    // Load failed.
    @Override
    public final void onError(@NonNull ImageRequest request, @NonNull Throwable throwable) {
        // The loading logo goes on both failure and success.
        errorBinding.pritavelLogo.setVisibility(View.GONE);
        String text = fragment.getString(R.string.unable_to_load_wallpaper);
        // The buttons are not re-enabled here: they stay disabled until the retry, which shows the
        // logo again and sends the same request, succeeds.
        ExtFragmentKt.snackBar(fragment, text, Snackbar.LENGTH_SHORT, fragment.getString(R.string.retry), view -> {
            errorBinding.pritavelLogo.setVisibility(View.VISIBLE);
            ImageRequest retry = requestBuilder.build();
            Coil.imageLoader(retry.getContext()).enqueue(retry);
            return Unit.INSTANCE;
        });
    }

    // Load succeeded: enable the actions again.
    @Override
    public final void onSuccess(@NonNull ImageRequest request, @NonNull ImageResult.Metadata metadata) {
        readyBinding.pritavelLogo.setVisibility(View.GONE);

        View button = readyBinding.setWallpaper;
        button.setEnabled(true);
        button.setAlpha(1f);

        button = readyBinding.shareWallpaper;
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * Nothing to do in this requestBuilder.
     */
    @Override
    public final void onCancel(@NonNull ImageRequest request) {
    }
}
