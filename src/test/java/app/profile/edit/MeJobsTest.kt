package app.profile.edit

import android.view.View
import android.widget.NumberPicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.ViewIds
import app.home.coroutine.PlaygroundUtils
import com.alreria.android.R
import app.testing.AppRun
import app.testing.find
import app.testing.rowOf
import app.testing.shownTexts
import app.util.ToggleState
import backend.AppEndpoints
import backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me tab and the user's own profile (M1-M3), signed in. One signed-in start per
 * class: the app's API services are built once per process against the first backend's address,
 * and surefire gives each class its own JVM.
 */
abstract class MeJobsBase {
    protected val app = AppRun()

    /** Also drops deep_state and the toggle's listener, which holds this test's activity (the next start sets its own). */
    @After
    fun tearDown() { app.stop(); AppEndpoints.resetSettings(); ToggleState.onChangeListener = null }

    protected lateinit var activity: FragmentActivity

    protected fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    protected inline fun <reified F : Fragment> page(): F? = fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isResumed }

    protected fun meView(): View? = page<MePage>()?.view

    /** Signs Ann in, starts and taps the Me tab until it shows her nickname; returns her. */
    protected fun openMeTab(setup: Store.User.() -> Unit = {}): Store.User {
        val user = app.signIn(setup = setup)
        activity = app.launch()
        app.homeTab(activity, "me")
        assertTrue(app.runUntil(10) { meView()?.findViewById<TextView>(ViewIds.userName)?.text == "Ann" })
        return user
    }

    /** Opens the Me tab and taps its profile row: "profile" shows Ann's nickname; returns her. */
    protected fun openProfile(setup: Store.User.() -> Unit = {}): Store.User {
        val user = openMeTab(setup)
        meView()!!.findViewById<View>(ViewIds.editProfile)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.nicknameTextView)?.text == "Ann" })
        return user
    }

    /**
     * Under deep_state Ann's own page "myUserPageA" opens from her avatar on a message she sent in a chat
     * (chats tab, Bob's row); its edit button opens "profile", the twin "profileA" here. Returns her.
     */
    protected fun openProfileA(): Store.User {
        AppEndpoints.deepState = 1
        val user = app.signIn()
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        app.backend.chatSink.sendText(bob.id, user.id, "hello Ann")
        activity = app.launch("homeA", 20)
        val root = activity.window.decorView
        app.homeTab(activity, "chat")
        assertTrue(shownTexts(root).toString(), app.runUntil(20) { rowOf(root, "Bob") != null })
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "session2A" })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi Bob")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val avatar = { find(root) { it.tag == "msgRightAvatar" } }
        assertTrue(shownTexts(root).toString(), app.runUntil(10) { avatar() != null })
        avatar()!!.performClick()
        val edit = { page<app.ui.me.MeUserFragment>()?.view?.findViewById<View>(ViewIds.editProfile) }
        assertTrue(app.route(), app.runUntil(10) { edit() != null })
        edit()!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { page<app.ui.me.EditProfileUI>()?.view?.findViewById<TextView>(ViewIds.tv_nickname)?.text == "Ann" })
        return user
    }
}

@RunWith(RobolectricTestRunner::class)
class MeJobsTest : MeJobsBase() {
    /** M1: the Me tab shows the user's nickname; its 实名认证 entry opens its route. */
    @Test
    fun m1MeTabShowsNicknameAndAMenuEntryOpensItsRoute() {
        openMeTab()
        assertTrue(app.tap(activity, "实名认证"))
        assertTrue(app.runUntil(10) { app.route() == "realNameAuth" })
    }

    /** M1 / M4: the Me tab's avatar opens the user's own page "myUserPage". */
    @Test
    fun m4MeTabAvatarOpensMyUserPage() {
        openMeTab()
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
        app.homeTab(activity, "me")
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

    /** M2: the find-mode switch of "profile" turned on is stored and shows on again when the page is reopened from the Me tab. */
    @Test
    fun m2FindModeSwitchStaysOnWhenReopened() {
        val user = openProfile()
        val switch = { page<ProfileEditPage>()?.view?.findViewById<androidx.appcompat.widget.SwitchCompat>(ViewIds.friendConditionSwitch) }
        assertTrue(switch()!!.isChecked.not())
        switch()!!.performClick()
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["match_local"] == "open" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" && meView() != null })
        meView()!!.findViewById<View>(ViewIds.editProfile)!!.performClick()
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

    /** M3: a slogan edited in "editSlogan" from the profile page whose save fails is not shown there. */
    @Test
    fun m3SloganNotSavedIsNotShown() {
        openProfileA()
        val sign = { page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<TextView>(ViewIds.personalSignText)!! }
        val before = sign().text.toString()
        saveRefusedSlogan(sign(), "Hello there", "profileA")
        assertEquals(before, sign().text.toString())
    }

    /** M3: a slogan edited in "editSlogan" from "profile" whose save fails is not shown there. */
    @Test
    fun m3SloganNotSavedFromProfileIsNotShown() {
        openProfile()
        val sign = { page<ProfileEditPage>()!!.requireView().findViewById<TextView>(ViewIds.personalSignText)!! }
        val before = sign().text.toString()
        saveRefusedSlogan(page<ProfileEditPage>()!!.requireView().findViewById(ViewIds.personalSign)!!, "Hi all", "profile")
        assertEquals(before, sign().text.toString())
    }

    /**
     * Opens "editSlogan" through [entry] and saves [text] while the stand-in refuses the save, then
     * waits until [route] shows again; the stand-in saves slogans again afterwards.
     */
    private fun saveRefusedSlogan(entry: View, text: String, route: String) {
        var asked = false
        val save = app.backend.handler("profile/modify_slogan")
        app.backend.on("profile/modify_slogan") { asked = true; throw backend.BackendServer.ApiException(500, "保存失败") }
        entry.performClick()
        assertTrue(app.runUntil(10) { page<EditSloganPage>()?.view != null })
        page<EditSloganPage>()!!.requireView().findViewById<EditText>(ViewIds.editText)!!.setText(text)
        page<EditSloganPage>()!!.requireView().findViewById<View>(ViewIds.save)!!.performClick()
        assertTrue(app.runUntil(10) { asked && app.route() == route })
        app.runUntil(2) { false }
        app.backend.on("profile/modify_slogan", save)
    }

    /** M3: a slogan edited in "editSlogan" from "profile" is stored too, and shown there. */
    @Test
    fun m3SloganEditedFromProfileIsStored() {
        val user = openProfile()
        page<ProfileEditPage>()!!.requireView().findViewById<View>(ViewIds.personalSign)!!.performClick()
        assertTrue(app.runUntil(10) { page<EditSloganPage>()?.view != null })
        page<EditSloganPage>()!!.requireView().findViewById<EditText>(ViewIds.editText)!!.setText("Hi all")
        page<EditSloganPage>()!!.requireView().findViewById<View>(ViewIds.save)!!.performClick()
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["slogan"] == "Hi all" })
        assertTrue(app.runUntil(10) { app.route() == "profile" && page<ProfileEditPage>()?.view?.findViewById<TextView>(ViewIds.personalSignText)?.text?.toString() == "Hi all" })
    }
}
