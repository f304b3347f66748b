package com.wallpaper.app.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.utils.ImageStorage;

import java.io.IOException;

/** Customises the wallpaper ("image"): its brightness, and saves the result. */
public class CustomizeFragment extends DialogFragment {
    private final ColorMatrix matrix = new ColorMatrix();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Wallpaper wallpaper = (Wallpaper) requireArguments().getSerializable("image");
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        new Picasso.Builder(requireContext()).build()
                .load(getString(R.string.api_base_url) + "stock/" + wallpaper.getFileName()).into(image);
        SeekBar brightness = new SeekBar(requireContext());
        brightness.setMax(200);
        brightness.setProgress(100);
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float scale = progress / 100f;
                matrix.setScale(scale, scale, scale, 1);
                image.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Button save = new Button(requireContext());
        save.setText("Save");
        save.setOnClickListener(v -> save(image));
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(brightness);
        page.addView(save);
        return page;
    }

    private void save(ImageView image) {
        if (image.getDrawable() == null) return;
        Bitmap bitmap = Bitmap.createBitmap(image.getDrawable().getIntrinsicWidth(),
                image.getDrawable().getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        image.getDrawable().setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        canvas.saveLayer(null, paint);
        image.getDrawable().draw(canvas);
        canvas.restore();
        try {
            boolean saved = ImageStorage.saveImage(requireContext(), ".png", bitmap);
            Toast.makeText(requireContext(), saved ? "Saved" : "Unable to save wallpaper.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(requireContext(), "Unable to save wallpaper.", Toast.LENGTH_SHORT).show();
        }
    }
}
