package com.wallpaper.app.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.vellavia.pritavel.models.Wallpaper;

/** A wallpaper's details ("wallpaper"), with its path ("path") when given. */
public class DetailsFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Wallpaper wallpaper = (Wallpaper) requireArguments().getSerializable("wallpaper");
        Object path = requireArguments().get("path");
        String details = "Category: " + wallpaper.category + "\nSize: " + wallpaper.getSize()
                + "\nDownloads: " + wallpaper.getDownloadCount() + "\nViews: " + wallpaper.views
                + (path == null ? "" : "\nPath: " + path);
        return new MaterialAlertDialogBuilder(requireContext()).setTitle(wallpaper.name).setMessage(details)
                .setPositiveButton("OK", null).create();
    }
}
