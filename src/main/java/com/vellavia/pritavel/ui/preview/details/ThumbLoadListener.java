package com.vellavia.pritavel.ui.preview.details;

import androidx.annotation.NonNull;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import x2.h_2;
import x2.i_2;

/**
 * This listener only reacts to failure. Start, success and d() are no-ops, so a thumbnail load
 * never changes the action buttons.
 */
public final class ThumbLoadListener implements h_2.b_2 {
    public final FragmentWallpaperPreviewBinding binding;
    public final WallpaperPreviewFragment fragment;
    public final h_2.a_2 callback;

    public ThumbLoadListener(FragmentWallpaperPreviewBinding binding,
                             WallpaperPreviewFragment fragment,
                             h_2.a_2 callback) {
        this.binding = binding;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void a(@NonNull h_2 request) {
    }

    // Thumbnail load failed.
    @Override
    public final void b(@NonNull h_2 request, @NonNull Throwable throwable) {
        binding.pritavelLogo.b();
        final String text = fragment.getString(R.string.unable_to_load_wallpaper);
        // The action object comes from loadThumb rather than loadImage and captures this binding
        // and callback.
        ExtFragmentKt.showSnackBar(fragment, text, new WallpaperPreviewFragment$loadThumb$1$1$1$1(binding, callback), 6);
    }

    @Override
    public final void c(@NonNull h_2 request, @NonNull i_2.a_2 metadata) {
    }

    @Override
    public final void d(@NonNull h_2 request) {
    }
}
