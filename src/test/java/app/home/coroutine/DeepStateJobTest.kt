package app.home.coroutine

import android.view.View
import app.core.ViewIds
import app.home.chat.HomeFragment
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogView
import app.testing.shownTexts
import backend.AppEndpoints
import com.alreria.android.pages.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S3: config's deep_state 1 switches the signed-in app to its "A" pages; signed in. */
@RunWith(RobolectricTestRunner::class)
class DeepStateJobTest {
    val app = AppRun()

    @After
    fun tearDown() {
        app.stop()
        AppEndpoints.resetSettings()
    }

    /** Starts the app with deep_state on until "homeA" is on top (launch() waits for "home"). */
    private fun startDeep(): MainActivity {
        AppEndpoints.deepState = 1
        app.signIn { vip = false }
        return app.start("homeA")
    }

    /** S3: with deep_state on the start lands on "homeA", whose bottom tabs open its own pages. */
    @Test
    fun s3_deepStateStartsOnHomeAAndItsTabsSwitch() {
        val activity = startDeep()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tabs = HomeFragment.TABS_A.map { it.first }
        assertTrue(app.runUntil(5) { page.currentTab == tabs[0] })
        val nav = page.requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!
        for (index in listOf(2, 1, 4, 3, 0)) {
            nav.findViewById<View>(index)!!.performClick()
            assertTrue(tabs[index], app.runUntil(5) { page.currentTab == tabs[index] })
        }
    }

    /** Back on "homeA" asks "askExitA" (its twin of "askExit"); go back keeps "homeA". */
    @Test
    fun s2_backOnHomeAAsksAskExitA() {
        val activity = startDeep()
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "askExitA" && dialogView(ViewIds.goBack)?.isShown == true })
        dialogView(ViewIds.goBack)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "homeA" })
        assertFalse(activity.isFinishing)
    }

    /** Rule: a plain route with an "A" twin (settings' "destructAccount") opens the twin, and popTo by the plain name finds the twin. */
    @Test
    fun plainRoutesOpenTheirTwinsAndPopToFindsThem() {
        val activity = startDeep()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settingsA"))
        assertTrue(app.route(), app.tap(activity, "注销账号") && app.runUntil(10) { app.route() == "destructAccountA" })
        assertTrue(RouterHolder.getInstance().popTo("settings"))
        assertEquals("settingsA", app.route())
    }

    /** D1: homeA's feeds tab lists a feed the stand-in holds (here, with the other deep_state starts: after a plain start in one process, the earlier activity's ToggleState.onChangeListener navigates its gone router). */
    @Test
    fun d1HomeAFeedsListsTheStandInsFeed() {
        AppEndpoints.deepState = 1
        app.signIn { sex = 1 }
        app.backend.store.newFeed(app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }, "Hello from Bea", listOf(), listOf(), "", "", "")
        val activity = app.launch("homeA")
        activity.findViewById<View>(ViewIds.homeBottomNavigationView2)!!.findViewById<View>(2)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { "Hello from Bea" in shownTexts(activity.window.decorView) })
    }
}
