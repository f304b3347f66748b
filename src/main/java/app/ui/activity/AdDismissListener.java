/*
 * Shows the activity's interstitial ad when a dialog is dismissed, if the activity's ad field is
 * set.
 */
package app.ui.activity;

import android.content.DialogInterface;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vellavia.pritavel.ui.activity.MainActivity;


public final class AdDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MaxInterstitialAd maxInterstitialAd = activity.interstitialAd;
        // The field is read at dismissal, not at construction, so an ad set later is still shown;
        // a null field does nothing.
        if (maxInterstitialAd != null) {
            maxInterstitialAd.showAd();
        }
    }

    public AdDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
