package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.home.coroutine.PlaygroundUtils
import com.alreria.android.R
import app.router.RouterHolder
import app.testing.AppRun
import backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 10: the Me tab and the user's own profile (M1-M3), signed in. One signed-in start per
 * class: the app's API services are built once per process against the first backend's address,
 * and surefire gives each class its own JVM.
 */
abstract class MeJobsBase {
    protected val app = AppRun()

    @After
    fun tearDown() = app.stop()

    protected lateinit var activity: FragmentActivity

    protected fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    protected inline fun <reified F : Fragment> page(): F? = fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isResumed }

    protected fun meView(): View? = page<MePage>()?.view

    /** Signs Ann in, starts and opens "profileA" showing her data; returns her. */
    protected fun openProfileA(): Store.User {
        val user = app.signIn { nickname = "Ann" }
        activity = app.launch()
        RouterHolder.getInstance().navigate("profileA", mapOf())
        assertTrue(app.runUntil(10) { page<app.ui.me.EditProfileUI>()?.view?.findViewById<TextView>(ViewIds.tv_nickname)?.text == "Ann" })
        return user
    }

}

@RunWith(RobolectricTestRunner::class)
class MeJobsTest : MeJobsBase() {
    /** M1: the Me tab shows the user's nickname; a menu entry opens its route. */
    @Test
    fun m1MeTabShowsNicknameAndAMenuEntryOpensItsRoute() {
        app.signIn { nickname = "Ann" }
        activity = app.launch()
        RouterHolder.getInstance().navigate("/home@me", mapOf())
        assertTrue(app.runUntil(10) { (meView()?.findViewById<TextView>(ViewIds.userName))?.text == "Ann" })
        val entries = meView()!!.findViewById<LinearLayout>(ViewIds.entries)!!
        assertTrue(app.runUntil(10) { entries.childCount > 0 })
        val entry = (0 until entries.childCount).map { entries.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == "实名认证" }
        entry.performClick()
        assertTrue(app.runUntil(10) { app.route() == "realNameAuth" })
    }

    /** M1 / M4: the Me tab's avatar opens the user's own page "myUserPage". */
    @Test
    fun m4MeTabAvatarOpensMyUserPage() {
        app.signIn()
        activity = app.launch()
        RouterHolder.getInstance().navigate("/home@me", mapOf())
        assertTrue(app.runUntil(10) { (meView()?.findViewById<TextView>(ViewIds.userName))?.text == "Ann" })
        meView()!!.findViewById<View>(ViewIds.avatar)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "myUserPage" })
    }

    /** M1 daily check-in: with two days in a row behind her, signing in on the Me tab says three, the real streak. */
    @Test
    fun m1CheckInSaysTheRealStreak() {
        val user = app.signIn()
        activity = app.launch()
        // yesterday's check-in, once the start's pop-up check has passed by (it read the dashboard)
        assertTrue(app.runUntil(10) { PlaygroundUtils.dashboard != null })
        user.lastClockInDay = java.time.LocalDate.now().toEpochDay() - 1; user.clockInStreak = 2
        page<app.home.coroutine.HomePage>()!!.requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.findViewById<View>(4)!!.performClick()
        assertTrue(app.runUntil(10) { meView()?.findViewById<TextView>(ViewIds.tv_tosign_in)?.text == "签到" })
        meView()!!.findViewById<View>(ViewIds.tv_tosign_in)!!.performClick()
        val shown = app.runUntil(10) { page<app.home.checkin.CheckInSuccessDialog>()?.view?.findViewById<TextView>(R.id.message)?.text?.toString() == "已连续签到3天" }
        assertTrue(app.route() + " " + page<app.home.checkin.CheckInSuccessDialog>()?.view?.findViewById<TextView>(R.id.message)?.text, shown)
    }
}

@RunWith(RobolectricTestRunner::class)
class MeJobsProfileEditTest : MeJobsBase() {
    /** M2: the profile page opens with the user's data; a height picked and saved is stored. */
    @Test
    fun m2PickedHeightIsSavedThroughTheBackend() {
        val user = openProfileA()
        page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.line_height)!!.performClick()
        assertTrue(app.runUntil(10) { page<app.ui.moreaction.SingleSelectSpinnerBottomDialog>()?.view != null })
        val dialog = page<app.ui.moreaction.SingleSelectSpinnerBottomDialog>()!!.requireView()
        val picker = dialog.findViewById<NumberPicker>(ViewIds.picker)!!
        picker.value = 3
        val picked = picker.displayedValues[3]
        dialog.findViewById<View>(ViewIds.confirm)!!.performClick()
        assertTrue(app.runUntil(10) { page<app.ui.me.EditProfileUI>()?.view?.findViewById<TextView>(ViewIds.tv_height)?.text?.toString() == picked })
        page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.btn_save)!!.performClick()
        assertTrue(app.runUntil(10) { user.profile["height"] == picked })
    }

    /** M2: the find-mode switch of "profile" turned on is stored and shows on again when the page is reopened. */
    @Test
    fun m2FindModeSwitchStaysOnWhenReopened() {
        val user = app.signIn()
        activity = app.launch()
        val switch = { page<ProfileEditPage>()?.view?.findViewById<androidx.appcompat.widget.SwitchCompat>(ViewIds.friendConditionSwitch) }
        RouterHolder.getInstance().navigate("profile", mapOf())
        assertTrue(app.runUntil(10) { page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.nicknameTextView)?.text == "Ann" })
        assertTrue(switch()!!.isChecked.not())
        switch()!!.performClick()
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["match_local"] == "open" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" })
        RouterHolder.getInstance().navigate("profile", mapOf())
        assertTrue(app.runUntil(10) { page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.nicknameTextView)?.text == "Ann" && switch()!!.isChecked })
    }
}

@RunWith(RobolectricTestRunner::class)
class MeJobsSloganTest : MeJobsBase() {
    /** M3: a slogan edited in "editSlogan" from the profile page is stored and shown there. */
    @Test
    fun m3EditedSloganIsStoredAndShown() {
        val user = openProfileA()
        page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.personalSignText)!!.performClick()
        assertTrue(app.runUntil(10) { page<EditSloganPage>()?.view != null })
        val edit = page<EditSloganPage>()!!.requireView()
        edit.findViewById<EditText>(ViewIds.editText)!!.setText("Hello there")
        edit.findViewById<View>(ViewIds.save)!!.performClick()
        assertTrue(app.runUntil(10) { user.profile["slogan"] == "Hello there" })
        assertEquals("profileA", app.route())
        assertEquals("Hello there", page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<TextView>(ViewIds.personalSignText)!!.text.toString())
    }

    /** M3: a slogan edited in "editSlogan" from "profile" is stored too, and shown there. */
    @Test
    fun m3SloganEditedFromProfileIsStored() {
        val user = app.signIn()
        activity = app.launch()
        RouterHolder.getInstance().navigate("profile", mapOf())
        assertTrue(app.runUntil(10) { page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.nicknameTextView)?.text == "Ann" })
        page<ProfileEditPage>()!!.requireView().findViewById<View>(ViewIds.personalSign)!!.performClick()
        assertTrue(app.runUntil(10) { page<EditSloganPage>()?.view != null })
        page<EditSloganPage>()!!.requireView().findViewById<EditText>(ViewIds.editText)!!.setText("Hi all")
        page<EditSloganPage>()!!.requireView().findViewById<View>(ViewIds.save)!!.performClick()
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["slogan"] == "Hi all" })
        assertTrue(app.runUntil(10) { app.route() == "profile" && page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.personalSignText)?.text?.toString() == "Hi all" })
    }
}
