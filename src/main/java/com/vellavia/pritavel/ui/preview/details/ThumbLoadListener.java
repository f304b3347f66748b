/*
 * Coil listener for the preview thumbnail request. On failure it hides the loading logo and shows
 * a short snackbar whose retry action shows the logo again and enqueues a request newly built from
 * the stored builder. The binding, the fragment and the builder are all given at construction and
 * are only used in the error path.
 */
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
 * This listener only reacts to failure. Start, success and cancel are no-ops, so a thumbnail load
 * never changes the action buttons.
 */
public final class ThumbLoadListener implements ImageRequest.Listener {
    public final FragmentWallpaperPreviewBinding binding;
    public final WallpaperPreviewFragment fragment;
    /**
     * The builder is kept rather than a built request, so each retry builds a new ImageRequest
     * with the same settings.
     */
    public final ImageRequest.Builder requestBuilder;

    public ThumbLoadListener(FragmentWallpaperPreviewBinding binding,
                             WallpaperPreviewFragment fragment,
                             ImageRequest.Builder requestBuilder) {
        this.binding = binding;
        this.fragment = fragment;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final void onStart(@NonNull ImageRequest request) {
    }

    // Thumbnail load failed.
    @Override
    public final void onError(@NonNull ImageRequest request, @NonNull Throwable throwable) {
        // Hides the loading logo before the snackbar appears.
        binding.pritavelLogo.setVisibility(View.GONE);
        final String text = fragment.getString(R.string.unable_to_load_wallpaper);
        // Retry shows the loading logo again and sends the same thumbnail request once more.
        ExtFragmentKt.snackBar(fragment, text, Snackbar.LENGTH_SHORT, fragment.getString(R.string.retry), view -> {
            binding.pritavelLogo.setVisibility(View.VISIBLE);
            ImageRequest retry = requestBuilder.build();
            // The image loader comes from the rebuilt request's context, and enqueue starts the
            // load without blocking, so the retry click returns at once.
            Coil.imageLoader(retry.getContext()).enqueue(retry);
            // The snackbar action is a Kotlin function, so the lambda must return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onSuccess(@NonNull ImageRequest request, @NonNull ImageResult.Metadata metadata) {
    }

    @Override
    public final void onCancel(@NonNull ImageRequest request) {
    }
}
