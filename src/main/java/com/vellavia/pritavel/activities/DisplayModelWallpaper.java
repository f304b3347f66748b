/*
 * Shows the wallpaper tabs for one phone model, reading a serialized PhoneModel from the intent's
 * "Model" extra to fill the category and model titles, alongside a banner ad and an interstitial
 * ad. onCreate runs in a fixed order: preferences, theme, layout, toolbar, initAds, then the pager
 * and tabs. The "adCounter" value lives in the "PritaVel" preferences file rather than in a field,
 * so it outlives this screen. It gates the interstitial on focus gain and is reset to 0 by the ad
 * listener. Both ads are destroyed in onDestroy.
 */
package com.vellavia.pritavel.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.vellavia.pritavel.adapters.ModelPagerAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.PhoneModel;
import com.vellavia.pritavel.utils.AppUtils;

public class DisplayModelWallpaper extends AppCompatActivity {

    /**
     * Kept as fields because the anonymous ad listener writes through the editor long after
     * onCreate returns.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private MaxInterstitialAd interstitialAd;
    private MaxAdView bannerAd;

    /**
     * findViewById here depends on setContentView having already run; otherwise bannerAd is null
     * and loadAd throws.
     */
    public void initAds() {
        bannerAd = findViewById(R.id.max_banner_container);
        bannerAd.loadAd();
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);

        // Load and click callbacks are empty, so readiness is checked by polling isReady in
        // onWindowFocusChanged.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Resetting on both display and hide means a counter of 9 drops to 0 as soon as
                // the ad appears, before the user closes it.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("PritaVel", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        // Must precede setContentView so the layout inflates with the chosen theme.
        AppUtils.applyTheme(DisplayModelWallpaper.this);
        setContentView(R.layout.activity_display_model_wallpaper);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().s(true);
            getSupportActionBar().t(true);
        }
        AppUtils.styleToolbar(toolbar);

        initAds();

        TextView totalText = findViewById(R.id.total);
        totalText.setBackgroundResource(R.drawable.button_boarder);
        ViewPager viewPager = findViewById(R.id.viewPagerCW);

        ModelPagerAdapter pagerAdapter = new ModelPagerAdapter(getSupportFragmentManager());
        // Retains two pages on each side of the visible one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        Intent intent = getIntent();
        // The launching intent must carry a PhoneModel under "Model"; a null here makes the
        // getCategory call below throw.
        PhoneModel phoneModel = (PhoneModel) intent.getSerializableExtra("Model");

        TextView categoryName = findViewById(R.id.category_name);
        TextView modelName = findViewById(R.id.model_name);

        categoryName.setText(phoneModel.getCategory());
        modelName.setText(phoneModel.getName());

        TabLayout tabLayout = findViewById(R.id.ctab);
        // Called after the adapter is set, because the tabs read their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards an activity torn down before initAds assigned either ad.
        if(bannerAd != null) {
            bannerAd.destroy();
        }
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Handles the Up arrow by finishing; other items fall through to the superclass.
        if(id==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Show the interstitial once the stored counter reaches 5, after the dialog is dismissed
        if (hasFocus) {
            // The threshold is inclusive: a stored 5 passes, while 4 does not.
            if (prefs.getInt("adCounter", 0) >= 5) {
                if (interstitialAd != null) {
                    // isReady is false while loading or after a failed load, so the loading dialog
                    // is skipped rather than shown with nothing to follow.
                    if(interstitialAd.isReady()) {
                        AppUtils.showAdLoadingDialog(DisplayModelWallpaper.this)
                                .setOnDismissListener(dialog -> interstitialAd.showAd());
                    }
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
