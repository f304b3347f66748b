/*
 * Sets up app-wide state when the process starts. It applies the saved night-mode choice and
 * starts the ad SDK unless the app is ad-free. It also subscribes once to a messaging topic,
 * recording success in preferences. WorkManager gets its configuration here, built around the
 * workerFactory field. The constructor stores the object in static fields, which AppContextHelper
 * reads on every call to reach the application context.
 */
package com.vellavia.pritavel;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.pritavel.di.HiltApplication;

import app.ext.AppExtensionsKt;

import workers.InjectingWorkerFactory;

public final class App extends HiltApplication implements Configuration.Provider {

    /**
     * Read every time WorkManager asks for its configuration, so it must hold the intended factory
     * before that first request.
     */
    public InjectingWorkerFactory workerFactory;

    /**
     * Assigned in the constructor; AppContextHelper dereferences it at call time, so helper calls
     * work only once the application object exists.
     */
    public static App instance;
    /**
     * The same application object, under the name the view models and the repository use.
     */
    public static App context;
    /**
     * Created at class initialisation, before any App instance exists; that works because its
     * methods look up instance only when called.
     */
    public static final AppContextHelper appHelper = new AppContextHelper();

    public App() {
        instance = this;
        context = this;
    }

    @NonNull
    public static Context getAppContext() {
        return appHelper.getAppContext();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(workerFactory);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The default index is 1 from Android 10 on and 0 below; both map to MODE_NIGHT_NO in the
        // switches, so a fresh install starts light on every version.
        int theme;
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) theme = 1;
        else theme = 0;
        // A stored key_theme value replaces the version-based default.
        theme = AppExtensionsKt.getAppPrefs(this).getInt("key_theme", theme);
        // From Android 10 on index 0 follows the system, so the saved index maps to other night modes there
        if (sdkInt >= Build.VERSION_CODES.Q) {
            // Index 0 follows the system, 1 is light, 2 is dark; any other stored value makes no call.
            switch (theme) {
                case 0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                case 1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                case 2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            // Below Android 10 only 0 (light) and 1 (dark) are known; a stored 2 or any other
            // value makes no call, leaving AppCompat's default night mode.
            switch (theme) {
                case 0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                case 1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
        if (!AppExtensionsKt.isAdFree(this))
            AudienceNetworkAds.initialize(this);

        // The flag is written only in the success callback, so a failed subscription is retried on
        // the next start and a successful one is not repeated.
        if (!AppExtensionsKt.getAppPrefs(this).getBoolean("key_notification_subscribed", false))
            FirebaseMessaging.getInstance().subscribeToTopic("Wallpapers")
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            AppExtensionsKt.getAppPrefs(App.this).edit().putBoolean("key_notification_subscribed", true).apply();
                        }
                    });
    }

    /**
     * Each method resolves the context through instance at call time, so the helper holds no state
     * of its own.
     */
    public static final class AppContextHelper {

        @NonNull
        public Context getAppContext() {
            return instance.getApplicationContext();
        }

        public int getColor(int id) {
            return ContextCompat.getColor(getAppContext(), id);
        }

        @NonNull
        public Context getContext() {
            return getAppContext();
        }

        /**
         * getString and getContext only forward to getResourceString and getAppContext.
         */
        @NonNull
        public String getString(int id) {
            return getResourceString(id);
        }

        @NonNull
        public String getResourceString(int id) {
            return getAppContext().getResources().getString(id);
        }

    }
}
