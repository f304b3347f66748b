/*
 * Shows a grid of wallpapers that match a text query, fetched through ApiService's
 * searchWallpapers call. onCreate reads the query from the launching intent and starts the first
 * fetch. Pull-to-refresh and the toolbar SearchView also call fetchWallpapers, and SearchCallback
 * writes each reply into the shared wallpapers list that WallpaperAdapter renders. searchQuery is
 * the shared state that decides whether an in-flight reply still counts, so it must be set before
 * each new fetch. A scroll listener shows and hides a move-to-top button, and ads are set up once
 * in onCreate; an interstitial is offered on focus gain once the stored adCounter reaches five.
 */
package com.vellavia.pritavel.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.utils.AppUtils;

import app.core.main.network.ApiClient;
import app.core.main.network.ApiService;
import app.core.main.ui.adapters.WallpaperAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class SearchResult extends AppCompatActivity {
    /**
     * The spinner is switched on in onCreate and on each submitted query, and only a reply with a
     * body switches it off, so it keeps spinning through every retry.
     */
    SwipeRefreshLayout swipeRefresh;
    private String searchQuery;
    private String theme;
    private GridLayoutManager layoutManager;
    /**
     * Records what the scroll listener last did to the button, so setVisibility runs only when the
     * state changes.
     */
    private boolean topButtonVisible;
    private ImageButton moveToTopButton;
    /**
     * Written by the scroll listener on every scroll event and read by the move-to-top click
     * handler.
     */
    private int firstVisiblePosition;
    private RecyclerView.Adapter adapter;
    private TextView titleText, noticeText;
    private ApiService wallpaperApi;
    /**
     * The same list instance is handed to WallpaperAdapter, so SearchCallback clears and refills
     * it in place and then notifies the adapter; a new list would not be seen by the adapter.
     */
    final ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    private RecyclerView recyclerView;
    private MaxAdView bannerAd;
    private MaxInterstitialAd interstitialAd;
    private SharedPreferences prefs;
    /**
     * Created once in onCreate and kept for the interstitial listener, which resets adCounter
     * through it.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * The editor from prefs.edit() is kept and committed later in the ad listener, not in
     * onCreate, which is what this lint suppression covers.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read before the layout is inflated because the theme name and the grid
        // column count both come from them.
        prefs = getSharedPreferences("PritaVel", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        theme = prefs.getString("Theme", "Light");
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_search_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // initAds looks up the banner view in the inflated layout, so it has to run after
        // setContentView.
        initAds();
        moveToTopButton = findViewById(R.id.move_to_top);
        if (getSupportActionBar() != null) {
            getSupportActionBar().s(true);
            getSupportActionBar().t(true);
        }
        AppUtils.setupToolbar(toolbar);
        noticeText = findViewById(R.id.searchNotice);
        wallpaperApi = ApiClient.getClient(this).create(ApiService.class);
        recyclerView = findViewById(R.id.searchRV);
        // The column count comes from the "column" preference and is 1 when it was never stored.
        layoutManager = new GridLayoutManager(this, prefs.getInt("column", 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new WallpaperAdapter(wallpapers, this);
        recyclerView.setAdapter(adapter);
        moveToTopButton.setOnClickListener(v -> {
            // Far down the list (firstVisiblePosition above 100, together with the second
            // layout-manager check) the button jumps straight to the top instead of animating; for
            // example, at 150 it jumps, and at 40 it smooth-scrolls.
            if (firstVisiblePosition > 100 && layoutManager.V1() >= 100) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.Y();

                // A positive dy means the list moved toward later items, which hides the button;
                // the else branch also receives a dy of 0.
                if (dy > 0) {
                    if (topButtonVisible) {
                        moveToTopButton.setVisibility(View.INVISIBLE);
                        topButtonVisible = false;
                    }
                } else {
                    if (!topButtonVisible) {
                        // The dy != 0 test keeps a zero-distance scroll event from showing the
                        // button.
                        if (layoutManager.Y() > 10 && dy != 0) {
                            moveToTopButton.setVisibility(View.VISIBLE);
                            topButtonVisible = true;
                        }
                    }
                    if (layoutManager.V1() < 10) {
                        moveToTopButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        swipeRefresh = findViewById(R.id.searchSR);
        // Turned on before the first fetch so the initial load shows progress.
        swipeRefresh.setRefreshing(true);
        // The lambda reads searchQuery when a refresh happens, not when it is registered, so it
        // still refetches the current query even though the field is assigned on the next line and
        // may later change through the SearchView.
        swipeRefresh.setOnRefreshListener(() -> fetchWallpapers(searchQuery));
        // getStringExtra gives null when the intent has no "query" extra, and that null is passed
        // on to searchWallpapers unchanged.
        searchQuery = getIntent().getStringExtra("query");
        titleText = findViewById(R.id.app_name);
        titleText.setText("Fetching");
        fetchWallpapers(searchQuery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        // Both callbacks return true so the search item expands and collapses normally; returning
        // false would block that change.
        MenuItem.OnActionExpandListener expandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }
        };
        MenuItem item = menu.findItem(R.id.search);
        item.setOnActionExpandListener(expandListener);
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate gives this icon its own drawable state, so the tint below does not spread to
            // other places that use the same resource.
            icon.mutate();
            // The Light theme gets a black icon; any other theme value gets R.color.light.
            icon.setColorFilter(theme.equals("Light") ? getResources().getColor(R.color.black) : getResources().getColor(R.color.light), PorterDuff.Mode.SRC_ATOP);
        }
        // In the Light theme, the SearchView's inner text field and close button are restyled
        // through AppCompat's own view ids, with black text and a gray hint.
        if (theme.equals("Light")) {
            SearchView sv = (SearchView) item.getActionView();
            EditText editText = sv.findViewById(R.id.search_src_text);
            editText.setTextColor(Color.BLACK);
            editText.setHintTextColor(Color.GRAY);
            ImageView closeButton = sv.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_close);
        }
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Search wallpapers...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                swipeRefresh.setRefreshing(true);
                titleText.setText("Fetching");
                searchQuery = query;
                noticeText.setVisibility(View.INVISIBLE);
                fetchWallpapers(searchQuery);
                searchItem.collapseActionView();
                // Returning false lets the SearchView run its default submit handling after this
                // listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home item closes the screen; the call still falls through to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // For example, a counter of 4 does nothing, and 5 with no loaded interstitial also
            // does nothing and leaves the counter as it is; the ad listener sets it back to 0 once
            // an ad is displayed or hidden.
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
     * Nothing cancels earlier calls, so several can be in flight at once; replies for another
     * query are dropped by SearchCallback, while two replies for the same query are both applied
     * and the later one wins.
     */
    public void fetchWallpapers(String query) {
        Call<ArrayList<Wallpaper>> call = wallpaperApi.searchWallpapers(query);
        call.enqueue(new SearchCallback(this, query));
    }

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
                // commit writes synchronously, so the reset is stored before the next focus check
                // reads adCounter.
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

    /**
     * A non-null body replaces the list and shows the count. A null body, which Retrofit returns
     * for non-2xx responses, retries after 5 seconds. A failure shows a toast and also retries
     * after 5 seconds. Each retry enqueues a fresh call with a fresh callback, so retries continue
     * until a body arrives, the screen is destroyed or a newer query replaces this one.
     */
    class SearchCallback implements Callback<ArrayList<Wallpaper>> {
        final SearchResult result;
        /**
         * The query this request was made for, compared on each reply with the activity's current
         * searchQuery.
         */
        final String query;

        SearchCallback(SearchResult result, String query) {
            this.result = result;
            this.query = query;
        }

        @Override
        public void onResponse(Call<ArrayList<Wallpaper>> call, Response<ArrayList<Wallpaper>> response) {
            // A reply for a screen that is gone, or for a query that a newer one replaced, is dropped.
            if (result.isDestroyed() || !java.util.Objects.equals(query, result.searchQuery)) return;
            if (response.body() != null) {
                // The list is refilled in place because the adapter holds this same instance.
                result.wallpapers.clear();
                result.wallpapers.addAll(response.body());
                result.adapter.notifyDataSetChanged();
                result.swipeRefresh.setRefreshing(false);
                // For example, 12 results show "12 Wallpapers", and an empty result shows "0
                // Wallpapers".
                result.titleText.setText(response.body().size() + " Wallpapers");
            } else {
                // A Handler created without a looper binds to the current thread's looper;
                // Retrofit on Android delivers callbacks on the main thread, so the retry runs
                // there too.
                new Handler().postDelayed(new EmptyResultRetry(this), 5000);
            }
        }

        @Override
        public void onFailure(Call<ArrayList<Wallpaper>> call, Throwable t) {
            if (result.isDestroyed() || !java.util.Objects.equals(query, result.searchQuery)) return;
            Toast.makeText(getApplicationContext(), "Error occurred. Retrying in 5 seconds", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new ErrorRetry(this), 5000);
        }

        /**
         * Both retry runnables refetch the callback's own query, not the current searchQuery, so a
         * retry that fires after a newer query was submitted still sends a request whose reply is
         * then dropped.
         */
        class ErrorRetry implements Runnable {
            final SearchCallback callback;

            ErrorRetry(SearchCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.result.fetchWallpapers(callback.query);
            }
        }

        class EmptyResultRetry implements Runnable {
            final SearchCallback callback;

            EmptyResultRetry(SearchCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.result.fetchWallpapers(callback.query);
            }
        }
    }
}
