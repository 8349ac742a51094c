/*
 * Launches MainActivity from the launcher intent against a freshly started backend and IM server,
 * and checks where each start ends up: a fresh install that agrees to the privacy prompt, one that
 * refuses it, a stored session, and an unreachable bootstrap host. setUp starts both servers and
 * points ApiHolder's boot URLs at the backend; tearDown undoes all three. Each test launches and
 * then polls with runUntil, which moves real time and the main looper together so replies coming
 * from server threads can reach the UI.
 */
package com.alreria.android.pages.home

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import app.api.ApiHolder
import app.core.ViewIds
import app.login.LoginManager
import app.login.UserSession
import app.router.RouterHolder
import app.testing.dialogView
import app.util.LoginStorage
import backend.BackendServer
import imserver.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration

/** S1: MainActivity from the launcher intent through the splash page to register or home. */
// LoginManager.lastLoginCheck is read once per process (and the sandbox outlives a test): the
// logged-in start (aL...) runs before the fresh installs (aN..., r...), which then find no session.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: BackendServer
    private lateinit var im: ImServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
        im = ImServer.forBackend(backend)
        ApiHolder.bootBaseUrls = listOf(backend.baseUrl())
    }

    @After
    fun tearDown() {
        // Saves an empty session so a session saved here is not found by the next test in the same
        // sandbox.
        UserSession.save(null, null)
        im.stop()
        backend.stop()
        // Pairs with the bootBaseUrls assignment in setUp, which one test overrides.
        ApiHolder.reset()
    }

    private fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Robolectric's setup() takes the activity through create, start and resume before the
        // test polls.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper and real time together until [done] or [seconds] pass. */
    private fun runUntil(seconds: Int, done: () -> Boolean): Boolean {
        // Ten rounds per second: each sleeps 100 ms of wall time, then advances the looper clock
        // by 100 ms, so seconds = 10 gives about 100 rounds, or 10 s on both clocks.
        repeat(seconds * 10) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // A last check after the final idle, so a condition reached in the last round still
        // counts.
        return done()
    }

    /**
     * Null while nothing is routed; callers strip a leading slash before comparing the path.
     */
    private fun route(): String? = RouterHolder.getInstance().getTopStack()?.path

    @Test
    fun aNewInstallAgreesToThePrivacyTermsAndReachesRegister() {
        launch()
        assertTrue(runUntil(10) { dialogView(ViewIds.agree)?.isShown == true })
        dialogView(ViewIds.agree)!!.performClick()
        assertTrue(runUntil(15) { route()?.trimStart('/') == "register" })
        // The agreement is stored under "privacy_show", which the other starts set to true
        // themselves to get past the prompt.
        assertTrue(LoginStorage.store().getBoolean("privacy_show", false))
    }

    @Test
    fun refusingThePrivacyTermsExitsTheApp() {
        launch()
        assertTrue(runUntil(10) { dialogView(ViewIds.disagree)?.isShown == true })
        dialogView(ViewIds.disagree)!!.performClick()
        val exit = ExitWatch()
        // Installed only after the click; if the exit happens during runUntil, checkExit throws
        // out of it, which is why runCatching wraps the wait.
        System.setSecurityManager(exit)
        try {
            runCatching { runUntil(5) { exit.status != null } }
        } finally {
            // Removed in finally so the rest of the run exits normally.
            System.setSecurityManager(null)
        }
        assertEquals(0, exit.status)
    }

    /** Stops System.exit (the app's exit) from ending the test run, and records it. */
    private class ExitWatch : SecurityManager() {
        var status: Int? = null
        /**
         * Allows every other check, including the later call that removes this manager.
         */
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit $status")
        }
    }

    @Test
    fun aLoggedInUserReachesHome() {
        val user = backend.store.createUser().also { it.phone = "13800000001"; it.registerStepStatus = 1; it.nickname = "Ann" }
        UserSession.save(backend.store.newSession(user), user.id)
        LoginManager.saveLoginTime()
        // Marks the privacy prompt as already agreed, so this start goes past it.
        LoginStorage.store().putBoolean("privacy_show", true)
        val activity = launch() as androidx.fragment.app.FragmentActivity
        // home shows, under the new user's pop-ups (S7)
        assertTrue(runUntil(15) { activity.supportFragmentManager.fragments.any { it is app.home.coroutine.HomePage && it.isResumed } })
    }

    @Test
    fun aHostBootstrapFailureShowsTheRetryDialog() {
        // ServerSocket(0) binds a free port and use closes it again, leaving a URL where nothing
        // listens, so the host bootstrap fails.
        ApiHolder.bootBaseUrls = listOf(ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" })
        LoginStorage.store().putBoolean("privacy_show", true)
        launch()
        assertTrue(runUntil(15) { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing })
        // The failure keeps the router on the splash page behind the dialog.
        assertEquals("splash", route()?.trimStart('/'))
    }
}
