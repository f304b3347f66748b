/*
 * Opens the donation destination in MainActivity and waits for its image. It then checks that the
 * wallpaper the view model holds belongs to the brand at index 4 and that the intro text is
 * filled.
 */
package com.vellavia.pritavel.ui.donation

import android.os.Looper
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.constants.BrandNames
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.WallpaperServer

/** The donation screen in MainActivity's navigation, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonationScreenTest {
    @Test
    fun showsAWallpaperOfTheNamedBrand() {
        WallpaperServer.ensureStarted()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.donationFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as DonationFragment
        // viewModels on the fragment reads that fragment's ViewModelStore, so this is the same
        // instance the screen itself uses.
        val viewModel by fragment.viewModels<DonationViewModel>()
        // Up to 300 rounds of idling and a 10 ms sleep; once the drawable is set, the remaining
        // rounds do nothing.
        repeat(300) {
            if (fragment.binding.imageView.drawable == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // Pins what entry 4 of BrandNames.brands is, so the category check below compares against
        // a known name.
        assertEquals("Asus", BrandNames.brands[4])
        assertEquals(BrandNames.brands[4], viewModel.wallpaper.value!!.category)
        assertNotNull(fragment.binding.imageView.drawable)
        assertTrue(fragment.binding.introMessage.text.isNotBlank())
    }
}
