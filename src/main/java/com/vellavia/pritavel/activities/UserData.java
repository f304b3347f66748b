/*
 * Shows one of three user collections, chosen by the "Type" intent extra: 0 lists favorites from a
 * local Room database, 1 lists downloads fetched from the server, and any other value lists
 * gradients fetched from the server. Favorites are read synchronously in onCreate; downloads and
 * gradients come from loadDownloads and loadGradients, which also handle pull-to-refresh. Two
 * local broadcast receivers update the count text and the empty-state view when items are added,
 * removed or deleted elsewhere; they are registered in onCreate and unregistered in onDestroy.
 * Interstitials follow the adCounter rule, offered on focus gain once the counter reaches five.
 */
package com.vellavia.pritavel.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.models.response.GradientResponse;
import com.vellavia.pritavel.models.response.WallpaperResponse;
import com.vellavia.pritavel.utils.AppUtils;
import com.vellavia.pritavel.utils.NetworkUtils;
import com.vellavia.pritavel.utils.RoomDb;

import app.core.main.network.ApiClient;
import app.core.main.network.ApiService;
import app.core.main.ui.adapters.GradientAdapter;
import app.core.main.ui.adapters.SavedAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class UserData extends AppCompatActivity {
    /**
     * In favorites mode onCreate replaces this with the DAO's list before the adapter is built, so
     * the adapter and favoriteReceiver share that instance; in downloads mode it is refilled in
     * place.
     */
    private ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * At most one flag is set; when both are false the screen is in gradients mode.
     */
    private boolean isDownloads, isFavorites;
    private RecyclerView recyclerView;
    /**
     * Starts as a SavedAdapter from onCreate and is replaced by a GradientAdapter once gradients
     * arrive.
     */
    private RecyclerView.Adapter adapter;
    private RoomDb database;
    private SwipeRefreshLayout refreshLayout;
    private TextView totalText, noDataText;
    private ApiService wallpaperApi;
    /**
     * Replaced as a whole by each gradients reply; dataDeletedReceiver reads its size.
     */
    private ArrayList<GradientResponse.Gradient> gradients = new ArrayList<>();
    private MaxAdView bannerAd;
    private MaxInterstitialAd interstitialAd;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Checks connectivity first and makes no request when offline; otherwise it starts the spinner
     * and asks for the downloads of the user id from AppUtils.
     */
    private void loadDownloads() {
        if (!NetworkUtils.isConnected(this)) {
            // A pull to refresh has already started the spinner.
            refreshLayout.setRefreshing(false);
            NetworkUtils.showNoInternet(this);
            totalText.setVisibility(View.INVISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No internet connection");
            noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_wifi, 0, 0);
            return;
        }
        refreshLayout.setRefreshing(true);
        String userID = AppUtils.getUserId(UserData.this);
        Call<WallpaperResponse> call = wallpaperApi.getDownloads(userID);
        call.enqueue(new Callback<WallpaperResponse>() {
            @Override
            public void onResponse(Call<WallpaperResponse> call, Response<WallpaperResponse> response) {
                refreshLayout.setRefreshing(false);
                WallpaperResponse body = response.body();
                // A non-2xx reply gives a null body and goes to the empty-state branch, as does a
                // body without a list.
                if (body != null && body.getWallpapers() != null) {
                    wallpapers.clear();
                    wallpapers.addAll(body.getWallpapers());
                    adapter.notifyDataSetChanged();
                    // The count text uses the server's total rather than the size of the list.
                    totalText.setText(body.getTotal() + " Wallpapers");
                    totalText.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                } else {
                    totalText.setVisibility(View.INVISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("No data found");
                    noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_download_flat, 0, 0);
                }
            }

            @Override
            public void onFailure(Call<WallpaperResponse> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                t.printStackTrace();
                NetworkUtils.showErrorMessage(UserData.this);
                totalText.setVisibility(View.INVISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                // The failure's message is shown on a second line under the empty-state text.
                noDataText.setText("No data found\n" + t.getMessage());
                noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_download_flat, 0, 0);
            }
        });
    }


    /**
     * Registered only in favorites mode, for "FavoriteUpdated"; a removal drops the matching item
     * by id, and an addition appends the wallpaper to the end of the list.
     */
    private final BroadcastReceiver favoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Wallpaper wallpaper = (Wallpaper) intent.getSerializableExtra("Wallpaper");
            boolean added = intent.getBooleanExtra("Added", false);
            if (wallpaper != null) {
                if (!added) {
                    for (Wallpaper w : wallpapers) {
                        if (wallpaper.getId() == w.getId()) {
                            // The loop breaks straight after the removal, so the for-each iterator
                            // is never advanced over the changed list and no
                            // ConcurrentModificationException is thrown.
                            wallpapers.remove(w);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    // Emptiness is judged from the database, not from the in-memory list.
                    if (database.favoriteDao().getAll().isEmpty()) {
                        totalText.setVisibility(View.INVISIBLE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    totalText.setText(wallpapers.size() + " Wallpapers");
                } else {
                    wallpapers.add(wallpaper);
                    adapter.notifyDataSetChanged();
                    totalText.setText(wallpapers.size() + " Wallpapers");
                    totalText.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Works like loadDownloads, but on success it swaps in a new adapter instead of notifying the
     * existing one, and the count comes from the body's count field.
     */
    private void loadGradients() {
        if (!NetworkUtils.isConnected(this)) {
            // A pull to refresh has already started the spinner.
            refreshLayout.setRefreshing(false);
            NetworkUtils.showNoInternet(this);
            totalText.setVisibility(View.INVISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("No internet connection");
            noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_wifi, 0, 0);
            return;
        }
        refreshLayout.setRefreshing(true);
        String userID = AppUtils.getUserId(UserData.this);
        Call<GradientResponse> call = wallpaperApi.getGradients(userID);
        call.enqueue(new Callback<GradientResponse>() {
            @Override
            public void onResponse(Call<GradientResponse> call, Response<GradientResponse> response) {
                refreshLayout.setRefreshing(false);
                GradientResponse body = response.body();
                if (body != null && body.gradients != null) {
                    UserData.this.gradients = body.gradients;
                    // The adapter installed in onCreate is a SavedAdapter over wallpapers, so
                    // gradients need their own adapter; this reply arrives after onCreate has set
                    // recyclerView, so the swap applies to the visible list.
                    adapter = new GradientAdapter(UserData.this, UserData.this.gradients);
                    recyclerView.setAdapter(adapter);
                    totalText.setText(body.count + " Gradients");
                    totalText.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                } else {
                    totalText.setVisibility(View.INVISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText("No data found");
                    noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gradient_black_24dp, 0, 0);
                }
            }

            @Override
            public void onFailure(Call<GradientResponse> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                NetworkUtils.showErrorMessage(UserData.this);
                totalText.setVisibility(View.INVISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("No data found");
                noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gradient_black_24dp, 0, 0);
            }
        });
    }

    /**
     * Registered in every mode for "DataDeleted"; it leaves the lists unchanged and only reflects
     * their current size, using the database for emptiness in favorites mode.
     */
    private final BroadcastReceiver dataDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFavorites) {
                if (database.favoriteDao().getAll().isEmpty()) {
                    totalText.setVisibility(View.INVISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                }
                totalText.setText(wallpapers.size() + " Wallpapers");
            } else if (isDownloads) {
                if (wallpapers.isEmpty()) {
                    totalText.setVisibility(View.INVISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_download_flat, 0, 0);
                }
                totalText.setText(wallpapers.size() + " Wallpapers");
            } else {
                if (gradients.isEmpty()) {
                    totalText.setVisibility(View.INVISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gradient_black_24dp, 0, 0);
                }
                totalText.setText(gradients.size() + " Gradients");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("PritaVel", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_user_data);
        // initAds looks up the banner view in the inflated layout, so it runs after
        // setContentView.
        initAds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = findViewById(R.id.category_name);
        noDataText = findViewById(R.id.no_data);
        if (getSupportActionBar() != null) {
            getSupportActionBar().s(true);
            getSupportActionBar().t(true);
            getSupportActionBar().v("");
        }
        wallpaperApi = ApiClient.getDefaultClient().create(ApiService.class);
        refreshLayout = findViewById(R.id.refreshCW);
        // Favorites come from the local database once, in onCreate, so a pull in that mode only
        // stops the spinner; the other modes fetch again.
        refreshLayout.setOnRefreshListener(() -> {
            if (isFavorites) {
                refreshLayout.setRefreshing(false);
                return;
            }
            if (isDownloads) {
                loadDownloads();
            } else loadGradients();
        });
        totalText = findViewById(R.id.total);
        // The default of -1, like any value other than 0 or 1, selects gradients.
        int type = getIntent().getIntExtra("Type", -1);
        String category;
        if (type == 0) {
            isFavorites = true;
            category = "Favorites";
        } else if (type == 1) {
            isDownloads = true;
            category = "Downloads";
        } else category = "Gradients";
        title.setText(category);
        if (isFavorites) {
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver, new IntentFilter("FavoriteUpdated"));
            RoomDatabase.Builder<RoomDb> builder = Room.databaseBuilder(this, RoomDb.class, "FavoriteWallpapers");
            builder.c();
            builder.e();
            database = builder.build();
            // The query runs on the calling thread, and the cast expects the DAO to return an
            // ArrayList; any other List type would throw ClassCastException here.
            wallpapers = (ArrayList<Wallpaper>) database.favoriteDao().getAll();
            if (wallpapers.isEmpty()) {
                totalText.setVisibility(View.INVISIBLE);
                noDataText.setVisibility(View.VISIBLE);
            }
            totalText.setText(wallpapers.size() + " Wallpapers");
        } else if (isDownloads) {
            loadDownloads();
        } else loadGradients();
        recyclerView = findViewById(R.id.rvSaved);
        // Only type 2 gets a fixed two columns; other values, including a gradients screen opened
        // with -1, use the "column" preference, which falls back to 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, type == 2 ? 2 : prefs.getInt("column", 1));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // In favorites mode the list is already the database result here; in downloads mode it is
        // still empty and is filled in place when the reply arrives.
        adapter = new SavedAdapter(wallpapers, this, type);
        recyclerView.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            totalText.setBackgroundResource(R.drawable.button_boarder);
        }
        AppUtils.setupToolbar(toolbar);
        // This one is registered in every mode, unlike favoriteReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataDeletedReceiver, new IntentFilter("DataDeleted"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only favorites mode builds a database.
        if (database != null) {
            database.close();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // LocalBroadcastManager ignores a receiver that was never registered, so unregistering
        // favoriteReceiver has no effect outside favorites mode.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteReceiver);
        }
        if (dataDeletedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataDeletedReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // For example, a counter of 4 does nothing, and 5 with no loaded interstitial leaves
            // the counter as it is; the dialog's dismiss is what triggers showAd.
            int counter = prefs.getInt("adCounter", 0);
            // Show the interstitial once the ad dialog is dismissed
            if (counter >= 5) {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    AppUtils.getAdDialog(this).setOnDismissListener(dialogInterface -> interstitialAd.showAd());
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Called from onCreate after setContentView, because the banner is looked up in the inflated
     * layout.
     */
    public void initAds() {
        bannerAd = findViewById(R.id.max_banner_container);
        bannerAd.loadAd();
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Resetting on both display and hide means the next focus check starts counting
                // again from zero; commit writes synchronously.
                prefsEditor.putInt("adCounter", 0);
                prefsEditor.commit();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                prefsEditor.putInt("adCounter", 0);
                prefsEditor.commit();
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
        interstitialAd.loadAd();
    }
}
