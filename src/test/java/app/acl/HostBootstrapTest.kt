/*
 * Robolectric tests of HostManager.initHost and AppGlobals.requestConfig against a local
 * BackendServer that is started fresh for each test. Each test sets ApiHolder.bootBaseUrls before
 * calling initHost, and tearDown stops the server and resets ApiHolder, so the host one test picks
 * does not carry into the next.
 */
package app.acl

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.api.ApiHolder
import app.error.CodeException
import app.result.Result
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/** S1: the host bootstrap (hello over the boot URLs) and the remote config. */
@RunWith(RobolectricTestRunner::class)
class HostBootstrapTest {
    private lateinit var backend: BackendServer
    /**
     * Built lazily, on first use, so tests that never need the activity do not create one.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        backend = BackendServer.start()
    }

    @After
    fun tearDown() {
        backend.stop()
        ApiHolder.reset()
    }

    /** A boot URL no server listens on. */
    private fun closedUrl(): String = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }

    @Test
    fun anUnreachableBootUrlIsSkippedForTheNextOne() {
        // closedUrl takes a port from a socket that use closes before returning, so a connection
        // to it is refused and initHost has to move on to the backend.
        ApiHolder.bootBaseUrls = listOf(closedUrl(), backend.baseUrl())
        assertTrue(runBlocking { HostManager.initHost(activity) })
        assertTrue(ApiHolder.isReady())
        // trimEnd('/') lets the check pass whether or not apiHost is stored with a trailing slash.
        assertEquals(backend.baseUrl(), ApiHolder.apiHost.trimEnd('/'))
    }

    @Test
    fun configFillsTheGlobalsAndAServerErrorReachesTheCaller() {
        ApiHolder.bootBaseUrls = listOf(backend.baseUrl())
        assertTrue(runBlocking { HostManager.initHost(activity) })
        val ok = runBlocking { AppGlobals.requestConfig(null, "device-1") }
        assertTrue(ok is Result.Success)
        assertNotNull(AppGlobals.config)
        assertNotNull(AppGlobals.extraInfo)

        // From here on the config handler throws an ApiException with code 50001, and the
        // assertions below expect the caller to get it as a CodeException carrying the same
        // description.
        backend.on("config") { throw BackendServer.ApiException(50001, "under maintenance") }
        val failed = runBlocking { AppGlobals.requestConfig(null, "device-1") }
        val error = (failed as Result.Failure).error
        assertTrue(error is CodeException)
        assertEquals("under maintenance", error.description)
    }

    @Test
    fun noReachableHostShowsTheRetryDialogAndCancelStopsTheStart() {
        ApiHolder.bootBaseUrls = listOf(closedUrl())
        val host = activity
        // initHost runs on an IO coroutine so this thread stays free to drive the main looper,
        // which under Robolectric runs the dialog code only when idle() is called.
        val start = CoroutineScope(Dispatchers.IO).async { HostManager.initHost(host) }
        // Polls for up to 20 seconds, every 20 ms: each pass runs pending main-thread work, then
        // checks whether the latest dialog is an AlertDialog.
        val end = System.currentTimeMillis() + 20_000
        var dialog: AlertDialog? = null
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            Thread.sleep(20)
        }
        assertNotNull("retry dialog", dialog)
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the cancel click's pending main-thread work, so initHost can finish and return
        // false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(runBlocking { start.await() })
        assertFalse(ApiHolder.isReady())
    }
}
