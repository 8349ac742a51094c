package app.home.coroutine

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogView
import backend.AppEndpoints
import backend.PlaygroundEndpoints
import com.alreria.android.R
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pb.Notice
import java.time.LocalDate

private val today = LocalDate.now().toEpochDay()

/** Starts the app from the launcher intent until [route] is on top (launch() waits for "home"). */
internal fun AppRun.start(route: String): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    assertTrue(route, runUntil(20) { route() == route })
    return activity
}

/** Waits for the dialog of [route] and taps its view [id]. */
private fun AppRun.tap(route: String, id: Int) {
    assertTrue(route, runUntil(10) { route() == route && dialogView(id)?.isShown == true })
    dialogView(id)!!.performClick()
}

private fun AppRun.reset() {
    stop()
    AppEndpoints.resetSettings()
    RealTimePopUpController.popUpQueue.clear()
    RealTimePopUpController.popUpShowing = false
    PlaygroundUtils.recommendEnabled = false
}

/** S2 ask-exit, S3 home tabs, S5 feature gate, S6 popTo, S7 the playground pop-ups, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.reset()

    private fun switchTabs(activity: MainActivity, tabs: List<String>) {
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HomePage>().first()
        assertTrue(app.runUntil(5) { page.currentTab == tabs[0] })
        val nav = page.requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!
        for (index in listOf(3, 4, 1, 2, 0)) {
            nav.findViewById<View>(index)!!.performClick()
            assertTrue(tabs[index], app.runUntil(5) { page.currentTab == tabs[index] })
        }
    }

    /** S2: back at home asks "askExit": go back keeps home, exit closes it and leaves the activity alive. */
    @Test
    fun s2_backAtHomeAsksToExit() {
        app.signIn { vip = false }
        val activity = app.launch()
        activity.onBackPressed()
        app.tap("askExit", ViewIds.goBack)
        assertTrue(app.runUntil(5) { app.route() == "home" })
        activity.onBackPressed()
        app.tap("askExit", ViewIds.exit)
        assertTrue(app.runUntil(5) { app.route() == "home" })
        assertFalse(activity.isFinishing)
    }

    /** S3: each bottom tab of "home" opens its page. */
    @Test
    fun s3_homeTabsSwitch() {
        app.signIn { vip = false }
        switchTabs(app.launch(), HomePage.TABS.map { it.first })
    }

    /** S5: a user below the level of a feature (the playground, checked at home) gets "levelNotEnough"; its rule button opens the level rules. */
    @Test
    fun s5_levelGateShowsLevelNotEnough() {
        val me = app.signIn { vip = false }
        AppEndpoints.setAcl(me, "playground_display", -1)
        app.start("levelNotEnough")
        app.tap("levelNotEnough", R.id.levelNotEnoughRule)
        assertTrue(app.runUntil(5) { app.route() == "web" })
    }

    /** S5: a user without real-name auth gets the "commonAlert" prompt; its button opens the auth page. */
    @Test
    fun s5_realNameGateShowsCommonAlert() {
        val me = app.signIn { vip = false }
        AppEndpoints.setAcl(me, "playground_display", -2)
        app.start("commonAlert")
        app.tap("commonAlert", R.id.alertButton)
        assertTrue(app.runUntil(5) { app.route() == "realNameAuth" })
    }

    /** S5: a user without VIP gets the VIP prompt; its button ("/home@me") switches the home shown to its me tab: no second home, no second prompt. */
    @Test
    fun s5_vipGateButtonSwitchesTheHomeToMe() {
        val me = app.signIn { vip = false }
        AppEndpoints.setAcl(me, "playground_display", -3)
        val activity = app.start("commonAlert")
        app.tap("commonAlert", R.id.alertButton)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomePage>().single()
        assertTrue(app.runUntil(5) { app.route() == "home" && home.currentTab == "me" })
        assertFalse(app.runUntil(3) { app.route() == "commonAlert" })
        val fm = activity.supportFragmentManager
        assertEquals(1, (0 until fm.backStackEntryCount).count { fm.getBackStackEntryAt(it).name!!.startsWith("HomePage@") })
        assertEquals(listOf("splash", "home"), (RouterHolder.getInstance() as app.router.fragment.FragmentRouter).stack.map { it.path.trimStart('/') })
    }

    /** S5: an under-age user gets the age prompt naming the feature. */
    @Test
    fun s5_ageGateShowsTheAgePrompt() {
        val me = app.signIn { vip = false }
        AppEndpoints.setAcl(me, "playground_display", -4)
        app.start("confirmA")
        assertTrue(app.runUntil(5) { (dialogView(R.id.confirmContent) as? TextView)?.text?.contains("展示活动消息") == true })
    }

    /** S7: the mission button of a woman's match page opens "mission" with the server's task list. */
    @Test
    fun s7_missionButtonOpensTheTaskList() {
        app.signIn { vip = false }.sex = 2
        val activity = app.launch()
        assertTrue(app.runUntil(10) { activity.findViewById<View>(R.id.missionFab)?.isShown == true })
        activity.findViewById<View>(R.id.missionFab)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "mission" })
        val list = dialogView(ViewIds.missionRecyclerView) as androidx.recyclerview.widget.RecyclerView
        assertEquals(6, list.adapter!!.itemCount)
    }

    /** S7: with the system's notifications off, the chat tab asks "openNotice" (a man sees the woman picture and "her messages"); closing it leaves home. */
    @Test
    fun s7_chatTabAsksToTurnOnNotifications() {
        app.signIn { vip = false; sex = 1 }
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = app.launch()
        activity.findViewById<View>(ViewIds.homeBottomNavigationView2)!!.findViewById<View>(3)!!.performClick()
        assertTrue(app.runUntil(10) { (dialogView(ViewIds.title) as? TextView)?.text.toString() == "开启通知，不错过她的消息" })
        app.tap("openNotice", ViewIds.close)
        assertTrue(app.runUntil(5) { app.route() == "home" })
    }

    /** S7: the Me tab's "权限设置" entry (a server menu path) opens "appPermissionRequest"; its confirm asks for the permissions, and once answered the prompt closes. */
    @Test
    fun s7_permissionEntryOpensTheAppPermissionRequest() {
        app.signIn { vip = false }
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "权限设置", "appPermissionRequest"))
        app.tap("appPermissionRequest", R.id.confirm)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertTrue(app.runUntil(5) { app.route() == "home" })
    }

    /** S7: the playground check runs once per home: back on home from another page, the location request does not come again. */
    @Test
    fun s7_playgroundCheckRunsOncePerHome() {
        app.signIn { vip = false }
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = app.start("locationRequest")
        app.tap("locationRequest", ViewIds.root)
        assertTrue(app.runUntil(5) { app.route() == "home" })
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        activity.onBackPressed()
        assertTrue(app.runUntil(5) { app.route() == "home" })
        assertFalse(app.runUntil(3) { app.route() == "locationRequest" })
    }

    /** S6 rule: popTo (how a notice tap resumes the chat already open) keeps its target page on top. */
    @Test
    fun popToKeepsItsTargetOnTop() {
        app.signIn { vip = false }
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.tap(activity, "关于我们") && app.runUntil(10) { app.route() == "web" })
        assertTrue(RouterHolder.getInstance().popTo("settings"))
        assertEquals("settings", app.route())
    }

    /** S7: a woman the server marks for recommendations gets "sayhi" at start; "say hi to all" greets the recommended man. */
    @Test
    fun s7_recommendSayHiGreetsTheRecommendedUsers() {
        val me = app.signIn { vip = false; sex = 2; recommendEnabled = true }
        val bob = app.backend.store.createUser().also { it.phone = "13800000003"; it.registerStepStatus = 1; it.nickname = "Bob"; it.sex = 1 }
        app.start("sayhi")
        app.tap("sayhi", R.id.confirm)
        assertTrue(app.runUntil(10) { me.greeted.containsKey(bob.id) })
    }

    /** S7: a new user's pop-ups come one after another: newbie gift, check-in, location, then the check-in's success (queued by 签到); when they are done the user is back on home. */
    @Test
    fun s7_newUserPopUpsComeInTurn() {
        val me = app.signIn { vip = false; newbieGiftFetched = false; lastClockInDay = -1 }
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.start("rewards")
        app.tap("rewards", R.id.confirm)
        assertTrue(app.runUntil(5) { me.newbieGiftFetched })
        app.tap("checkIn", R.id.confirm)
        assertTrue(app.runUntil(5) { me.lastClockInDay == today })
        val router = RouterHolder.getInstance() as app.router.fragment.FragmentRouter
        assertTrue(app.runUntil(5) { app.route() == "locationRequest" })
        assertEquals(listOf("splash", "home", "locationRequest"), router.stack.map { it.path.trimStart('/') })
        app.tap("locationRequest", ViewIds.root)
        app.tap("checkInSuccess", R.id.confirm)
        assertTrue(app.runUntil(5) { app.route() == "home" })
        assertEquals(listOf("splash", "home"), router.stack.map { it.path.trimStart('/') })
    }
}

/** S2: the upgrade answer is read by the first start of the process (the host is kept), so it has its own class. */
@RunWith(RobolectricTestRunner::class)
class ShellUpgradeJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.reset()

    /** S2: a forced upgrade answer shows "upgrade" that cannot be cancelled; upgrading opens the landing page and the start stops. */
    @Test
    fun s2_forcedUpgradeOpensTheLandingPageAndStopsTheStart() {
        app.signIn { vip = false }
        AppEndpoints.upgradeStatus = 2
        AppEndpoints.upgradeLandPageUrl = "https://example.com/app.apk"
        val activity = app.start("upgrade")
        assertFalse(dialogView(ViewIds.cancel)!!.isEnabled)
        assertEquals(View.GONE, dialogView(ViewIds.close)!!.visibility)
        app.tap("upgrade", ViewIds.upgrade)
        assertTrue(app.runUntil(5) { shadowOf(activity).peekNextStartedActivity() != null })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/app.apk", opened.dataString)
        assertFalse(app.runUntil(3) { app.route() == "home" })
    }
}

/** S7: the IM connects once per process, so the inbox push that fetches the server's pop-ups has its own class. */
@RunWith(RobolectricTestRunner::class)
class ShellInboxPopUpJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.reset()

    /** S7: pop-ups the server queues show after an inbox push, and are marked shown. */
    @Test
    fun s7_serverPopUpsOpenTheirDialogs() {
        val me = app.signIn { vip = false }
        app.launch()
        assertTrue(app.runUntil(10) { app.im.isOnline(me.id) })
        PlaygroundEndpoints.addPopup(me, "grow_level_upgrade", "", mutableMapOf<String, Any>("new_level" to 2, "future_level" to 3,
            "open_right_list" to listOf(mapOf("title" to "发布动态", "icon" to ""))))
        PlaygroundEndpoints.addPopup(me, "reward", "", mutableMapOf<String, Any>("title" to "邀请奖励", "reward" to "50金币"))
        PlaygroundEndpoints.addPopup(me, "user_avatar_auth_pass", "", mutableMapOf<String, Any>("content" to "头像审核通过", "btn_text" to "知道了"))
        assertTrue(app.im.pushNotice(me.id, Notice.NoticePushType.Inbox, "", ""))
        assertTrue(app.runUntil(10) { app.route() == "levelUp" && dialogView(R.id.levelUpTitle) != null })
        assertEquals("恭喜升级到 Lv.2", (dialogView(R.id.levelUpTitle) as TextView).text.toString())
        assertEquals("已开启：发布动态", (dialogView(R.id.levelUpCurrentFunc) as TextView).text.toString())
        app.tap("levelUp", R.id.levelUpClose)
        assertTrue(app.runUntil(10) { app.route() == "redPackage" && dialogView(R.id.redPackageContent) != null })
        assertEquals("50金币", (dialogView(R.id.redPackageContent) as TextView).text.toString())
        // the avatar pop-up's alert shows its icon (the raw drawable number named no resource and crashed)
        app.tap("redPackage", R.id.redPackageOk)
        assertTrue(app.runUntil(10) { app.route() == "commonAlert" && dialogView(R.id.alertContent)?.isShown == true })
        assertEquals("头像审核通过", (dialogView(R.id.alertContent) as TextView).text.toString())
        assertTrue((dialogView(R.id.alertImage) as android.widget.ImageView).drawable != null)
        assertTrue(app.runUntil(5) { me.popups.isEmpty() })
    }
}

/** S7: the IM connects once per process, so the pop-ups that load at start have their own class. */
@RunWith(RobolectricTestRunner::class)
class ShellStartPopUpJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.reset()

    /** S7: with unread messages waiting, the server's pop-ups show at start, without an inbox push; the button (去看看) of its "commonAlert" opens its path ("myUserPage"), and the queue goes on with the next pop-up over it. */
    @Test
    fun s7_serverPopUpsShowAtStartAndTheirButtonOpensItsPath() {
        val me = app.signIn { vip = false }
        app.backend.chatSink.sendText(app.backend.store.createUser().also { it.nickname = "Bob" }.id, me.id, "hello Ann")
        PlaygroundEndpoints.addPopup(me, "user_avatar_auth_pass", "", mutableMapOf<String, Any>("content" to "头像审核通过", "btn_text" to "去看看", "btn_path" to "myUserPage"))
        PlaygroundEndpoints.addPopup(me, "reward", "", mutableMapOf<String, Any>("title" to "邀请奖励", "reward" to "50金币"))
        app.start("commonAlert")
        app.tap("commonAlert", R.id.alertButton)
        assertTrue(app.runUntil(10) { app.route() == "redPackage" })
        assertEquals(listOf("splash", "home", "myUserPage", "redPackage"), (RouterHolder.getInstance() as app.router.fragment.FragmentRouter).stack.map { it.path.trimStart('/') })
        assertTrue(app.runUntil(5) { me.popups.isEmpty() })
    }
}
