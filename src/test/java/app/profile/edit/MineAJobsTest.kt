package app.profile.edit

import android.view.View
import android.widget.Button
import app.call.hostCallService
import app.core.ViewIds
import app.testing.rowOf
import app.testing.shownTexts
import backend.AppEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1 Mine tab of "homeA" (MeFragment) and M5 call back from "callRecordA"; U6 / U2 block and unblock on "userA"; signed in with deep_state on. */
@RunWith(RobolectricTestRunner::class)
class MineAJobsTest : MeJobsBase() {
    /** Signs in with deep_state on, starts the app until "homeA" is on top and taps its mine tab. */
    private fun startDeep(setup: backend.Store.User.() -> Unit): backend.Store.User {
        AppEndpoints.deepState = 1
        val user = app.signIn(setup = setup)
        activity = app.launch("homeA", 20)
        app.homeTab(activity, "me")
        return user
    }

    private fun mine(): View? = page<app.ui.me.MeFragment>()?.view

    /** Taps the mine tab's 通话记录 entry ("callRecordA" here) once it lists Bea's call. */
    private fun openCallRecord() {
        assertTrue(app.runUntil(10) { mine()?.let { rowOf(it, "通话记录") } != null })
        rowOf(mine()!!, "通话记录")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "callRecordA" && page<app.ui.me.MakeFriendsPage>()?.view?.let { rowOf(it, "Bea") } != null })
    }

    /** M1: the mine tab shows the user's tags and VIP offer and the stand-in's tools; a tool opens its route. */
    @Test
    fun m1MineTabShowsTheUserAndAToolOpensItsRoute() {
        startDeep { vip = false; sex = 2; age = 23; profile["height"] = "165cm" }
        val ok = app.runUntil(10) { mine()?.let { "165cm" in shownTexts(it) && rowOf(it, "实名认证") != null } == true }
        val view = mine()
        assertTrue(shownTexts(view).toString(), ok)
        assertTrue(shownTexts(view).toString(), shownTexts(view).contains("♀ 23"))
        assertEquals("开通会员", view!!.findViewById<Button>(ViewIds.btn_vip_open)!!.text.toString())
        rowOf(view, "实名认证")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "realNameAuth" })
    }

    /** M5 / M6: the mine tab's entries from the layout config open "mineTia", "levelRank", "callRecord" and "feedback" (their twins here). */
    @Test
    fun m5m6MineTabEntriesOpenTheirPages() {
        startDeep { }
        assertTrue(app.runUntil(10) { mine()?.let { rowOf(it, "意见反馈") } != null })
        for ((title, route) in listOf("谁看过我" to "mineTia", "等级榜" to "levelRank", "通话记录" to "callRecordA", "意见反馈" to "feedbackA")) {
            rowOf(mine()!!, title)!!.performClick()
            assertTrue(title + " " + app.route(), app.runUntil(10) { app.route() == route })
            activity.onBackPressed()
            assertTrue(app.route(), app.runUntil(10) { app.route() == "homeA" && mine()?.let { rowOf(it, title) } != null })
        }
    }

    /** M1: the mine tab's VIP button opens the VIP charge page ("chargeVip", its twin "chargeVipA" here); nothing is paid. */
    @Test
    fun m1MineTabVipButtonOpensTheVipChargePage() {
        val user = startDeep { vip = false }
        assertTrue(app.runUntil(10) { mine()?.findViewById<View>(ViewIds.btn_vip_open)?.isShown == true })
        mine()!!.findViewById<View>(ViewIds.btn_vip_open)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chargeVipA" })
        assertFalse(user.vip)
    }

    /** M6 / U2: Bea's page ("userA" here) opened from her call record (mine tab, 通话记录) offers block in "moreAction"; blocking stores it. */
    @Test
    fun m6MoreActionOnAUsersPageBlocksHer() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        val me = startDeep { sex = 1; calls.add(mutableMapOf("peer" to bea.id, "time" to 1700000000, "minutes" to 3, "is_video" to false)) }
        openCallRecord()
        rowOf(page<app.ui.me.MakeFriendsPage>()!!.requireView(), "Bea")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "userA" && page<app.epoxy.model.UserUI>()?.view?.findViewById<View>(ViewIds.navMoreImage) != null })
        page<app.epoxy.model.UserUI>()!!.requireView().findViewById<View>(ViewIds.navMoreImage)!!.performClick()
        val block = { page<app.ui.moreaction.MoreActionDialog>()?.view?.findViewById<View>(ViewIds.blockUser) }
        assertTrue(app.route(), app.runUntil(10) { block()?.isShown == true })
        block()!!.performClick()
        assertTrue(app.runUntil(10) { me.blacklist.contains(bea.id) })
    }

    /** U6 / U2: on Bea's page ("userA", from homeA's users tab) more → 拉黑 blocks her; more again offers 移出黑名单 (not 拉黑), which unblocks her, and then 拉黑 again. */
    @Test
    fun u6MoreActionOnUserAUnblocksAfterABlock() {
        AppEndpoints.deepState = 1
        val (me, bea) = app.signInManWithBea()
        activity = app.launch("homeA", 20)
        assertTrue(app.runUntil(10) { rowOf(activity.window.decorView, "Bea") != null })
        rowOf(activity.window.decorView, "Bea")!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "userA" && page<app.epoxy.model.UserUI>()?.view?.findViewById<View>(ViewIds.navMoreImage) != null })
        val block = { page<app.ui.moreaction.MoreActionDialog>()?.view?.findViewById<android.widget.TextView>(ViewIds.blockUser) }
        for ((offer, blocked) in listOf("拉黑" to true, "移出黑名单" to false, "拉黑" to true)) {
            // a moment on the page after the last choice, as a user takes
            app.runUntil(2) { false }
            page<app.epoxy.model.UserUI>()!!.requireView().findViewById<View>(ViewIds.navMoreImage)!!.performClick()
            assertTrue(app.route(), app.runUntil(10) { block()?.isShown == true })
            assertEquals(offer, block()!!.text.toString())
            block()!!.performClick()
            assertTrue(offer, app.runUntil(10) { me.blacklist.contains(bea.id) == blocked && app.route() == "userA" })
        }
    }

    /** M5: "callRecord" (its twin "callRecordA" here, from the mine tab's 通话记录) lists Bea's call; the row's call-back button places a video call to her, as her call was. */
    @Test
    fun m5CallBackFromCallRecordAPlacesTheCall() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        val me = startDeep { sex = 1; coin = 100; calls.add(mutableMapOf("peer" to bea.id, "time" to 1700000000, "minutes" to 3, "is_video" to true)) }
        hostCallService()
        // the call starts through the IM (Chat2Start): wait for its sign-in
        assertTrue(app.runUntil(15) { app.im.isOnline(me.id) })
        openCallRecord()
        rowOf(page<app.ui.me.MakeFriendsPage>()!!.requireView(), "Bea")!!.findViewById<View>(ViewIds.recallVoice)!!.performClick()
        fun call() = app.im.chats.values.firstOrNull { it.userA == bea.id || it.userB == bea.id }?.messages?.lastOrNull { it.content.hasCall() }
        val ok = app.runUntil(20) { app.route() == "ttCall" && call() != null }
        assertTrue(app.route(), ok)
        assertTrue(call()!!.content.call.isVideo)
    }
}
