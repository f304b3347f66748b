/*
 * Builds a full-screen gradient wallpaper editor: the user picks two to five colors, a gradient
 * type (linear, radial or sweep), and an orientation or a radius, and each change redraws a
 * screen-sized bitmap through updatePreview. The shared colors array, with -1 marking unused
 * trailing slots, is what countSetColors, the color picker, random colors and the preview all
 * read, while the ColorValues fields mirror its RGB parts for the picker sliders. The finished
 * bitmap can be set as wallpaper on a background thread, saved, or synced to a server. When
 * started with a "Gradient" extra, it instead shows that stored gradient read-only with a banner
 * ad. Immersive mode is reapplied on resume, on focus gain and whenever a dialog closes.
 */
package com.vellavia.pritavel.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.data.network.api.ApiClient;
import app.data.network.api.ApiService;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.ColorValues;
import com.vellavia.pritavel.models.responses.GradientResponse;
import com.vellavia.pritavel.utils.AppUtils;
import com.vellavia.pritavel.utils.NetworkUtils;
import com.tapadoo.alerter.Alerter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.Random;

public class GradientMaker extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Rebuilt on every updatePreview call at the real screen size; setWallpaperBitmap reads
     * whichever bitmap was drawn last, so the wallpaper matches the preview on screen.
     */
    private Bitmap previewBitmap;
    /**
     * Filled by getRealSize in onCreate, so it includes the areas under the status and navigation
     * bars; it sizes the preview bitmap and the radius slider range.
     */
    private Point screenSize;
    private ImageView previewImage;
    private GradientDrawable gradientDrawable;
    private RelativeLayout toolbar;
    private RelativeLayout gradientOptions;
    private LinearLayout radialOption;
    /**
     * Starts true, yet the first toggleOptions call flips it to false and hides the toolbar and
     * options; see toggleOptions.
     */
    private boolean optionsHidden = true;
    /**
     * The three color seek bars are rebound to fresh views each time showColorPicker inflates a
     * dialog; radiusSeek is the activity's own slider and keeps its binding.
     */
    private SeekBar redSeek, greenSeek, blueSeek, radiusSeek;
    private RelativeLayout previewBackground;
    private TextView redValue, greenValue, blueValue;
    /**
     * Assigned only when showWallpaperDialog inflates its layout and read by setWallpaperBitmap,
     * so the wallpaper dialog has to be shown before a wallpaper is set.
     */
    private RadioButton bestFitRadio;
    private LinearLayout orientationsLayout;
    /**
     * Five packed ARGB colors, where -1 marks an unused slot. Set slots stay contiguous from index
     * 0, which is what countSetColors assumes: the picker only clears the highest set slot, and it
     * only unlocks slot four or five once the slot before it is set.
     */
    private int[] colors = new int[5];
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private ImageButton colorOneButton, colorTwoButton, colorThreeButton, colorFourButton, colorFiveButton;
    /**
     * RGB components per slot, kept beside colors so the picker sliders open on the last values.
     * Clearing a slot resets colors but leaves these, so reopening a cleared slot shows its
     * previous RGB.
     */
    private ColorValues colorOne, colorTwo, colorThree, colorFour, colorFive;
    private GoogleSignInAccount account;
    private ProgressDialog progressDialog;
    /**
     * Non-null when the activity was started with a stored gradient; then toggleOptions does
     * nothing and the options, random and add controls are hidden.
     */
    private GradientResponse.Gradient gradient;
    private MaxInterstitialAd interstitialAd;
    private MaxAdView bannerAd;
    private SharedPreferences prefs;
    /**
     * Counts random-color taps since the interstitial last displayed; onAdDisplayed resets it to
     * zero.
     */
    private int adCount;

    /**
     * Sends the current gradient settings to the server for the signed-in user. It stops with a
     * message when nobody is signed in or there is no connection.
     */
    private void syncGradient() {
        if (account == null) {
            AppUtils.showMessage(this, null, "Please login to sync your data.");
            return;
        }

        if (!NetworkUtils.isConnected(this)) {
            NetworkUtils.showNoConnectionMessage(this);
            return;
        }

        // The local String shadows the field, so this.colors is the int array. Gson writes every
        // slot including the -1 markers; for example, two colors give a JSON array like
        // [c1,c2,-1,-1,-1]. onCreate parses the same form back with a TypeToken for int[].
        String colors = new Gson().toJson(this.colors);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        // Shown before the call is enqueued so it covers the whole request; each of the two
        // callbacks dismisses it.
        progressDialog.show();

        // orientation.name() is the enum constant name, which onCreate turns back into an
        // Orientation with valueOf when a stored gradient is opened. The radius is sent whatever
        // the type, even for linear and sweep gradients.
        apiService.addGradient(AppUtils.getUserId(this), colors, gradientType, orientation.name(), radiusSeek.getProgress())
                .enqueue(new Callback<ResponseBody>() {
                    // Retrofit delivers every HTTP reply here, error statuses included, which show
                    // the error message as transport failures in onFailure do.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit on Android delivers callbacks on the main thread, which is why
                        // the dialog and message can be handled directly here.
                        progressDialog.dismiss();
                        if (!response.isSuccessful()) NetworkUtils.showErrorMessage(GradientMaker.this);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        NetworkUtils.showErrorMessage(GradientMaker.this);
                    }
                });
    }

    /**
     * Replaces only the set slots with random colors and leaves -1 slots unused, so the gradient
     * keeps its number of colors. For each slot it draws red, blue and green, rebuilds the packed
     * color in colors, tints the matching button and finally redraws the preview.
     */
    private void applyRandomColors() {
        // countSetColors returns 1 to 5 and never 0, so exactly one branch below runs. For
        // example, colors {c1,c2,c3,-1,-1} gives 3, and only the first three slots change.
        int setColors = countSetColors();

        if (setColors == 5) {
            colorOne.setRed(randomChannel());
            colorOne.setBlue(randomChannel());
            colorOne.setGreen(randomChannel());
            colorTwo.setRed(randomChannel());
            colorTwo.setBlue(randomChannel());
            colorTwo.setGreen(randomChannel());
            colorThree.setRed(randomChannel());
            colorThree.setBlue(randomChannel());
            colorThree.setGreen(randomChannel());
            colorFour.setRed(randomChannel());
            colorFour.setBlue(randomChannel());
            colorFour.setGreen(randomChannel());
            colorFive.setRed(randomChannel());
            colorFive.setBlue(randomChannel());
            colorFive.setGreen(randomChannel());
            colors[0] = Color.rgb(colorOne.getRed(), colorOne.getGreen(), colorOne.getBlue());
            colors[1] = Color.rgb(colorTwo.getRed(), colorTwo.getGreen(), colorTwo.getBlue());
            colors[2] = Color.rgb(colorThree.getRed(), colorThree.getGreen(), colorThree.getBlue());
            colors[3] = Color.rgb(colorFour.getRed(), colorFour.getGreen(), colorFour.getBlue());
            colors[4] = Color.rgb(colorFive.getRed(), colorFive.getGreen(), colorFive.getBlue());
            colorOneButton.setColorFilter(colors[0]);
            colorTwoButton.setColorFilter(colors[1]);
            colorThreeButton.setColorFilter(colors[2]);
            colorFourButton.setColorFilter(colors[3]);
            colorFiveButton.setColorFilter(colors[4]);
        } else if (setColors == 4) {
            colorOne.setRed(randomChannel());
            colorOne.setBlue(randomChannel());
            colorOne.setGreen(randomChannel());
            colorTwo.setRed(randomChannel());
            colorTwo.setBlue(randomChannel());
            colorTwo.setGreen(randomChannel());
            colorThree.setRed(randomChannel());
            colorThree.setBlue(randomChannel());
            colorThree.setGreen(randomChannel());
            colorFour.setRed(randomChannel());
            colorFour.setBlue(randomChannel());
            colorFour.setGreen(randomChannel());
            colors[0] = Color.rgb(colorOne.getRed(), colorOne.getGreen(), colorOne.getBlue());
            colors[1] = Color.rgb(colorTwo.getRed(), colorTwo.getGreen(), colorTwo.getBlue());
            colors[2] = Color.rgb(colorThree.getRed(), colorThree.getGreen(), colorThree.getBlue());
            colors[3] = Color.rgb(colorFour.getRed(), colorFour.getGreen(), colorFour.getBlue());
            colorOneButton.setColorFilter(colors[0]);
            colorTwoButton.setColorFilter(colors[1]);
            colorThreeButton.setColorFilter(colors[2]);
            colorFourButton.setColorFilter(colors[3]);
        } else if (setColors == 3) {
            colorOne.setRed(randomChannel());
            colorOne.setBlue(randomChannel());
            colorOne.setGreen(randomChannel());
            colorTwo.setRed(randomChannel());
            colorTwo.setBlue(randomChannel());
            colorTwo.setGreen(randomChannel());
            colorThree.setRed(randomChannel());
            colorThree.setBlue(randomChannel());
            colorThree.setGreen(randomChannel());
            colors[0] = Color.rgb(colorOne.getRed(), colorOne.getGreen(), colorOne.getBlue());
            colors[1] = Color.rgb(colorTwo.getRed(), colorTwo.getGreen(), colorTwo.getBlue());
            colors[2] = Color.rgb(colorThree.getRed(), colorThree.getGreen(), colorThree.getBlue());
            colorOneButton.setColorFilter(colors[0]);
            colorTwoButton.setColorFilter(colors[1]);
            colorThreeButton.setColorFilter(colors[2]);
        } else if (setColors == 2) {
            colorOne.setRed(randomChannel());
            colorOne.setBlue(randomChannel());
            colorOne.setGreen(randomChannel());
            colorTwo.setRed(randomChannel());
            colorTwo.setBlue(randomChannel());
            colorTwo.setGreen(randomChannel());
            colors[0] = Color.rgb(colorOne.getRed(), colorOne.getGreen(), colorOne.getBlue());
            colors[1] = Color.rgb(colorTwo.getRed(), colorTwo.getGreen(), colorTwo.getBlue());
            colorOneButton.setColorFilter(colors[0]);
            colorTwoButton.setColorFilter(colors[1]);
        } else if (setColors == 1) {
            colorOne.setRed(randomChannel());
            colorOne.setBlue(randomChannel());
            colorOne.setGreen(randomChannel());
            colors[0] = Color.rgb(colorOne.getRed(), colorOne.getGreen(), colorOne.getBlue());
            colorOneButton.setColorFilter(colors[0]);
        }

        // updatePreview recounts the slots, so it draws exactly the colors just written.
        updatePreview();
    }

    /**
     * Builds a chooser for where the wallpaper goes. From API 24 (N) it offers home, lock or both;
     * earlier releases get a layout with home only, since the setBitmap overload taking a
     * which-flag exists from API 24. Each choice dismisses the dialog and calls applyWallpaperTo
     * with a word that maps to a target.
     */
    private void showWallpaperDialog() {
        AlertDialog alert;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Set this wallpaper on?");

            View view = getLayoutInflater().inflate(R.layout.setwallpaper, null);
            final View home = view.findViewById(R.id.Home);
            final View lock = view.findViewById(R.id.Lock);
            final View both = view.findViewById(R.id.Both);
            // Rebinding here means the best-fit choice is read from this dialog; it starts
            // checked, so the scaled bitmap is used unless the user unchecks it.
            bestFitRadio = view.findViewById(R.id.bestFit);
            bestFitRadio.setChecked(true);

            materialAlertDialogBuilder.setView(view);
            alert = materialAlertDialogBuilder.create();
            alert.setCancelable(true);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    applyWallpaperTo("homescreen");
                }
            });

            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    applyWallpaperTo("lockscreen");
                }
            });

            both.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    applyWallpaperTo("bothscreen");
                }
            });

            // Lets the dialog window lay out past the screen decorations, matching the flag the
            // activity sets on its own window.
            alert.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Restores immersive mode however the dialog closes, whether through a choice, cancel
            // or back.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSystemUi();
                }
            });
        } else {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
            materialAlertDialogBuilder.setTitle("Set this wallpaper on?");

            // The pre-N layout offers only Home, so only that view gets a listener.
            View view = getLayoutInflater().inflate(R.layout.setwallpaper_just_home, null);
            final View home = view.findViewById(R.id.Home);
            bestFitRadio = view.findViewById(R.id.bestFit);
            bestFitRadio.setChecked(true);

            materialAlertDialogBuilder.setView(view);
            alert = materialAlertDialogBuilder.create();
            alert.setCancelable(true);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                    applyWallpaperTo("homescreen");
                }
            });

            alert.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideSystemUi();
                }
            });
        }
        // alert is assigned exactly once in either branch, which lets the click listeners capture
        // it as effectively final.
        alert.show();
    }

    /**
     * Taps on the preview alternate between hiding and showing the toolbar and gradient options;
     * because optionsHidden starts true, the first tap hides them. It does nothing for a stored
     * gradient, whose options stay hidden.
     */
    private void toggleOptions() {
        if (gradient != null) return;

        int visibility;
        if (optionsHidden) {
            optionsHidden = false;
            visibility = View.GONE;
        } else {
            optionsHidden = true;
            visibility = View.VISIBLE;
        }

        toolbar.setVisibility(visibility);
        gradientOptions.setVisibility(visibility);
    }

    // -1 marks an unused color slot; returns the index of the first one, or 5
    private int countSetColors() {
        // Worked cases: {c1,c2,-1,-1,-1} gives 2, while {c1,c2,c3,c4,c5} finds no -1 and gives 5.
        // A -1 at index 0 leaves setColors at 0, which the check below also turns into 5.
        int setColors = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == -1) {
                setColors = i;
                break;
            }
        }
        if (setColors == 0) {
            setColors = 5;
        }
        return setColors;
    }

    /**
     * Returns a value from 0 to 255 inclusive, one color channel, and builds a new Random on each
     * call.
     */
    private int randomChannel() {
        return new Random().nextInt(256);
    }

    /**
     * Hides the status and navigation bars. On API 30 and up this goes through the
     * WindowInsetsController, where swiping brings the bars back briefly. The deprecated
     * visibility flags below are set on every version, which covers older releases. Called from
     * onResume, on regaining focus and when a dialog closes.
     */
    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            final WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(
                        WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                );
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Redraws the preview from the current state. It copies only the set slots, applies
     * orientation and type, adds the slider radius for radial gradients, then paints the drawable
     * into a new bitmap the size of the real screen. For example, colors {c1,c2,c3,-1,-1} gives a
     * three-entry colorSet, so the -1 markers never reach the drawable.
     */
    private void updatePreview() {
        int setColors = countSetColors();

        int[] colorSet = new int[setColors];
        System.arraycopy(colors, 0, colorSet, 0, colorSet.length);

        gradientDrawable.clearColorFilter();
        gradientDrawable.setColors(colorSet);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setGradientType(gradientType);
        if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
            gradientDrawable.setGradientRadius(radiusSeek.getProgress());
        }
        // A fresh ARGB_8888 bitmap is made each call at 4 bytes per pixel; a 1080 by 2400 screen
        // takes 10,368,000 bytes. It replaces the previous one as the wallpaper source.
        previewBitmap = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);
        // Bounds cover the whole bitmap so the gradient fills it edge to edge.
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        previewImage.setImageBitmap(previewBitmap);
    }

    /**
     * Called only when viewing a stored gradient; onDestroy destroys the banner.
     */
    private void showBannerAd() {
        bannerAd = findViewById(R.id.max_banner_container);
        bannerAd.setVisibility(View.VISIBLE);
        bannerAd.loadAd();
    }

    /**
     * Called only for new gradients; the random-colors button shows this ad once enough taps have
     * built up.
     */
    private void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Resetting here, rather than when the ad is requested, means taps keep counting
                // until an ad actually shows.
                adCount = 0;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        // Loaded once here; onDestroy destroys it.
        interstitialAd.loadAd();
    }

    private void saveGradient() {
        AppUtils.saveWallpaper(this);
    }

    /**
     * Opens an RGB picker for one of the five color buttons, told apart by view id. The sliders
     * start on that slot's ColorValues. OK writes the packed color to colors, tints the button,
     * stores the RGB and redraws. Slots three to five also get CLEAR, which only clears the
     * highest set slot so that set slots stay contiguous.
     */
    private void showColorPicker(final View colorButton) {
        final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.color_picker_dialog, null);
        materialAlertDialogBuilder.setView(view);
        materialAlertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Reads the sliders when OK is pressed; the seek bar fields point at this dialog's
                // views because they were bound further down, when the dialog was built.
                int color = Color.rgb(
                        redSeek.getProgress(),
                        greenSeek.getProgress(),
                        blueSeek.getProgress()
                );
                if (colorButton.getId() == R.id.color_one) {
                    colors[0] = color;
                    colorOneButton.setColorFilter(color);
                    colorOne.setRed(redSeek.getProgress());
                    colorOne.setGreen(greenSeek.getProgress());
                    colorOne.setBlue(blueSeek.getProgress());
                    updatePreview();
                } else if (colorButton.getId() == R.id.color_two) {
                    colors[1] = color;
                    colorTwoButton.setColorFilter(color);
                    colorTwo.setRed(redSeek.getProgress());
                    colorTwo.setGreen(greenSeek.getProgress());
                    colorTwo.setBlue(blueSeek.getProgress());
                    updatePreview();
                } else if (colorButton.getId() == R.id.color_three) {
                    colors[2] = color;
                    colorThreeButton.setColorFilter(color);
                    colorThree.setRed(redSeek.getProgress());
                    colorThree.setGreen(greenSeek.getProgress());
                    colorThree.setBlue(blueSeek.getProgress());
                    updatePreview();
                } else if (colorButton.getId() == R.id.color_four) {
                    colors[3] = color;
                    colorFourButton.setColorFilter(color);
                    colorFour.setRed(redSeek.getProgress());
                    colorFour.setGreen(greenSeek.getProgress());
                    colorFour.setBlue(blueSeek.getProgress());
                    updatePreview();
                } else if (colorButton.getId() == R.id.color_five) {
                    colors[4] = color;
                    colorFiveButton.setColorFilter(color);
                    colorFive.setRed(redSeek.getProgress());
                    colorFive.setGreen(greenSeek.getProgress());
                    colorFive.setBlue(blueSeek.getProgress());
                    updatePreview();
                }
                dialogInterface.dismiss();
            }
        });
        materialAlertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });

        // Slots one and two get no CLEAR button, so a gradient never drops below two colors this
        // way.
        if (!(colorButton.getId() == R.id.color_one || colorButton.getId() == R.id.color_two)) {
            materialAlertDialogBuilder.setNeutralButton("CLEAR", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean needToast = true;

                    // Clearing works only from the top down. With {c1,c2,c3,c4,-1}, CLEAR on three
                    // shows the toast because four is still set, while CLEAR on four sets
                    // colors[3] to -1. Five can be cleared at any time.
                    if (colorButton.getId() == R.id.color_three && (colors[3] == -1 && colors[4] == -1)) {
                        colors[2] = -1;
                        colorThreeButton.clearColorFilter();
                        needToast = false;
                    } else {
                        if (colorButton.getId() == R.id.color_four && colors[4] == -1) {
                            colors[3] = -1;
                            colorFourButton.clearColorFilter();
                            needToast = false;
                        } else {
                            if (colorButton.getId() == R.id.color_five) {
                                colors[4] = -1;
                                colorFiveButton.clearColorFilter();
                                needToast = false;
                            }
                        }
                    }
                    // The toast explains a refused clear; a successful one redraws with one color
                    // fewer.
                    if (needToast) {
                        Toast.makeText(GradientMaker.this, "You need to clear the higher color first", Toast.LENGTH_LONG).show();
                    } else {
                        updatePreview();
                    }
                    dialog.dismiss();
                }
            });
        }

        // The shared seekBarListener reads all these fields, previewBackground included, so each
        // one is bound before the setProgress calls below can fire it.
        redSeek = view.findViewById(R.id.r);
        greenSeek = view.findViewById(R.id.g);
        blueSeek = view.findViewById(R.id.b);
        redValue = view.findViewById(R.id.r_value);
        greenValue = view.findViewById(R.id.g_value);
        blueValue = view.findViewById(R.id.b_value);
        // The listeners go on before setProgress, so the starting values can update the number
        // labels and the swatch through onProgressChanged.
        redSeek.setOnSeekBarChangeListener(seekBarListener);
        greenSeek.setOnSeekBarChangeListener(seekBarListener);
        blueSeek.setOnSeekBarChangeListener(seekBarListener);
        previewBackground = view.findViewById(R.id.background);

        if (colorButton.getId() == R.id.color_one) {
            redSeek.setProgress(colorOne.getRed());
            greenSeek.setProgress(colorOne.getGreen());
            blueSeek.setProgress(colorOne.getBlue());
        } else if (colorButton.getId() == R.id.color_two) {
            redSeek.setProgress(colorTwo.getRed());
            greenSeek.setProgress(colorTwo.getGreen());
            blueSeek.setProgress(colorTwo.getBlue());
        } else if (colorButton.getId() == R.id.color_three) {
            redSeek.setProgress(colorThree.getRed());
            greenSeek.setProgress(colorThree.getGreen());
            blueSeek.setProgress(colorThree.getBlue());
        } else if (colorButton.getId() == R.id.color_four) {
            redSeek.setProgress(colorFour.getRed());
            greenSeek.setProgress(colorFour.getGreen());
            blueSeek.setProgress(colorFour.getBlue());
        } else if (colorButton.getId() == R.id.color_five) {
            redSeek.setProgress(colorFive.getRed());
            greenSeek.setProgress(colorFive.getGreen());
            blueSeek.setProgress(colorFive.getBlue());
        }

        // Paints the swatch once from the starting values, whether or not the setProgress calls
        // above triggered the listener.
        previewBackground.setBackgroundColor(Color.rgb(
                redSeek.getProgress(),
                greenSeek.getProgress(),
                blueSeek.getProgress()
        ));

        Dialog dialog = materialAlertDialogBuilder.create();
        dialog.setCancelable(true);
        // As with the wallpaper dialog, the window may extend past the screen decorations, and
        // immersive mode returns when it closes.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSystemUi();
            }
        });
        dialog.show();
    }

    /**
     * One listener serves all four seek bars, told apart by id. The color sliders recolor the
     * picker swatch and update their number label; any other bar, which in this activity is the
     * radius slider, redraws the whole preview.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The radius slider skips this, since previewBackground stays null until the first
            // picker opens.
            if (seekBar.getId() != R.id.radius) {
                previewBackground.setBackgroundColor(Color.rgb(
                        redSeek.getProgress(),
                        greenSeek.getProgress(),
                        blueSeek.getProgress()
                ));
            }

            if (seekBar.getId() == R.id.r) {
                redValue.setText(String.valueOf(progress));
            } else if (seekBar.getId() == R.id.g) {
                greenValue.setText(String.valueOf(progress));
            } else if (seekBar.getId() == R.id.b) {
                blueValue.setText(String.valueOf(progress));
            } else {
                // updatePreview uses the radius only for radial gradients. When a stored gradient
                // is opened, onCreate's setProgress with the stored radius also lands here and
                // redraws.
                updatePreview();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Walks new users through seven controls in order: type, colors, angles, random colors, apply,
     * save and add. Each target is set cancelable(false).
     */
    private void showTourGuideSequence() {
        TapTargetSequence sequence = new TapTargetSequence(this);
        sequence.targets(
                TapTarget.forView(findViewById(R.id.type_linear), "Gradient Types", "Choose the different gradient types.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark),
                TapTarget.forView(findViewById(R.id.color_one), "Gradient Colors", "You can add up to 5 colors for each type.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark).tintTarget(false),
                TapTarget.forView(findViewById(R.id.top), "Gradient Angles", "Only for Linear Gradients. Defines the color shifting angle.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark),
                TapTarget.forView(findViewById(R.id.apply_random_colors), "Random Colors", "Tap for getting random colors for gradient.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark).tintTarget(false),
                TapTarget.forView(findViewById(R.id.apply), "Apply as Wallpaper", "Tap to apply the gradient as wallpaper.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark),
                TapTarget.forView(findViewById(R.id.save), "Save", "Click to download the created gradient.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark),
                TapTarget.forView(findViewById(R.id.add), "Add to list", "Click to sync the created gradient with your profile.").cancelable(false).outerCircleColor(R.color.light).targetCircleColor(R.color.soDark).titleTextColor(R.color.black).dimColor(R.color.soDark));

        // Steps and cancels store nothing, so only finishing all seven targets stops the tour from
        // showing again.
        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                // Stored in the "PritaVel" preferences, which the check in onCreate reads.
                prefs.edit().putBoolean("TourGuide", true).apply();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {

            }
        });
        sequence.start();
    }

    /**
     * The order here is what the handlers depend on. Views and the drawable are set up first, then
     * the radio group check, which can run onCheckedChanged. Colors, listeners and any stored
     * gradient follow, and a final updatePreview draws the settled state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so anything it applies to the theme reaches the inflated
        // layout.
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_gradient_maker);

        prefs = getSharedPreferences("PritaVel", Context.MODE_PRIVATE);
        // Null when nobody is signed in with Google, in which case syncGradient refuses to sync.
        account = GoogleSignIn.getLastSignedInAccount(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Adding to gradients...");

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenSize = new Point();
        display.getRealSize(screenSize);
        radiusSeek = findViewById(R.id.radius);
        // The radius range is twice the screen height and starts halfway; for example, a
        // 2400-pixel-tall screen gives 0 to 4800, starting at 2400. setProgress runs before the
        // listener is attached, so it does not redraw yet.
        radiusSeek.setMax(screenSize.y * 2);
        radiusSeek.setProgress(radiusSeek.getMax() / 2);
        radiusSeek.setOnSeekBarChangeListener(seekBarListener);
        // Created before radioGroup.check, which may call onCheckedChanged and then updatePreview.
        gradientDrawable = new GradientDrawable();
        colorOneButton = findViewById(R.id.color_one);
        colorTwoButton = findViewById(R.id.color_two);
        colorThreeButton = findViewById(R.id.color_three);
        colorFourButton = findViewById(R.id.color_four);
        colorFiveButton = findViewById(R.id.color_five);
        previewImage = findViewById(R.id.imageView);
        gradientOptions = findViewById(R.id.gradient_options);
        // These two layouts have to be found before radioGroup.check, because onCheckedChanged
        // changes their visibility.
        radialOption = findViewById(R.id.radial_option);
        orientationsLayout = findViewById(R.id.orientations);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        // If this changes the checked button, onCheckedChanged runs now and draws with colors
        // still all zero; countSetColors finds no -1 and uses all five. The updatePreview at the
        // end of onCreate replaces that drawing.
        radioGroup.check(R.id.type_linear);

        int r1 = randomChannel();
        int g1 = randomChannel();
        int b1 = randomChannel();
        int r2 = randomChannel();
        int g2 = randomChannel();
        int b2 = randomChannel();
        int color1 = Color.rgb(r1, g1, b1);
        int color2 = Color.rgb(r2, g2, b2);

        // A new gradient starts with two random colors and three unused slots.
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = -1;
        colors[3] = -1;
        colors[4] = -1;

        colorOneButton.setColorFilter(color1);
        colorTwoButton.setColorFilter(color2);
        colorOne = new ColorValues(r1, g1, b1);
        colorTwo = new ColorValues(r2, g2, b2);
        // Slots three to five also get random RGB, which their picker first opens on, even though
        // colors marks them unused.
        colorThree = new ColorValues(randomChannel(), randomChannel(), randomChannel());
        colorFour = new ColorValues(randomChannel(), randomChannel(), randomChannel());
        colorFive = new ColorValues(randomChannel(), randomChannel(), randomChannel());
        toolbar = findViewById(R.id.toolbar);
        toolbar.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);

        colorOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker(view);
            }
        });

        colorTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker(view);
            }
        });

        colorThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker(view);
            }
        });

        colorFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot four opens only when three colors are set, and five only when four are. For
                // example, with {c1,c2,-1,-1,-1} the count is 2, so four shows the toast while
                // three opens directly.
                if (countSetColors() >= 3) {
                    showColorPicker(view);
                } else {
                    Toast.makeText(GradientMaker.this, "You need to select the previous color first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        colorFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countSetColors() >= 4) {
                    showColorPicker(view);
                } else {
                    Toast.makeText(GradientMaker.this, "You need to select the previous color first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageButton add = findViewById(R.id.add);
        add.setOnClickListener(this);

        ImageButton applyRandomColors = findViewById(R.id.apply_random_colors);
        applyRandomColors.setBackgroundResource(R.drawable.circular_button);
        applyRandomColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyRandomColors();

                // The check comes before the increment, so the eleventh tap after a display sees
                // 10 and shows the ad if it is ready; if not, each later tap tries again. A
                // loading dialog appears first, and the ad shows when that dialog is dismissed.
                if (adCount >= 10) {
                    if (interstitialAd != null && interstitialAd.isReady()) {
                        AppUtils.showLoadingDialog(GradientMaker.this)
                                .setOnDismissListener(dialog -> interstitialAd.showAd());
                    }
                }
                adCount++;
            }
        });

        ImageButton left = findViewById(R.id.left);
        ImageButton topLeft = findViewById(R.id.top_left);
        ImageButton downLeft = findViewById(R.id.down_left);
        ImageButton right = findViewById(R.id.right);
        ImageButton topRight = findViewById(R.id.top_right);
        ImageButton downRight = findViewById(R.id.down_right);
        ImageButton top = findViewById(R.id.top);
        ImageButton down = findViewById(R.id.down);
        left.setOnClickListener(this);
        topLeft.setOnClickListener(this);
        downLeft.setOnClickListener(this);
        right.setOnClickListener(this);
        topRight.setOnClickListener(this);
        downRight.setOnClickListener(this);
        top.setOnClickListener(this);
        down.setOnClickListener(this);
        // previewImage shares the activity's onClick, which routes it to toggleOptions.
        previewImage.setOnClickListener(this);

        ImageButton save = findViewById(R.id.save);
        ImageButton apply = findViewById(R.id.apply);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveGradient();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWallpaperDialog();
            }
        });

        // Read as a Serializable extra; present only when opening a stored gradient.
        gradient = (GradientResponse.Gradient) getIntent().getSerializableExtra("Gradient");

        if (gradient != null) {
            Type type = new TypeToken<int[]>() {
            }.getType();
            // Parses a JSON int array in the form syncGradient sends and replaces the colors array
            // with it, -1 markers included.
            colors = new Gson().fromJson(gradient.colors, type);
            // valueOf throws IllegalArgumentException if the stored name matches no Orientation
            // constant.
            orientation = GradientDrawable.Orientation.valueOf(gradient.orientation);
            gradientType = gradient.type;
            // With the radius listener already attached, this setProgress redraws the preview if
            // the value changes.
            radiusSeek.setProgress(gradient.radius);
            gradientOptions.setVisibility(View.GONE);
            applyRandomColors.setVisibility(View.GONE);
            add.setVisibility(View.GONE);

            showBannerAd();
        } else {
            loadInterstitialAd();
        }

        // The tour runs only for a new gradient and only until it has been finished once.
        if (gradient == null && !prefs.getBoolean("TourGuide", false)) {
            showTourGuideSequence();
        }

        // Draws once with every field settled, replacing any earlier draw made during setup.
        updatePreview();
    }

    /**
     * Shared click handler. The eight direction buttons set a linear orientation and then fall
     * through to a single redraw; the preview toggles options and add syncs, both returning
     * without a redraw; any other view just redraws.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (view.getId() == R.id.top_left) {
            orientation = GradientDrawable.Orientation.TL_BR;
        } else if (view.getId() == R.id.down_left) {
            orientation = GradientDrawable.Orientation.BL_TR;
        } else if (view.getId() == R.id.right) {
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (view.getId() == R.id.top_right) {
            orientation = GradientDrawable.Orientation.TR_BL;
        } else if (view.getId() == R.id.down_right) {
            orientation = GradientDrawable.Orientation.BR_TL;
        } else if (view.getId() == R.id.top) {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (view.getId() == R.id.down) {
            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (view.getId() == R.id.imageView) {
            toggleOptions();
            return;
        } else if (view.getId() == R.id.add) {
            syncGradient();
            return;
        } else {
            updatePreview();
            return;
        }
        updatePreview();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than linear or radial selects sweep. Linear shows the directions and makes
        // the radius row INVISIBLE, keeping its space; radial swaps the two; sweep needs neither
        // and removes both from the layout with GONE. Each visibility is set only when it differs
        // from the current one.
        if (checkedId == R.id.type_linear) {
            gradientType = GradientDrawable.LINEAR_GRADIENT;
            if (orientationsLayout.getVisibility() != View.VISIBLE) {
                orientationsLayout.setVisibility(View.VISIBLE);
            }
            if (radialOption.getVisibility() != View.INVISIBLE) {
                radialOption.setVisibility(View.INVISIBLE);
            }
        } else if (checkedId == R.id.type_radial) {
            gradientType = GradientDrawable.RADIAL_GRADIENT;
            if (orientationsLayout.getVisibility() != View.INVISIBLE) {
                orientationsLayout.setVisibility(View.INVISIBLE);
            }
            if (radialOption.getVisibility() != View.VISIBLE) {
                radialOption.setVisibility(View.VISIBLE);
            }
        } else {
            gradientType = GradientDrawable.SWEEP_GRADIENT;
            if (orientationsLayout.getVisibility() != View.GONE) {
                orientationsLayout.setVisibility(View.GONE);
            }
            if (radialOption.getVisibility() != View.GONE) {
                radialOption.setVisibility(View.GONE);
            }
        }
        updatePreview();
    }

    @Override
    protected void onDestroy() {
        // Only one of the two ads exists, depending on whether a stored gradient was opened, hence
        // the null checks.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog or an ad, reapplies immersive mode.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Shows a progress alert for the chosen place and maps it to the target word
     * setWallpaperBitmap switches on. Matching ignores case, and any place other than homescreen
     * or lockscreen means both.
     */
    public void applyWallpaperTo(String place) {
        String target;
        if (place.equalsIgnoreCase("homescreen")) {
            Alerter.create(this)
                    .setTitle("Please wait...")
                    .setText("Setting wallpaper on your homescreen")
                    .setBackgroundColorRes(R.color.green)
                    .enableProgress(true).show();
            target = "home";
        } else if (place.equalsIgnoreCase("lockscreen")) {
            Alerter.create(this)
                    .setTitle("Please wait...")
                    .setText("Setting wallpaper on your lockscreen")
                    .setBackgroundColorRes(R.color.green)
                    .enableProgress(true).show();
            target = "lock";
        } else {
            Alerter.create(this)
                    .setTitle("Please wait...")
                    .setText("Setting wallpaper on both screens")
                    .setBackgroundColorRes(R.color.green)
                    .enableProgress(true).show();
            target = "both";
        }
        setWallpaperBitmap(target);
    }

    /**
     * Picks the bitmap on the calling thread, scaled by AppUtils when best fit is checked, then
     * calls WallpaperManager on a new thread so the main thread is not held while the wallpaper is
     * written. Results come back through runOnUiThread because Alerter works with the activity's
     * views.
     */
    public void setWallpaperBitmap(final String target) {
        final WallpaperManager manager = WallpaperManager.getInstance(this);
        final Bitmap bitmap = bestFitRadio.isChecked() ? AppUtils.scaleToScreen(this, previewBitmap) : previewBitmap;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (target) {
                        case "home":
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // A null crop hint uses the whole bitmap, true allows backup, and
                                // FLAG_SYSTEM limits the change to the home screen.
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                manager.setBitmap(bitmap);
                            }
                            break;
                        case "lock":
                            // The wallpaper dialog offers lock and both only from API 24, where
                            // these flag overloads exist.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                            break;
                        default:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // These are two separate writes; if the first throws, the second
                                // is skipped and the error alert shows.
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                            break;
                    }
                    // Hides the progress alert first so the success alert takes its place.
                    runOnUiThread(() -> {
                    if (Alerter.isShowing()) {
                        Alerter.hide();
                    }
                    Alerter.create(GradientMaker.this)
                            .setTitle("Wallpaper Updated!")
                            .setBackgroundColorRes(R.color.green)
                            .setDuration(1000L).show();
                    });
                } catch (Exception e) {
                    // Any exception, such as the IOException setBitmap can throw, is printed and
                    // then reported to the user.
                    e.printStackTrace();
                    // A progress alert still showing gives way to the error alert.
                    runOnUiThread(() -> {
                    if (Alerter.isShowing()) {
                        Alerter.hide();
                    }
                        Alerter.create(GradientMaker.this)
                                .setTitle("Error while updating wallpaper!")
                                .setBackgroundColorInt(Color.RED)
                                .setDuration(2000L).show();
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a 32-bit RGBA window surface with 8 bits per channel, matching the ARGB_8888
        // preview bitmap.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }
}
