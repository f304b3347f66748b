/*
 * Runs the app's main screen. It counts launches in SharedPreferences to decide when to show a
 * visit prompt, an in-app review and an interstitial ad, builds the shared Room database, and
 * switches the content area between the home, settings, about and profile fragments while showing
 * or hiding the tabs and banner. A connectivity receiver, registered in onCreate and unregistered
 * in onDestroy, keeps the offline banner current. Google sign-in goes from startSignIn through
 * onActivityResult (request code 7) to handleSignInResult. That path logs in to the server, stores
 * the user JSON under "User", replaces the local favorites and restarts the activity. Logout
 * revokes access and restarts the activity the same way.
 */
package com.vellavia.pritavel.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.Room;

import app.core.main.fragments.HomeFragment;
import app.core.main.fragments.ProfileFragment;
import app.core.main.fragments.screens.AboutFragment;
import app.core.main.fragments.screens.ProfileListFragment;
import app.core.main.fragments.screens.SettingsFragment;
import app.core.main.listeners.LoginListener;
import app.core.main.network.ApiClient;
import app.core.main.network.ApiService;

import com.Modzilla.dlg;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.PhoneModel;
import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.models.responses.UserResponse;
import com.vellavia.pritavel.models.responses.WallpaperResponse;
import com.vellavia.pritavel.utils.AppUtils;
import com.vellavia.pritavel.utils.NetworkUtils;
import com.vellavia.pritavel.utils.RoomDb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LoginListener so that onLoginToggle can route a sign-in or sign-out request to
 * startSignIn or logout.
 */
public class MainActivity extends AppCompatActivity implements LoginListener {

    /**
     * Static and reassigned by every onCreate, so it always refers to the database of the most
     * recently created activity; the network callbacks below reach favoriteDao through it.
     */
    public static RoomDb database;

    // The instance this activity built; a newer MainActivity may already hold the shared one.
    private RoomDb ownDatabase;

    /**
     * Static; set to -1 on every creation and to 0 when back returns to home from a secondary
     * screen.
     */
    public static int currentPage;

    private HomeFragment homeFragment;

    private ProfileListFragment profileFragment;

    private SettingsFragment settingsFragment;

    private AboutFragment aboutFragment;

    private TabLayout tabLayout;

    private TextView noInternetText;

    /**
     * Time in milliseconds of the previous back press. It starts at 0, so the first press only
     * shows the exit toast.
     */
    private long lastBackPressTime;

    private MaxAdView bannerAd;

    /**
     * Preferences file "PritaVel", holding the counters, the theme, the column count, the
     * notification flag and the stored user.
     */
    private SharedPreferences prefs;

    /**
     * One editor reused by every method and callback. Some writes use apply and others use commit,
     * which writes synchronously.
     */
    private SharedPreferences.Editor prefEditor;

    private GoogleSignInClient signInClient;

    /**
     * Shared by sign-in and logout. initSignInClient creates it only while it is null, whereas
     * logout always replaces it.
     */
    private ProgressDialog progressDialog;

    private ConnectivityReceiver connectivityReceiver;

    private MaxInterstitialAd interstitialAd;

    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    private ExtendedFloatingActionButton gradientButton;

    private MaterialToolbar toolbar;

    /**
     * Read once in onCreate from "Theme", defaulting to "Light".
     */
    private String theme;

    /**
     * Result of the last successful review request; set back to null when the request fails.
     */
    private ReviewInfo reviewInfo;

    // override onCreate()
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dlg.mods(this);
        super.onCreate(savedInstanceState);
        // Reset for each new activity instance.
        currentPage = -1;
        prefs = getSharedPreferences("PritaVel", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();

        // The visit counter grows by one per creation. apply updates the in-memory value at once,
        // so initHome below already reads the new count.
        int count = prefs.getInt("visit", 0);
        prefEditor.putInt("visit", count + 1);
        prefEditor.apply();

        theme = prefs.getString("Theme", "Light");

        AppUtils.applyTheme(this);

        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only the "Dark" theme changes the toolbar popup style; any other value keeps the
        // default.
        if (theme.equals("Dark"))
            toolbar.setPopupTheme(R.style.DarkToolbar);

        // Built on every creation, including the restarts after sign-in and logout. Each instance
        // keeps its own copy in ownDatabase so that onDestroy closes the right one.
        database = Room.databaseBuilder(getApplicationContext(), RoomDb.class, "FavoriteWallpapers").e().c()
                .build();
        ownDatabase = database;

        // Listens for the CONNECTIVITY_CHANGE broadcast; onReceive toggles noInternetText, which
        // is looked up a few lines below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);

        // The fragment instances are created once per activity and reused by every show method.
        homeFragment = new HomeFragment();
        profileFragment = new ProfileListFragment();
        settingsFragment = new SettingsFragment();
        aboutFragment = new AboutFragment();

        tabLayout = findViewById(R.id.tab);
        noInternetText = findViewById(R.id.no_internet);

        // initHome reads the incremented visit count and uses homeFragment, so it has to follow
        // both.
        initHome();

        // Write permission is requested only below Android 10 (Q) and only while it is not yet
        // granted. The answer comes back in onRequestPermissionsResult with request code 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }

        gradientButton = findViewById(R.id.create_gradient);

        // Opens GradientMaker; no result is expected.
        gradientButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GradientMaker.class));
            }
        });

        // The navigation icon shows a ProfileFragment built with a NavigationListener around this
        // activity, under an empty tag.
        toolbar.setNavigationOnClickListener(v -> {
            ProfileFragment fragment = ProfileFragment.newInstance(new NavigationListener(this));
            fragment.show(getSupportFragmentManager(), "");
        });

        // Looked up before the promo check. That way onDestroy and showHomeFragment still have the
        // view when the early return below skips initAds.
        bannerAd = findViewById(R.id.max_banner_container);
        // With the "promo" extra, the activity opens a store page and returns. This skips the
        // review counter, the ad SDK and the model hand-off, so interstitialAd stays null, and the
        // null checks in onDestroy and onWindowFocusChanged cover that case.
        if (getIntent().getBooleanExtra("promo", false)) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.example.wallpapers.pro"
            )));
            return;
        }

        requestReviewIfDue();

        // The mediation provider is set before initializeSdk. initAds and the model hand-off run
        // only inside its completion callback.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);

        AppLovinSdk.initializeSdk(this, configuration -> {
            initAds();

            // An optional PhoneModel arrives as JSON in the "model" extra. A missing or empty
            // value ends the callback; otherwise Gson parses it and the model is forwarded to
            // DisplayModelWallpaper under "Model".
            String model = getIntent().getStringExtra("model");

            if (model == null || model.isEmpty())
                return;

            PhoneModel phoneModel = new Gson().fromJson(model, PhoneModel.class);

            startActivity(new Intent(this, DisplayModelWallpaper.class).putExtra("Model",
                    phoneModel));
        });
    }

    // override onDestroy()
    @Override
    protected void onDestroy() {
        // The ads exist only if initAds ran, hence the null checks.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Closes only this activity's instance. After a sign-in or logout restart, the static
        // database already points at the new activity's instance, which must stay open.
        ownDatabase.close();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    // override onBackPressed()
    @Override
    public void onBackPressed() {
        // A hidden tab bar means settings, about or profile is on screen, so back returns to home
        // instead of leaving.
        if (tabLayout.getVisibility() != View.VISIBLE) {
            currentPage = 0;
            showHomeFragment();
            return;
        }
        // Two presses within 2000 ms exit. For example, a press at 10000 stores 10000; a second
        // press at 11500 finds 12000 > 11500 and exits, while one at 12500 only shows the toast
        // again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so each toast starts a new 2-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    // override onCreateOptionsMenu()
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_bar, menu);

        MenuItem.OnActionExpandListener expandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                return true;
            }
        };

        MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchItem.setOnActionExpandListener(expandListener);

        Drawable drawable = searchItem.getIcon();
        // mutate gives this icon its own drawable state, so the color filter does not tint other
        // users of the same resource.
        drawable.mutate();

        // Light styling applies when the stored theme is "Light" or AppUtils reports light mode.
        // In that case the icon, the query text and the close button are restyled; otherwise only
        // the icon is tinted.
        if (theme.equals("Light") || AppUtils.isLightMode(this)) {
            drawable.setColorFilter(getResources().getColor(R.color.whiteThemeButtonTint),
                    PorterDuff.Mode.SRC_ATOP);
            // Uses appcompat's internal ids for the SearchView's text field and close button.
            EditText searchEdit = searchView
                    .findViewById(androidx.appcompat.R.id.search_src_text);
            searchEdit.setTextColor(getResources().getColor(R.color.whiteThemeButtonTint));
            searchEdit.setHintTextColor(Color.GRAY);
            ((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).setImageResource(
                    R.drawable.ic_close);
        } else {
            drawable.setColorFilter(getResources().getColor(R.color.light), PorterDuff.Mode.SRC_ATOP);
        }

        searchView.setQueryHint("Search wallpapers...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submitted query opens SearchResult with the "query" extra, then the search
                // field collapses.
                startActivity(new Intent(MainActivity.this, SearchResult.class).putExtra("query", query));
                searchItem.collapseActionView();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches requestStoragePermission. An empty grantResults, as from an
        // interrupted request, is treated like a denial and gets the same toast.
        if (requestCode == 1
                && (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(
                    this,
                    "If you reject permission,you can not download or set wallpaper\n\n"
                            + "Please turn on permissions at [Setting] > [Permission]",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    // override onWindowFocusChanged()
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs each time the window regains focus, such as on return from another activity. The
        // interstitial is offered only once adCounter reaches 5 and the ad is ready; it is shown
        // when the dialog from AppUtils.showAdDialog is dismissed.
        if (hasFocus
                && prefs.getInt("adCounter", 0) >= 5
                && interstitialAd != null
                && interstitialAd.isReady()) {
            AppUtils.showAdDialog(this).setOnDismissListener(dialog -> {
                interstitialAd.showAd();
            });
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void initHome() {
        // A stored column count of 0 or less, including the missing-key default, becomes 2. It is
        // written with commit so the value is on disk immediately.
        int column = prefs.getInt("column", 0);
        if (column <= 0) {
            prefEditor.putInt("column", 2);
            prefEditor.commit();
        }
        // Every few visits the counter is reset and the visit prompt is shown
        if (prefs.getInt("visit", 0) > 5) {
            // onCreate adds 1 per launch, so the count runs 1 to 6. On the sixth launch, 6 > 5
            // resets it to 0 and shows the prompt, which then repeats every sixth launch; promo
            // launches count too, because initHome runs before the promo return.
            prefEditor.putInt("visit", 0);
            prefEditor.apply();
            AppUtils.showVisitPrompt(this);
        }

        // Builds the same transaction as showHomeFragment, putting homeFragment into R.id.content
        // under the tag "home", but leaves the title and visibility as laid out.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.o(R.id.content, homeFragment, "home");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.g();

        // The flag defaults to true and becomes false only when the task succeeds, so a failed
        // attempt runs again on the next initHome.
        if (prefs.getBoolean("NotificationSubs", true)) {
            FirebaseMessaging.getInstance().x("Wallpapers")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                            if (task.isSuccessful()) {
                                prefEditor.putBoolean("NotificationSubs", false);
                                prefEditor.commit();
                            }
                        }
                    });
        }
    }

    /**
     * Home is the only screen that shows the tabs and banner. onBackPressed uses the tab
     * visibility set by the show methods to tell home apart from the other screens.
     */
    final void showHomeFragment() {
        toolbar.setTitle(getResources().getString(R.string.title_home));
        tabLayout.setVisibility(View.VISIBLE);
        bannerAd.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.o(R.id.content, homeFragment, "home");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.g();
    }

    private void requestStoragePermission() {
        // When Android says a rationale is due, a dialog explains the need first. Only "Allow"
        // sends the request with code 1; "Deny" just closes the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            new MaterialAlertDialogBuilder(this).setTitle("Permission needed!")
                    .setMessage(
                            "This permission is required so you can download wallpapers in storage."
                    )
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(
                                    MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1
                            );
                        }
                    }).setNegativeButton("Deny", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Called only from the SDK initialization callback. It loads the banner found in onCreate
     * again, then creates the interstitial, attaches its listener and starts loading it.
     */
    public void initAds() {
        bannerAd = findViewById(R.id.max_banner_container);
        bannerAd.loadAd();

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Displaying or hiding the ad resets adCounter to 0, so onWindowFocusChanged will
                // not offer it again until the counter climbs back to 5.
                prefEditor.putInt("adCounter", 0);
                prefEditor.commit();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                prefEditor.putInt("adCounter", 0);
                prefEditor.commit();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Same pattern as the other show methods: title, hidden tabs and banner, then settingsFragment
     * under the tag "settings".
     */
    public void showSettingsFragment() {
        toolbar.setTitle(getResources().getString(R.string.settings));
        tabLayout.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.o(R.id.content, settingsFragment, "settings");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.g();
    }

    /**
     * Shows aboutFragment under the tag "about", with the tabs and banner hidden.
     */
    final void showAboutFragment() {
        toolbar.setTitle(getResources().getString(R.string.about));
        tabLayout.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.o(R.id.content, aboutFragment, "about");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.g();
    }

    /**
     * Shows profileFragment, the ProfileListFragment, under the tag "profile", with the tabs and
     * banner hidden.
     */
    final void showProfileFragment() {
        toolbar.setTitle(getResources().getString(R.string.profile));
        tabLayout.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.o(R.id.content, profileFragment, "profile");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.g();
    }

    // Asks for an in-app review once the launch counter reaches 5
    private void requestReviewIfDue() {
        // Worked cycle: launches 1 to 5 store 1 to 5; launch 6 reads 5, requests a review and
        // stores 6; launch 7 reads 6, resets it to 0 and stores 1. A review is therefore requested
        // every sixth counted launch.
        int reviewCount = prefs.getInt("review_counter", 0);
        if (reviewCount > 5) {
            prefEditor.putInt("review_counter", 0).commit();
            reviewCount = prefs.getInt("review_counter", 0);
        }
        if (reviewCount == 5) {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            // The counter advances before the asynchronous request, so a failed or ignored flow
            // still moves past 5.
            prefEditor.putInt("review_counter", reviewCount + 1).apply();
            com.google.android.play.core.tasks.Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(com.google.android.play.core.tasks.Task<ReviewInfo> task) {

                    if (task.isSuccessful()) {
                        reviewInfo = task.getResult();
                        com.google.android.play.core.tasks.Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(com.google.android.play.core.tasks.Task<Void> task) {
                                // Completing the flow only logs task.isSuccessful after 10 ms on
                                // the main looper; nothing else depends on it.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d(
                                                "ReviewFlow",
                                                " = " + task.isSuccessful()
                                        );
                                    }
                                }, 10);
                            }
                        });
                    } else {
                        reviewInfo = null;
                    }
                }
            });
        } else {
            prefEditor.putInt("review_counter", reviewCount + 1).apply();
        }
    }

    final void startSignIn() {
        // The client is rebuilt on every call. Request code 7 routes the result to
        // onActivityResult.
        initSignInClient();
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 7);
    }

    private void initSignInClient() {
        // The loading dialog is created and shown only while the field is null; every path in
        // handleSignInResult dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        // Default sign-in plus email, which handleSignInResult sends to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, gso);
    }

    // override onActivityResult()
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            // Any failure inside the result intent surfaces later as the ApiException thrown by
            // getResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {

            // getResult throws ApiException when sign-in failed or was cancelled. The catch below
            // then shows the status-code string instead of calling the server.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            ApiService apiService = ApiClient.getClient().create(ApiService.class);

            // The server login sends the given name, family name, email, a fixed "N/A" and the
            // Google account id. The response is handled asynchronously on Retrofit's callback.
            apiService.loginUser(
                    account.getGivenName(), account.getFamilyName(),
                    account.getEmail(), "N/A",
                    account.getId()
            ).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(
                        Call<UserResponse> call,
                        Response<UserResponse> response
                ) {
                    UserResponse userResponse = response.body();
                    if (userResponse != null) {
                        // Code 0 is the success value. Any other code signs out of Google and
                        // toasts the server's own message.
                        if (userResponse.code == 0) {

                            // A login for an account whose status is not "Active" is undone: the
                            // Google session is signed out and no user is stored.
                            if (!userResponse.user.status.equals("Active")) {
                                progressDialog.dismiss();
                                signInClient.signOut();
                                AppUtils.showMessageDialog(
                                        MainActivity.this,
                                        "Account Deactivated",
                                        "Your account has been deactivated by the administrator. "
                                                + "For more information, Please contact us at "
                                                + "support@mail.example."
                                );
                                return;
                            }

                            String user = new Gson().toJson(
                                    userResponse,
                                    UserResponse.class
                            );

                            // The user is saved before favorites are fetched. The favorites
                            // failure path removes it again, so a half-finished login leaves no
                            // user behind.
                            prefEditor.putString("User", user);
                            prefEditor.commit();

                            apiService.getFavorites(userResponse.user.id)
                                    .enqueue(new Callback<WallpaperResponse>() {
                                        @Override
                                        public void onResponse(
                                                Call<WallpaperResponse> favoritesCall,
                                                Response<WallpaperResponse> response
                                        ) {
                                            // The dialog is dismissed whether or not the body
                                            // holds favorites.
                                            progressDialog.dismiss();
                                            WallpaperResponse wallpaperResponse = response.body();

                                            // A null body or a null list leaves the local
                                            // favorites untouched, and the activity still restarts
                                            // as signed in.
                                            if (wallpaperResponse != null
                                                    && wallpaperResponse.getWallpapers() != null) {
                                                // The server's list replaces the local one only once it has arrived.
                                                database.favoriteDao().deleteAll();
                                                for (Wallpaper wallpaper : wallpaperResponse.getWallpapers()) {
                                                    MainActivity.database.favoriteDao()
                                                            .insert(wallpaper);
                                                }
                                            }

                                            // Starting a new MainActivity and finishing this one
                                            // rebuilds the screen as signed in. The new instance
                                            // reassigns the static database, which is why
                                            // onDestroy closes ownDatabase.
                                            startActivity(new Intent(MainActivity.this,
                                                    MainActivity.class));
                                            finish();
                                            Toast.makeText(
                                                    MainActivity.this,
                                                    userResponse.message,
                                                    Toast.LENGTH_SHORT
                                            ).show();
                                        }

                                        @Override
                                        public void onFailure(
                                                Call<WallpaperResponse> favoritesCall,
                                                Throwable throwable
                                        ) {
                                            progressDialog.dismiss();
                                            // A favorites failure rolls back the whole login: the
                                            // Google session is signed out and the stored user is
                                            // removed.
                                            signInClient.signOut();
                                            prefEditor.remove("User").commit();

                                            Toast.makeText(
                                                    MainActivity.this,
                                                    "Error occurred. Please try again.",
                                                    Toast.LENGTH_SHORT
                                            ).show();
                                        }
                                    });
                        } else {
                            // The server rejected the login; the Google session is ended so that
                            // the next attempt starts fresh.
                            progressDialog.dismiss();
                            signInClient.signOut();
                            Toast.makeText(MainActivity.this, userResponse.message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A response without a parseable body, for example an HTTP error, is
                        // handled like a network failure.
                        progressDialog.dismiss();
                        signInClient.signOut();
                        Toast.makeText(
                                MainActivity.this,
                                "Error occurred. Please try again.",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable throwable) {
                    // Network or conversion failure on the login call: dismiss the dialog, sign
                    // out and show a generic error.
                    progressDialog.dismiss();
                    signInClient.signOut();

                    Toast.makeText(
                            MainActivity.this,
                            "Error occurred. Please try again.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            });
        } catch (ApiException e) {

            progressDialog.dismiss();
            Toast.makeText(
                    this,
                    GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode()),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private void logout() {
        // Always replaces the dialog, so initSignInClient below will not create a second one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging out...");
        progressDialog.show();

        // signInClient exists only if a sign-in already ran in this activity instance.
        if (signInClient == null) {
            initSignInClient();
        }
        // Tying the listener to this activity drops it if the activity stops before revokeAccess
        // completes.
        signInClient.revokeAccess().addOnCompleteListener(this, task -> {
            progressDialog.dismiss();
            if (task.isSuccessful()) {
                // Logout stores an empty string, while a failed favorites fetch removes the key,
                // so "User" may be either absent or empty when nobody is signed in.
                prefEditor.putString("User", "");
                prefEditor.commit();

                // Local favorites belong to the signed-out user and are cleared before the
                // restart.
                database.favoriteDao().deleteAll();
                Toast.makeText(MainActivity.this, "You have been logged out.",
                        Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
            } else {
                Toast.makeText(
                        MainActivity.this, "Error occurred.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * true starts Google sign-in; false revokes access and clears local user data.
     */
    @Override
    public void onLoginToggle(boolean isSignIn) {
        if (isSignIn)
            startSignIn();
        else
            logout();
    }

    // Shows the no-internet banner while the device is offline
    public class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Private constructor: only the enclosing activity creates it, as an inner class tied to
         * that instance's noInternetText.
         */
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Queries the current connectivity on each broadcast instead of reading the intent's
            // extras.
            noInternetText.setVisibility(NetworkUtils.isConnected(context) ? View.GONE : View.VISIBLE);
        }
    }
}
