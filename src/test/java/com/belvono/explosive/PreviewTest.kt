/*
 * Taps ActivityPreview's buttons and reads the intent each tap started. Both guide buttons must
 * open ActivityStep1. Rate must open a market details link for the package, or the https store
 * page when no activity can handle that link. The activity is built once per test by the field.
 */
package com.belvono.explosive

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The preview's guide buttons and the rate button. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val preview = Robolectric.buildActivity(ActivityPreview::class.java).setup().get()

    private fun tap(id: Int): Intent {
        preview.findViewById<View>(id).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each tap is checked
        // against its own start.
        return shadowOf(preview).nextStartedActivity
    }

    @Test
    fun guideButtonsOpenStep1() {
        for (id in intArrayOf(R.id.button_how_to_install, R.id.button_download)) {
            assertEquals(ActivityStep1::class.java.name, tap(id).component!!.className)
        }
    }

    @Test
    fun rateOpensStoreApp() {
        val intent = tap(R.id.button_rate)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.belvono.explosive", intent.dataString)
    }

    @Test
    fun rateFallsBackToWebStoreWithoutStoreApp() {
        // Registers a browser whose filter accepts only https VIEW intents, so the market link has
        // no matching activity.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packageManager = shadowOf(preview.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // With activity checking on, a start that no registered activity matches throws instead of
        // being recorded. The test expects the https link as the intent that was started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        val intent = tap(R.id.button_rate)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.belvono.explosive", intent.dataString)
    }
}
