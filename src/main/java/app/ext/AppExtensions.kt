/*
 * Extension helpers on Context and Activity for dialogs, stored settings, screen size, sign-in
 * state, outside intents and system bars. The functions do not call one another, except that
 * isAdFree and getUserId both read the SharedPreferences file from getAppPrefs. The DataStore
 * named "settings" is a separate store. The ad dialog shows itself and closes on a timer, while
 * the progress dialog is returned unshown, so the caller must show and dismiss it.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.home.about.AboutFragment

/**
 * Returned unshown and not cancelable, so back presses and outside taps never close it; no dim
 * plus a transparent window leaves only the layout visible.
 */
fun Context.createProgressDialog() = MaterialAlertDialogBuilder(this).setView(R.layout.progress_dialog).create().apply {
    setCancelable(false)
    window?.apply {
        setDimAmount(0f)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

fun Context.showAdProgressDialog() = MaterialAlertDialogBuilder(this).setView(R.layout.layout_ad_progress_dialog_view).create().apply {
    setCancelable(false)
    window?.apply {
        // 0.85 darkens most of the screen behind the ad dialog, unlike the undimmed progress
        // dialog.
        setDimAmount(0.85f)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    // Shown at once, then closed on the main thread 1500 ms later, so callers get a dialog that is
    // already showing.
    show()
    // A screen rebuilt meanwhile has already taken the dialog's window away.
    Handler(Looper.getMainLooper()).postDelayed({ if (window?.decorView?.isAttachedToWindow == true) dismiss() }, 1500)
}

/**
 * The delegate gives one DataStore per file name for the process, kept apart from getAppPrefs.
 */
val Context.dataStore by preferencesDataStore(name = "settings")

fun Context.getAppPrefs(): SharedPreferences = getSharedPreferences("PritaVel", Context.MODE_PRIVATE)

fun Context.getRealScreenSize() = Point().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Context.display throws for contexts with no display, and runCatching then leaves the
            // Point at 0,0.
            runCatching { display }.getOrNull()?.getRealSize(this)
        } else {
            val window = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            window.defaultDisplay.getRealSize(this)
        }
    }

/**
 * The Rect only carries the size; the application context's default display gives the full
 * physical metrics, not this window's.
 */
fun Context.getScreenSize() = Rect().let { rect ->
        val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(outMetrics)
        rect.set(0, 0, outMetrics.widthPixels, outMetrics.heightPixels)
        Point(rect.width(), rect.height())
    }

/**
 * Reads false when the key was never written.
 */
fun Context.isAdFree() = getAppPrefs().getBoolean("ad_free", false)

/**
 * Gives "N/A" when no id is stored.
 */
fun getUserId(context: Context) = context.getAppPrefs().getString("user_id", "N/A")!!

val Context.isSignedIn: Boolean get() {
    // True whenever Google Sign-In holds a cached last account for this app.
    return GoogleSignIn.getLastSignedInAccount(this) != null
}

fun Context.openPlayStore() = startActivity(Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
})

fun Context.sendFeedbackEmail(subject: String, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a mailto: URI narrows the chooser to email apps.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, getString(R.string.send_via)))
}

fun Context.openSocialLink(type: AboutFragment.SocialType) {
    // The exhaustive when makes any new SocialType constant fail to compile until it gets a link.
    val uri = when (type) {
        AboutFragment.SocialType.FACEBOOK -> "https://www.facebook.com/example.developer"
        AboutFragment.SocialType.INSTAGRAM -> "https://www.instagram.com/example_app"
        AboutFragment.SocialType.LINKEDIN -> "https://www.linkedin.com/in/example-developer"
        AboutFragment.SocialType.PRO -> "https://play.google.com/store/apps/details?id=com.example.app.pro"
    }
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(uri)
    })
}

fun Context.showToast(any: Any, duration: Int = Toast.LENGTH_SHORT) {
    // toString lets any value be shown, e.g. the Int 5 shows "5".
    Toast.makeText(this, any.toString(), duration).show()
}

/**
 * Lets the activity draw behind a transparent status bar.
 */
fun prepareActivity(activity: Activity) = activity.window.run {
    // With this false, content lays out under the bars and views must handle insets themselves.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
}

/**
 * Shows or hides the status and navigation bars.
 */
fun Activity.setSystemUiVisible(visible: Boolean) = WindowInsetsControllerCompat(window, window.decorView).run {
    // systemBars covers both the status and navigation bars at once.
    if (visible) show(WindowInsetsCompat.Type.systemBars()) else hide(WindowInsetsCompat.Type.systemBars())
}

/**
 * Dark status bar icons for a light background (true), light icons for a dark one (false).
 */
fun Activity.setLightStatusBar(light: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
}
