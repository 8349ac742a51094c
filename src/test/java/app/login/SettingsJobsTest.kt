/*
 * Robolectric tests that sign in, launch the app and open "settings" from the Me tab, then check
 * two of its entries. The about entry must open "web" with the content host's about path loaded in
 * the WebView, and that URL, read over the network, must serve the page. The logout dialog is
 * opened twice: its positive button closes it and leaves "settings", while its negative button
 * signs out to "register".
 */
package app.login

import android.view.View
import app.core.ViewIds
import android.webkit.WebView
import app.api.ApiHolder
import java.net.URL
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.alreria.android.R
import app.testing.AppRun
import app.testing.dialogView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L4: settings, signed in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** L4: the Me tab's "设置" opens "settings", whose "关于我们" opens the about page of the content host in "web", which the host serves. */
    @Test
    fun l4_aboutUsOpensTheAboutPage() {
        // Signing in before launch lets the app open signed in, so the Me tab can reach settings.
        app.signIn()
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.about)?.isShown == true })
        activity.findViewById<View>(ViewIds.about)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "web" })
        // The Robolectric shadow gives the URL the page last asked this WebView to load.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(ApiHolder.contentHost + "/help/about_us", url)
        // what the WebView shows
        assertTrue(URL(url).readText().contains("关于我们"))
    }

    /** L4: logout, confirmed with "去意已决", signs out and returns to "register"; "我再想想" keeps the user in. */
    @Test
    fun l4_logoutReturnsToRegister() {
        app.signIn()
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.logout)?.isShown == true })

        activity.findViewById<View>(ViewIds.logout)!!.performClick()
        assertTrue(app.runUntil(5) { dialogView(ViewIds.positive)?.isShown == true })
        dialogView(ViewIds.positive)!!.performClick()
        assertTrue(app.runUntil(5) { dialogView(ViewIds.positive) == null })
        assertEquals("settings", app.route())

        // The condition never holds, so runUntil just lets the app run for one wait before logout
        // is tapped again.
        app.runUntil(1) { false }
        activity.findViewById<View>(ViewIds.logout)!!.performClick()
        assertTrue(app.runUntil(5) { dialogView(ViewIds.negative)?.isShown == true })
        dialogView(ViewIds.negative)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "register" })
        assertNull(UserSession.sid)
    }
}
