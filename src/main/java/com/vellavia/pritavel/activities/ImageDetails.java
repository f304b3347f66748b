/*
 * Shows one wallpaper passed in the launching Intent and offers actions on it. onCreate loads a
 * thumbnail into the preview and a blurred background, then the full image through Picasso;
 * ImageLoadCallback sets isLoaded and stores originalBitmap, and saving, sharing, setting as
 * wallpaper, tinting and customizing all wait for that flag. Favorites live in a Room table and,
 * for a signed-in account, are mirrored to the server through ApiService before a FavoriteUpdated
 * Intent is handed to LocalBroadcastManager. View and download counts go out as Retrofit calls
 * whose replies are mostly ignored. Setting the wallpaper calls WallpaperManager on a worker
 * thread and posts the outcome notice back to the UI thread.
 */
package com.vellavia.pritavel.activities;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wallpaper.app.fragments.CustomizeFragment;
import com.wallpaper.app.fragments.DetailsFragment;
import com.wallpaper.app.fragments.FullscreenFragment;
import com.wallpaper.app.api.ApiClient;
import com.wallpaper.app.api.ApiService;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.utils.AppUtils;
import com.vellavia.pritavel.utils.ImageStorage;
import com.vellavia.pritavel.utils.NetworkUtils;
import com.vellavia.pritavel.utils.RoomDb;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tapadoo.alerter.Alerter;

import jp.wasabeef.blurry.Blurry;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.Random;
import java.util.UUID;

/**
 * Lint's ClickableViewAccessibility warning is suppressed because the image's touch listener
 * consumes every event through a GestureDetector without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class ImageDetails extends AppCompatActivity {

    /**
     * Base prefix for every image request: the full image is HOST_URL plus the file name, the
     * thumbnail HOST_URL plus the thumbnail name.
     */
    private static final String HOST_URL = "https://www.wallpaper-cdn.example/stock/";
    /**
     * Stat kind sent to ApiService.recordStat the first time a wallpaper id is opened while it is
     * absent from AppUtils.viewedIds.
     */
    private static final String RECORD_VIEW = "views";
    /**
     * Stat kind sent by recordDownload only when no Google account is signed in.
     */
    private static final String RECORD_DOWNLOAD = "download";
    /**
     * Extra key under which the FavoriteUpdated Intent carries the affected wallpaper.
     */
    private static final String WALLPAPER = "Wallpaper";

    /**
     * Read from the launching Intent's wallpaper extra; onCreate dereferences it straight away, so
     * the extra must be present.
     */
    private Wallpaper wallpaper;

    /**
     * These four fields are package-private so ImageLoadCallback can swap the preview for the full
     * image, write the resolution and stop the refresh spinner.
     */
    ImageView previewImage;
    TextView resolutionText;
    ImageView image;
    SwipeRefreshLayout refreshLayout;
    private ImageButton favoriteButton;

    /**
     * Reassigned to the bestFit radio of each newly built set-wallpaper dialog; applyWallpaper
     * reads it, so it is null until that dialog has been shown once.
     */
    private RadioButton bestFitButton;

    /**
     * Opened in onCreate and closed in onDestroy.
     */
    private RoomDb database;

    // Picasso keeps its target only weakly, so the blur preview's target is held here.
    private Target blurTarget;
    /**
     * True when the wallpaper's id is in the Room favorites; set in onCreate and flipped by
     * toggleFavorite only after its local write succeeds.
     */
    private boolean isFavorite = false;

    /**
     * Set true only by ImageLoadCallback.onSuccess; saving, sharing, setting, tinting, customizing
     * and the fullscreen tap all check it.
     */
    boolean isLoaded = false;

    /**
     * Cleared by applyTheme when a dark theme is chosen and read afterwards to give the toolbar a
     * dark popup theme.
     */
    private boolean isLightTheme = true;

    /**
     * Null when no Google account is signed in; then favorites stay local and downloads are
     * recorded as anonymous stats.
     */
    private GoogleSignInAccount account;
    private ApiService apiService;

    /**
     * Same PritaVel preferences file that applyTheme reads; it also holds adCounter and the
     * ColorChangerNotice flag.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the inflated layout uses the chosen theme, and before
        // the toolbar setup that reads isLightTheme.
        applyTheme(this);
        setContentView(R.layout.activity_image_details);


        prefs = getSharedPreferences("PritaVel", MODE_PRIVATE);
        // The editor is kept in a field and reused by the color changer notice dialog.
        prefsEditor = prefs.edit();

        account = GoogleSignIn.getLastSignedInAccount(this);
        apiService = ApiClient.getClient().create(ApiService.class);

        // Room database named FavoriteWallpapers; it backs the favorite check below and
        // toggleFavorite.
        database = Room.databaseBuilder(getApplicationContext(), RoomDb.class,
                "FavoriteWallpapers").c().e().build();

        MaxAdView adView = findViewById(R.id.max_banner_container);
        // Every banner callback is left empty, so the ad loads with no reaction to its outcome.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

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
        adView.loadAd();
        // Counts how often this screen is created: a stored 4 becomes 5; apply writes it to disk
        // in the background.
        int counter = prefs.getInt("adCounter", 0);
        counter++;
        prefsEditor.putInt("adCounter", counter);
        prefsEditor.apply();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!isLightTheme) {
            toolbar.setPopupTheme(R.style.DarkToolbar);
        }
        // Pads the toolbar down by the status bar height, or by 0 when that dimen is not found.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        getSupportActionBar().v("");

        findViewById(R.id.custom).setBackgroundResource(R.drawable.circular_button);
        ImageView colorChanger = findViewById(R.id.color_changer);
        progressBar = findViewById(R.id.colorChangeProgress);
        wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper");
        // Keeps the extension with its dot, e.g. photo.jpg gives .jpg; a name with no dot makes
        // lastIndexOf return -1 and substring throw.
        fileExtension = wallpaper.getFileName().substring(wallpaper.getFileName().lastIndexOf("."));
        // blurImage has to be found before loadBlurPreview, since Picasso can hand a memory-cached
        // thumbnail to the target at once and that callback writes into blurImage.
        blurImage = findViewById(R.id.blur_image);

        TextView downloads = findViewById(R.id.downloads);
        downloads.setText(String.valueOf(wallpaper.getDownloadCount()));

        TextView size = findViewById(R.id.size);
        size.setText(wallpaper.getSize());

        resolutionText = findViewById(R.id.resolution);
        // Placeholder until ImageLoadCallback writes the real pixel size.
        resolutionText.setText("...");

        loadBlurPreview();

        image = findViewById(R.id.img);
        previewImage = findViewById(R.id.pimg);

        ImageButton setWallpaperButton = findViewById(R.id.set_wallpaper);
        ImageButton closeButton = findViewById(R.id.close);
        favoriteButton = findViewById(R.id.favorite);

        refreshLayout = findViewById(R.id.refreshwallpaper);

        if (isLoaded) {
            previewImage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        } else {
            // The thumbnail fills previewImage until the full image arrives and ImageLoadCallback
            // hides it.
            Picasso.get().load(HOST_URL + wallpaper.getThumbnailName()).into(previewImage);
        }

        // The id is added to viewedIds before the request, so the view is not sent again while it
        // stays there, even if this call fails; the reply is ignored.
        if (!AppUtils.isViewed(wallpaper.getId())) {
            AppUtils.viewedIds.add(wallpaper.getId());
            apiService.recordStat(String.valueOf(wallpaper.getId()), RECORD_VIEW).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
        // Starts the full-size load; loadWallpaper also turns the refresh spinner on.
        loadWallpaper(HOST_URL + wallpaper.getFileName());

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull after a successful load only stops the spinner; otherwise it retries the
                // same full-image url.
                if (isLoaded) {
                    Toast.makeText(ImageDetails.this, "Wallpaper loaded", Toast.LENGTH_SHORT).show();
                    refreshLayout.setRefreshing(false);
                } else {
                    loadWallpaper(HOST_URL + wallpaper.getFileName());
                }
            }
        });


        // A failed lookup is only logged, leaving the button's default icon and isFavorite false.
        try {
            if (database.favoriteDao().exists(wallpaper.getId())) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                isFavorite = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        // The detector sees every touch and the listener returns true so the ImageView keeps the
        // whole gesture stream; a double tap opens DetailsFragment, while a confirmed single tap,
        // which waits out the double-tap timeout, opens fullscreen only after the full image has
        // loaded.
        image.setOnTouchListener(new View.OnTouchListener() {
            private final GestureDetector gestureDetector = new GestureDetector(ImageDetails.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("wallpaper", wallpaper);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    DetailsFragment detailsFragment = new DetailsFragment();
                    detailsFragment.setArguments(bundle);
                    detailsFragment.show(transaction, "");
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (isLoaded) {
                        Bundle bundle = new Bundle();
                        // FullscreenFragment receives only the full-image url, so any tint on the
                        // displayed bitmap is not passed along.
                        bundle.putString("url", HOST_URL + wallpaper.getFileName());
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                        FullscreenFragment fragment = new FullscreenFragment();
                        fragment.setArguments(bundle);
                        fragment.show(transaction, "");
                    }

                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetWallpaperDialog();
            }
        });


        // A tap tints with a fresh random color; a long press restores the untinted image.
        colorChanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRandomColor();
            }
        });

        colorChanger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                resetColor();
                return true;
            }
        });

        LinearLayout customize = findViewById(R.id.customize);
        customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoaded) {
                    CustomizeFragment customizeFragment = new CustomizeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image", wallpaper);
                    customizeFragment.setArguments(bundle);
                    customizeFragment.show(getSupportFragmentManager(), "");

                } else {
                    Toast.makeText(ImageDetails.this, "Wallpaper is not loaded yet", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_details_menu, menu);
        return true;
    }

    /**
     * Branches on the item id; any item other than the details, share and report ids falls through
     * to downloadWallpaper, and the return value is always whatever the superclass gives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deatil) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("wallpaper", wallpaper);
            bundle.putSerializable("path", wallpaper.getLocalPath());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            DetailsFragment fragment = new DetailsFragment();
            fragment.setArguments(bundle);
            fragment.show(transaction, "");

        } else if (item.getItemId() == R.id.share) {
            AlertDialog alert;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            // Not cancelable, so only Cancel or Sure closes it; Sure goes to
            // saveWallpaperForShare, which repeats the load check.
            builder.setCancelable(false);
            builder.setTitle("Download required");
            builder.setMessage("Before you share this wallpaper you need to download it.");
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            saveWallpaperForShare();
                        }
                    });
            alert = builder.create();
            alert.show();

        } else if (item.getItemId() == R.id.report) {
            AlertDialog alert;

            final String[] reasons = getResources().
                    getStringArray(R.array.Report);
            // The first reason is pre-selected in the list
            reportReason = reasons.length > 0 ? reasons[0] : null;

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("REPORT ITEM: " + wallpaper.getId());
            // Checked index 0 matches the default chosen above, and which indexes the same array,
            // so reasons[which] is the tapped row.
            builder.setSingleChoiceItems(R.array.Report, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reportReason = reasons[which];
                        }
                    })
                    .setPositiveButton("Report", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_SENDTO with a mailto uri lets only email apps answer; the
                            // subject carries the id and the body quotes reportReason, which reads
                            // null if the Report array is empty.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@wallpaper-app.example"));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report Item ID: " + wallpaper.getId());
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please briefly explain why you found " +
                                    "it '" + reportReason + "'");
                            startActivity(Intent.createChooser(emailIntent, "Report via"));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alert = builder.create();
            alert.show();
        } else {
            downloadWallpaper();
        }
        return super.onOptionsItemSelected(item);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks the platform's status_bar_height dimen up by name; getIdentifier returns 0 when it
        // is absent, so the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void loadWallpaper(String url) {
        // The check avoids restarting the spinner when a pull-to-refresh already turned it on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        // Each call makes a new ImageLoadCallback holding the url, so its retry notice reloads the
        // same address.
        Picasso.get().load(url)
                .into(image, new ImageLoadCallback(this, url));
    }

    private void downloadWallpaper() {
        // Saving needs the full image on screen, so before isLoaded it only shows a toast.
        if (isLoaded) {
            saveWallpaper();
        } else {
            Toast.makeText(this, "Wallpaper is not loaded yet.", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Adds or removes the wallpaper in the local favorites and, for a signed-in user, sends the
     * change to the server first; server replies are ignored, so the local change happens whatever
     * the server answers. Signed-in users who are offline get the no-network notice and nothing
     * changes. isFavorite and the icon flip only after the Room write and the Intent, so if any
     * step throws the catch still sees the old value: true means a removal failed, false an
     * insertion.
     */
    private void toggleFavorite() {
        try {
            if (isFavorite) {
                if (account != null) {

                    if (!NetworkUtils.isOnline(this)) {
                        NetworkUtils.showNoNetwork(this);
                        return;
                    }

                    // Removal on the server goes by the key stored on the wallpaper, set by an
                    // earlier add on this screen or carried in from the Intent.
                    apiService.removeFavorite(wallpaper.getKey()).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }

                // The Room delete gets a Wallpaper with only its id set, and the same object is
                // what the removal Intent carries.
                Wallpaper favoriteWallpaper = new Wallpaper();
                favoriteWallpaper.setId(wallpaper.getId());
                database.favoriteDao().delete(favoriteWallpaper);
                Intent intent = new Intent("FavoriteUpdated");
                intent.putExtra(WALLPAPER, favoriteWallpaper);
                intent.putExtra("Added", false);
                LocalBroadcastManager.getInstance(this).d(intent);
                Toast.makeText(this, "Removed from favorites", Toast.LENGTH_SHORT).show();
                favoriteButton.setImageResource(R.drawable.ic_favorite);
                isFavorite = false;
            } else {
                // One random UUID is made before the network check so the server row and the Room
                // row share the same key.
                String key = UUID.randomUUID().toString();

                if (account != null) {

                    if (!NetworkUtils.isOnline(this)) {
                        NetworkUtils.showNoNetwork(this);
                        return;
                    }

                    apiService.addFavorite(key, AppUtils.getUserId(this),
                            wallpaper.getId()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {

                        }
                    });
                }

                // The key is written onto the wallpaper before insert, so a later removal on this
                // screen sends the same key to removeFavorite.
                wallpaper.setKey(key);
                database.favoriteDao().insert(wallpaper);
                Intent intent = new Intent("FavoriteUpdated");
                intent.putExtra(WALLPAPER, wallpaper);
                intent.putExtra("Added", true);
                LocalBroadcastManager.getInstance(this).d(intent);
                Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                isFavorite = true;
            }
        } catch (Exception ex) {
            if (isFavorite) {
                Alerter notice = Alerter.d(this);
                notice.u("Error!");
                notice.t("Unable to remove favorite");
                notice.r(R.drawable.ic_favorite_bn);
                notice.setDuration(2000);
                notice.p(R.color.red);
                notice.v();

            } else {
                Toast.makeText(this, "Favorite insertion failed", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Picks the theme from the Theme preference, default Light. Only on Android Q and above does
     * System default follow the configuration's night bits; below Q that value hits the default
     * case and gives the light theme, as does any unknown value. For example, System default on
     * API 28 ends at AppThemes, while on API 30 with night mode on it gives AppThemesDark and
     * clears isLightTheme.
     */
    public void applyTheme(android.content.Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PritaVel", MODE_PRIVATE);
        String theme = prefs.getString("Theme", "Light");


        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) && theme.equals("System default")) {
            // An undefined night mode falls under default and gets the light theme.
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                default:
                    context.setTheme(R.style.AppThemes);

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    context.setTheme(R.style.AppThemesDark);

                    isLightTheme = false;
                    break;
            }
        } else {
            switch (theme) {
                case "Light":
                default:
                    context.setTheme(R.style.AppThemes);
                    break;
                case "Dark":
                    context.setTheme(R.style.AppThemesDark);
                    isLightTheme = false;
                    break;
            }
        }
    }

    /**
     * Needs the full image; the dialog uses a custom layout whose option views each dismiss it and
     * call setWallpaperOn, and whose bestFit radio, checked by default, becomes bestFitButton for
     * applyWallpaper to read.
     */
    private void showSetWallpaperDialog() {
        if (!isLoaded) {
            Toast.makeText(this, "Try again when the wallpaper is fully loaded", Toast.LENGTH_SHORT).show();
            return;
        }

        // Lock screen wallpapers need Nougat, so older devices only get the home screen option
        AlertDialog alert;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Set this wallpaper on?");
            View layout = getLayoutInflater().inflate(R.layout.setwallpaper, null);
            View home = layout.findViewById(R.id.Home);
            View lock = layout.findViewById(R.id.Lock);
            View both = layout.findViewById(R.id.Both);
            bestFitButton = layout.findViewById(R.id.bestFit);
            bestFitButton.setChecked(true);
            builder.setView(layout);

            // The dialog is created before the listeners are set so each of them can dismiss it.
            alert = builder.create();
            alert.setCancelable(true);


            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    setWallpaperOn("homescreen");
                }
            });

            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    setWallpaperOn("lockscreen");
                }
            });

            both.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    setWallpaperOn("bothscreen");
                }
            });
        } else {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Set this wallpaper on?");
            View layout = getLayoutInflater().inflate(R.layout.setwallpaper_just_home, null);
            View home = layout.findViewById(R.id.Home);

            bestFitButton = layout.findViewById(R.id.bestFit);
            bestFitButton.setChecked(true);
            builder.setView(layout);

            alert = builder.create();
            alert.setCancelable(true);

            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    setWallpaperOn("homescreen");
                }
            });
        }

        alert.show();
    }

    /**
     * Maps homescreen and lockscreen, ignoring case, to the home and lock targets; any other
     * string, bothscreen included, goes to both. The waiting notice is built before applyWallpaper
     * starts its background thread.
     */
    public void setWallpaperOn(String screen) {
        Alerter notice;

        if (screen.equalsIgnoreCase("homescreen")) {
            notice = Alerter.d(this);
            notice.u("Please wait...");
            notice.t("Setting wallpaper on your homescreen");
            notice.p(R.color.green);
            notice.e(true);
            notice.v();
            applyWallpaper("home");
        } else if (screen.equalsIgnoreCase("lockscreen")) {
            notice = Alerter.d(this);
            notice.u("Please wait...");
            notice.t("Setting wallpaper on your lockscreen");
            notice.p(R.color.green);
            notice.e(true);
            notice.v();
            applyWallpaper("lock");

        } else {
            notice = Alerter.d(this);
            notice.u("Please wait...");
            notice.t("Setting wallpaper on both screens");
            notice.p(R.color.green);
            notice.e(true);
            notice.v();
            applyWallpaper("both");
        }
    }


    public void applyWallpaper(String target) {
        WallpaperManager manager = WallpaperManager.getInstance(this);

        // A tinted image is taken from what the ImageView shows, otherwise the untinted
        // originalBitmap; the choice, and the pass through AppUtils.fitToScreen when Best fit is
        // checked, happen on the UI thread before the worker starts.
        Bitmap sourceBitmap = colorApplied ? ((BitmapDrawable) this.image.getDrawable()).getBitmap() : originalBitmap;
        Bitmap wallpaperBitmap = bestFitButton.isChecked() ? AppUtils.fitToScreen(this, sourceBitmap) : sourceBitmap;

        // setBitmap does blocking work, so it runs on a new thread; the outcome notices go back
        // through runOnUiThread because views may only be touched on the UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    switch (target) {
                        case "home":
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                // FLAG_SYSTEM limits the change to the home screen; the null crop
                                // hint uses the whole bitmap and true allows backup.
                                manager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                manager.setBitmap(wallpaperBitmap);
                            }
                            break;
                        case "lock":
                            // Below N the lock and both cases set nothing; the pre-Nougat dialog
                            // only offers home.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                manager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                            break;
                        default:
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                // Both screens take two calls with the same bitmap, home first.
                                manager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                manager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                            break;
                    }


                    runOnUiThread(() -> {
                    if (Alerter.l()) {
                        Alerter.k();
                    }

                    Alerter notice = Alerter.d(ImageDetails.this);
                    notice.u("Wallpaper Updated!");
                    notice.p(R.color.green);
                    notice.setDuration(1000);
                    notice.v();
                    });

                } catch (Exception ex) {
                    // A failure in any setBitmap call is logged and reported with the error notice
                    // instead of the success one.
                    ex.printStackTrace();

                    runOnUiThread(() -> {
                    if (Alerter.l()) {
                        Alerter.k();
                    }
                        Alerter notice = Alerter.d(ImageDetails.this);
                        notice.u("Error while updating wallpaper!");
                        notice.o(Color.RED);
                        notice.setDuration(2000);
                        notice.v();
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Thumbnail bitmap from loadBlurPreview; null until it arrives, and for good if that load
     * fails, which is why the re-blur steps check it.
     */
    private Bitmap blurBitmap;
    private ProgressBar progressBar;
    /**
     * Latest tinted bitmap from the async Blurry result.
     */
    private Bitmap coloredBitmap;
    /**
     * Untinted full image, package-private so ImageLoadCallback can set it; every tint starts from
     * it and resetColor restores it.
     */
    Bitmap originalBitmap;
    /**
     * True after a tint completes and until resetColor; applyWallpaper uses it to pick the
     * displayed bitmap over originalBitmap.
     */
    private boolean colorApplied;
    private ImageView blurImage;

    /**
     * The first tap shows an explanation and returns without tinting; Got it stores
     * ColorChangerNotice false with commit, while Cancel leaves it true so the explanation comes
     * back on the next tap.
     */
    private void applyRandomColor() {
        if (prefs.getBoolean("ColorChangerNotice", true)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Color changer");
            builder.setMessage("This option will let you to add random colors on the wallpaper by tapping this icon repeatedly. " +
                    "Long press this icon will reset the applied color.");
            builder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefsEditor.putBoolean("ColorChangerNotice", false);
                    prefsEditor.commit();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        if (isLoaded) {
            // Each channel is nextInt(256), so 0 to 255; with alpha 90 of 255, red 200, green 30
            // and blue 120 give Color.argb 0x5AC81E78.
            Random random = new Random();
            int red = random.nextInt(256);
            int green = random.nextInt(256);
            int blue = random.nextInt(256);

            // The main-image composer starts from originalBitmap each time, so repeated taps swap
            // colors rather than stack them; its async callback stores the result, sets
            // colorApplied and hides the progress bar shown above.
            Blurry.Composer colorBuilder = Blurry.with(this);
            colorBuilder.g(1);
            colorBuilder.a();
            colorBuilder.async(new e.a.a.b_2() {
                @Override
                public void a(BitmapDrawable bitmapDrawable) {
                    image.setImageBitmap(bitmapDrawable.getBitmap());
                    coloredBitmap = bitmapDrawable.getBitmap();
                    colorApplied = true;
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
            colorBuilder.e(Color.argb(90, red, green, blue));
            colorBuilder.from(originalBitmap).into(image);


            // A second composer gets the same color value and blurRadius 20 for the thumbnail
            // background, so both layers share one random color.
            Blurry.Composer blurBuilder = Blurry.with(this);
            blurBuilder.c();
            blurBuilder.a();
            int blurRadius = 20;
            blurBuilder.g(blurRadius);
            blurBuilder.e(Color.argb(90, red, green, blue));
            // Without the thumbnail there is no background to blur.
            if (blurBitmap != null)
            blurBuilder.from(blurBitmap).into(blurImage);

        } else {
            progressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Please let the wallpaper load.", Toast.LENGTH_LONG).show();
        }
    }

    private String reportReason;
    private String fileExtension;

    /**
     * Puts originalBitmap back and clears colorApplied, then redoes the background from blurBitmap
     * with radius 25, the value loadBlurPreview uses, and no color value.
     */
    private void resetColor() {
        progressBar.setVisibility(View.VISIBLE);
        image.setImageBitmap(originalBitmap);
        colorApplied = false;

        Blurry.Composer blurred = Blurry.with(this);
        blurred.c();
        blurred.a();
        int blurRadius = 25;
        blurred.g(blurRadius);
        if (blurBitmap != null)
        blurred.from(blurBitmap).into(blurImage);

        progressBar.setVisibility(View.INVISIBLE);
    }

    private void loadBlurPreview() {
        // The thumbnail arrives through the Target held in blurTarget; a failed load is ignored
        // and leaves blurBitmap null.
        Picasso.get().load(HOST_URL + wallpaper.getThumbnailName()).into(blurTarget = new Target() {
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Kept so applyRandomColor and resetColor can re-blur the background later without
                // a new download.
                blurBitmap = bitmap;
                Blurry.Composer blurred = Blurry.with(ImageDetails.this);
                blurred.c();
                blurred.b(700);
                int blurRadius = 25;
                blurred.g(blurRadius);
                blurred.from(blurBitmap).into(blurImage);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    /**
     * Saves whatever bitmap the ImageView holds, tint included, with the wallpaper's file
     * extension; only a true result from ImageStorage.saveImage counts as a download.
     */
    private void saveWallpaper() {
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        try {
            Bitmap bitmap = drawable.getBitmap();
            if (ImageStorage.saveImage(this, fileExtension, bitmap)) {
                Toast.makeText(ImageDetails.this, "Saved", Toast.LENGTH_SHORT).show();
                recordDownload();
            } else {
                Toast.makeText(ImageDetails.this, "Unable to save wallpaper.", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ImageDetails.this, "Unable to save wallpaper.", Toast.LENGTH_SHORT).show();
        }
    }

    public void saveWallpaperForShare() {
        // Shares the displayed bitmap, tint included, once the full image has loaded.
        if (!isLoaded) {
            Toast.makeText(this, "Wallpaper is not loaded yet.", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        try {
            Bitmap bitmap = drawable.getBitmap();
            // Errors while sharing are only logged, with no message to the user.
            ImageStorage.shareImage(this, fileExtension, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private SharedPreferences.Editor prefsEditor;
    /**
     * Set only when a signed-in download record gets any HTTP response, so a signed-in save is
     * sent once per screen while anonymous saves are sent every time.
     */
    private boolean downloadRecorded;

    /**
     * Signed-in users are recorded with their user id and the wallpaper id; without an account the
     * download goes out as an anonymous stat. Retrofit calls onResponse for any HTTP reply, error
     * codes included, and onFailure only when no usable reply arrives.
     */
    private void recordDownload() {
        if (downloadRecorded) return;

        Call<ResponseBody> call;
        Callback<ResponseBody> callback;

        if (account != null) {
            call = apiService.recordUserDownload(AppUtils.getUserId(this), wallpaper.getId());
            callback = new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    downloadRecorded = true;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            };
        } else {
            call = apiService.recordStat(String.valueOf(wallpaper.getId()), RECORD_DOWNLOAD);
            callback = new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            };
        }
        call.enqueue(callback);
    }

    @Override
    protected void onDestroy() {
        // Closes the Room database opened in onCreate.
        database.close();
        super.onDestroy();
    }
}
