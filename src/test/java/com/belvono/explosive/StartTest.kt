/*
 * Starts the app the way the launcher does. It checks that the application is an AppKey and that
 * the launch intent targets SplashScreenActivity. It then runs the splash until it starts
 * ActivityPreview and finishes. The wait polls wall-clock time up to a 10 s cap, and the test
 * requires that at least 3.5 s passed before the preview appeared.
 */
package com.belvono.explosive

import android.os.Looper
import com.belvono.explosive.app.AppKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's start command: the launcher entry opens the splash, which hands on to the preview. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsSplashThenPreview() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppKey)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val started = System.currentTimeMillis()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val shadow = shadowOf(splash)
        // Nothing may be started right after setup, so the hand-off to the preview has to come
        // later.
        assertNull(shadow.peekNextStartedActivity())
        // Each pass sleeps 50 ms of real time, then runs whatever is queued on the main looper.
        // The loop stops once an activity is started or 10 s have elapsed.
        while (shadow.peekNextStartedActivity() == null && System.currentTimeMillis() - started < 10_000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the cap was reached with nothing started, this check passes, but the next line fails
        // because no intent was started.
        assertTrue(System.currentTimeMillis() - started >= 3500)
        assertEquals(ActivityPreview::class.java.name, shadow.nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
