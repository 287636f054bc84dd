/*
 * Robolectric tests of the download button on ActivityStep5. With storage permission granted, a
 * tap copies every root asset whose name contains a dot into the external Download folder,
 * overwriting existing files, and shows a toast and one notification. Without the permission, the
 * tap only requests it, and copying waits for a granted result with the matching request code.
 * Each test gets a fresh activity and folder from the fields. tapDownload drives the button, and
 * assertAssetsCopied compares the folder with the assets byte for byte.
 */
package com.belvono.explosive

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The download screen copies the app's assets, asking for storage first when needed. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    // A phone has the public Download folder; Robolectric's external storage starts empty.
    private val downloads = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
        .apply { mkdirs() }
    /**
     * setup() takes the activity through create, start and resume, so the button exists before it
     * is tapped.
     */
    private val step = Robolectric.buildActivity(ActivityStep5::class.java).setup().get()
    // Robolectric also lists the framework's assets by their paths; the root ones have no slash.
    private val dottedAssets = app.assets.list("")!!.filter { '/' !in it && '.' in it }

    private fun tapDownload() = step.findViewById<View>(R.id.button_download).performClick()

    /**
     * Set equality means any extra file left in the folder fails the check. The non-empty check
     * stops the comparison passing trivially when no asset matches the filter.
     */
    private fun assertAssetsCopied() {
        assertTrue(dottedAssets.isNotEmpty())
        assertEquals(dottedAssets.toSet(), downloads.list()!!.toSet())
        for (name in dottedAssets) {
            assertArrayEquals(name, app.assets.open(name).readBytes(), File(downloads, name).readBytes())
        }
    }

    @Test
    fun grantedDownloadOverwritesFilesAndNotifies() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Seeds a stale file under the first asset's name, so the byte comparison passes only if
        // the download fully replaces an existing file.
        File(downloads, dottedAssets.first()).writeText("an older, longer file of the same name ".repeat(20))

        tapDownload()

        assertAssetsCopied()
        assertEquals(app.getString(R.string.saved_in_downloads), ShadowToast.getTextOfLatestToast())
        // single() fails if no notification was posted or more than one was.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("notifications", notification.channelId)
        assertEquals(app.getString(R.string.notif_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.notif_body), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun withoutPermissionAsksAndCopiesOnceGranted() {
        tapDownload()

        // The folder must still be empty, since the tap without permission only asks for it.
        assertEquals(0, downloads.list()!!.size)
        val request = shadowOf(step).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
        // The grant is applied before the result is delivered, so a permission check made during
        // the callback also succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        step.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertAssetsCopied()
    }

    @Test
    fun deniedEmptyOrForeignResultShowsErrorAndCopiesNothing() {
        tapDownload()
        val request = shadowOf(step).lastRequestedPermission
        // Three failing outcomes: a denial, an empty grant array, and a granted result carrying a
        // different request code. Each must show permission_error.
        val results = listOf(
            request.requestCode to intArrayOf(PackageManager.PERMISSION_DENIED),
            request.requestCode to intArrayOf(),
            request.requestCode + 1 to intArrayOf(PackageManager.PERMISSION_GRANTED))
        for ((code, grants) in results) {
            // Clearing toasts makes each case prove its own error message rather than pass on the
            // one from the case before.
            ShadowToast.reset()
            step.onRequestPermissionsResult(code, request.requestedPermissions, grants)
            assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(0, downloads.list()!!.size)
    }
}
