/*
 * Hosts the main screen. onCreate inflates MainBinding and wires the toolbar, the drawer menu and
 * the NavController. It then creates the Google sign-in client and its result launcher, and
 * collects MainActivityViewModel's events and loading state. Sign-in and sign-out go out through
 * the client and come back to MainActivityAuthCallback, while the view model's events close the
 * progress dialog. Without premium, an interstitial is loaded once and shown from onResume when
 * the DataStore counter reaches AD_THRESHOLD.
 */
package com.vellavia.pritavel.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.constants.BrandNames
import app.ext.createProgressDialog
import app.ext.dataStore
import app.ext.isAdFree
import app.ext.openSocialLink
import app.ext.showAdProgressDialog
import app.ext.showToast
import app.pritavel.di.ActionMainActivityToModelWallpaper
import app.ui.activity.RateMenuListener
import app.ui.activity.AdDismissListener
import app.ui.activity.FeedbackMenuListener
import app.ui.activity.HiltMainActivity
import app.ui.activity.MenuClickListener
import app.ui.activity.NavDestinationListener
import app.ui.activity.ShareMenuListener
import coil.load
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.gson.Gson
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.databinding.MainBinding
import com.vellavia.pritavel.databinding.NavHeaderMainBinding
import com.vellavia.pritavel.ui.home.about.AboutFragment
import com.vellavia.pritavel.ui.model.Model
import com.vellavia.pritavel.ui.search.SearchWallpaperFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listener.SignInSignOutListener
import navigation.CategoryWallpapersAction

/**
 * The program's start: drawer, toolbar and the main navigation host. It signs the user in and out
 * for its screens and acts on a notification's extras (category, model, promo).
 */
class MainActivity : HiltMainActivity(), SignInSignOutListener {

    lateinit var binding: MainBinding

    /**
     * Stays null for an ad-free user, since initAds is then never called; onResume reads it
     * through a safe call.
     */
    @JvmField
    var interstitialAd: MaxInterstitialAd? = null

    /**
     * Created in onCreate; isLoading and signOut show it, and the Dismiss and RestartActivity
     * events dismiss it.
     */
    lateinit var progressDialog: AlertDialog

    val viewModel by viewModels<MainActivityViewModel>()

    private lateinit var navController: NavController
    private lateinit var signInClient: GoogleSignInClient
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressDialog = createProgressDialog()

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // Added before setGraph, so the listener also hears the start destination that setGraph
        // navigates to.
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
        navController.setGraph(R.navigation.main_navigation)
        // Menu items whose ids match destinations navigate through the controller. The five items
        // below get their own click listeners, each handed the drawer.
        binding.navView.setupWithNavController(navController)
        val drawer = binding.drawerLayout
        binding.navView.menu.apply {
            findItem(R.id.rate).setOnMenuItemClickListener(RateMenuListener(this@MainActivity, drawer))
            findItem(R.id.feedback).setOnMenuItemClickListener(FeedbackMenuListener(this@MainActivity, drawer))
            findItem(R.id.premium).setOnMenuItemClickListener(MenuClickListener(this@MainActivity, drawer, 0))
            findItem(R.id.social_page).setOnMenuItemClickListener(MenuClickListener(this@MainActivity, drawer, 1))
            findItem(R.id.share).setOnMenuItemClickListener(ShareMenuListener(this@MainActivity, drawer))
        }

        // requestEmail makes the account's email available for the drawer header.
        signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        // Registered in onCreate, because a result launcher has to be registered before the
        // activity starts. The same callback class also serves as the sign-out completion listener
        // in signOut.
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityAuthCallback(this) as ActivityResultCallback<ActivityResult>)

        lifecycleScope.launch {
            viewModel.events.collect { event ->
                // Dismiss ends a sign-in that the service refused or failed: Google's account goes too.
                if (event is MainActivityViewModel.UiEvent.Dismiss) signInClient.signOut()
                when (event) {
                    is MainActivityViewModel.UiEvent.ShowMessage -> showToast(event.msg)
                    is MainActivityViewModel.UiEvent.Dismiss -> progressDialog.dismiss()
                    is MainActivityViewModel.UiEvent.RestartActivity -> {
                        progressDialog.dismiss()
                        showToast(event.msg)
                        // Finishing before starting the new instance leaves a single MainActivity,
                        // whose onCreate sets up the header, ads and menu again.
                        finish()
                        startActivity(Intent(this@MainActivity, MainActivity::class.java))
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Only true is acted on. A false value never hides the dialog; it closes through the
            // Dismiss and RestartActivity events.
            viewModel.isLoading.collect { if (it) progressDialog.show() }
        }

        // Fills the header before any sign-in in this session, from the account Google kept from
        // an earlier one.
        updateProfileUi(GoogleSignIn.getLastSignedInAccount(this))
        if (!isAdFree()) initAds()
        // savedInstanceState is null only on a first creation, so a recreated activity does not
        // repeat the notification's navigation.
        if (savedInstanceState == null) openNotificationExtras(intent)
    }

    /** A notification's extras: a model or a category to open, or the promotion of the full version. */
    private fun openNotificationExtras(intent: Intent) {
        intent.getStringExtra("model")?.let {
            // The model extra holds JSON, which Gson turns into a Model before navigating.
            navController.navigate(ActionMainActivityToModelWallpaper(Gson().fromJson(it, Model::class.java)))
        }
        intent.getStringExtra("category")?.let {
            // Only the extra's string is used: the Category gets it in the second field, with
            // zeros and an empty string elsewhere.
            navController.navigate(CategoryWallpapersAction(Category(0, it, "", 0, 0, 0)))
        }
        // The extras are independent: an intent carrying both model and category navigates twice,
        // and the category screen ends on top.
        if (intent.getBooleanExtra("promo", false)) openSocialLink(AboutFragment.SocialType.PRO)
    }

    private fun initAds() {
        interstitialAd = MaxInterstitialAd(getString(R.string.interstitial_ad_unit), this).apply {
            // The listener receives both the activity and the ad. loadAd starts loading at once,
            // and onResume later checks isReady.
            setListener(MainActivityInterstitialListener(this@MainActivity, this))
            loadAd()
        }
    }

    /** Every few previews opened, a user without premium sees the interstitial. */
    override fun onResume() {
        super.onResume()
        if (isAdFree()) return
        lifecycleScope.launch {
            // Reads one snapshot of the counter, 0 when unset. Example: at 4 nothing happens; at 5
            // with a loaded ad the ad progress dialog shows; at 5 before the ad is ready, nothing
            // happens until a later resume.
            val count = dataStore.data.first()[BrandNames.AD_COUNTER] ?: 0
            if (count >= AD_THRESHOLD && interstitialAd?.isReady == true) {
                showAdProgressDialog().setOnDismissListener(AdDismissListener(this@MainActivity))
            }
        }
    }

    /** Called when the interstitial shows: the count of previews starts again. */
    fun resetAdCounter() {
        lifecycleScope.launch { dataStore.edit { it[BrandNames.AD_COUNTER] = 0 } }
    }

    fun updateProfileUi(account: GoogleSignInAccount?) {
        // The header is bound anew on each call from navView's first header view. A null account
        // falls back to the app name, and without a photo URL the image is left as it was.
        val header = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))
        header.headerName.text = account?.displayName ?: getString(R.string.app_name)
        header.headerEmail.text = account?.email ?: ""
        account?.photoUrl?.let { header.headerImage.load(it) }
    }

    override fun signIn() {
        // The result comes back through signInLauncher to MainActivityAuthCallback.
        signInLauncher.launch(signInClient.signInIntent)
    }

    override fun signOut() {
        progressDialog.show()
        signInClient.signOut().addOnCompleteListener(MainActivityAuthCallback(this) as OnCompleteListener<Void>)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                SearchWallpaperFragment().show(supportFragmentManager, SearchWallpaperFragment::class.java.simpleName)
                true
            }
            android.R.id.home -> {
                // Inner screens go back; the others open the drawer.
                if (navController.currentDestination?.id in INNER_SCREENS) navController.navigateUp()
                else binding.drawerLayout.openDrawer(GravityCompat.START)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val AD_THRESHOLD = 5
        /**
         * Destinations where the toolbar's home button means up instead of the drawer; any other
         * destination, or none, opens the drawer.
         */
        private val INNER_SCREENS = setOf(R.id.categoryWallpaperFragment, R.id.donationFragment, R.id.modelWallpaperFragment, R.id.userDataFragment)
    }
}
