package com.vellavia.pritavel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Whether the device is online, and the notices shown when it is not or a request failed. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static void showNoInternet(Activity activity) {
        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
    }

    public static void showNoNetwork(Activity activity) {
        showNoInternet(activity);
    }

    public static void showNoConnectionMessage(Activity activity) {
        showNoInternet(activity);
    }

    public static void showErrorMessage(Activity activity) {
        Toast.makeText(activity, "Error occurred. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
