/*
 * Starts the application under Robolectric and checks its process-wide wiring: the static
 * instance, a cached component, WorkManager's injecting factory, and the subscription flag written
 * to preferences.
 */
package com.vellavia.pritavel

import org.robolectric.RuntimeEnvironment
import androidx.work.WorkerFactory
import app.pritavel.di.AppComponent
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import workers.InjectingWorkerFactory

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsWithItsComponentAndWorkerFactory() {
        val app = (RuntimeEnvironment.getApplication() as App)
        assertSame(app, App.instance)
        // one component for the process, built on first use
        val component = app.generatedComponent()
        assertTrue(component is AppComponent)
        // A second call must return the identical object, so the component is built once and then
        // reused.
        assertSame(component, app.generatedComponent())
        // WorkManager gets the factory that builds the auto wallpaper changer with its dependencies
        val factory: WorkerFactory = app.workManagerConfiguration.workerFactory
        assertTrue(factory is InjectingWorkerFactory)
        assertSame(app.workerFactory, factory)
        // the topic subscription ran and was recorded
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The main-looper idle above runs work posted during start before the flag is read; mode 0
        // is MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("PritaVel", 0).getBoolean("key_notification_subscribed", false))
    }
}
