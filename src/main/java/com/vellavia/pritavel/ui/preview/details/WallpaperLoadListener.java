package com.vellavia.pritavel.ui.preview.details;

import android.view.View;

import androidx.annotation.NonNull;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import x2.h_2;
import x2.i_2;

/**
 * a() disables the buttons through buttonsBinding, and c() re-enables them through readyBinding.
 * Both must refer to the same views, or the buttons stay disabled.
 */
public final class WallpaperLoadListener implements h_2.b_2 {

    public final FragmentWallpaperPreviewBinding buttonsBinding;
    public final WallpaperPreviewFragment fragment;
    public final h_2.a_2 callback;

    public final FragmentWallpaperPreviewBinding errorBinding;

    public final FragmentWallpaperPreviewBinding readyBinding;

    public WallpaperLoadListener(FragmentWallpaperPreviewBinding buttonsBinding,
                                 FragmentWallpaperPreviewBinding errorBinding,
                                 WallpaperPreviewFragment fragment,
                                 h_2.a_2 callback,
                                 FragmentWallpaperPreviewBinding readyBinding) {
        this.buttonsBinding = buttonsBinding;
        this.errorBinding = errorBinding;
        this.fragment = fragment;
        this.callback = callback;
        this.readyBinding = readyBinding;
    }

    // Load started: disable the actions until the wallpaper is available.
    @Override
    public final void a(@NonNull h_2 request) {
        View button = buttonsBinding.setWallpaper;
        button.setEnabled(false);
        // An alpha of 0.7 dims the disabled button; c() restores it to 1.
        button.setAlpha(0.7f);

        button = buttonsBinding.shareWallpaper;
        button.setEnabled(false);
        button.setAlpha(0.7f);
    }

    // Load failed.
    @Override
    public final void b(@NonNull h_2 request, @NonNull Throwable throwable) {
        // pritavelLogo.b() runs on both failure and success.
        errorBinding.pritavelLogo.b();
        String text = fragment.getString(R.string.unable_to_load_wallpaper);
        // The buttons are not re-enabled here, so after a failure they stay disabled. The snackbar
        // action captures errorBinding and callback.
        ExtFragmentKt.showSnackBar(fragment, text, new WallpaperPreviewFragment$loadImage$1$1$2$1(errorBinding, callback), 6);
    }

    // Load succeeded: enable the actions again.
    @Override
    public final void c(@NonNull h_2 request, @NonNull i_2.a_2 metadata) {
        readyBinding.pritavelLogo.b();

        View button = readyBinding.setWallpaper;
        button.setEnabled(true);
        button.setAlpha(1f);

        button = readyBinding.shareWallpaper;
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * Nothing to do in this callback.
     */
    @Override
    public final void d(@NonNull h_2 request) {
    }
}
