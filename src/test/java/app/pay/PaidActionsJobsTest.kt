package app.pay

import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.login.LoginManager
import app.testing.AppRun
import app.testing.dialogView
import app.testing.rowOf
import app.router.RouterHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pb.Conversation

// P4 paid actions (add friend) and C2 free-chat lock (unlock free chat), from the app's start.
@RunWith(RobolectricTestRunner::class)
class PaidActionsJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** P4 unlock free chat: the IM server locks the chat for VIP; session2 shows the mask, its tip opens the VIP charge; left unpaid, the lock stays. */
    @Test
    fun p4LockedChatShowsTheMaskAndItsTipOpensChargeVip() {
        val me = app.signIn { sex = 1; vip = false }
        val bea = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2; it.registerStepStatus = 1 }
        app.backend.chatSink.sendText(bea.id, me.id, "hello Ann")
        app.im.lockChat(me.id, bea.id, Conversation.ChatLockNecessity.CLN_VIP, "")
        val activity = app.launch()
        val root = activity.window.decorView
        app.homeTab(activity, "chat")
        // the chat tab's row (the local tab lists Bea too)
        assertTrue(app.runUntil(10) { rowOf(root, "hello Ann") != null })
        rowOf(root, "hello Ann")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" && root.findViewById<View>(ViewIds.freeChatMask)?.isShown == true })
        val tip = root.findViewById<TextView>(ViewIds.freeChatMaskTip)!!
        assertEquals(activity.getString(2131886894), tip.text.toString())
        tip.performClick()
        assertTrue(app.runUntil(5) { app.route() == "chargeVip" })
        // leaving the VIP charge unpaid keeps the chat locked
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.runUntil(5) { app.route() == "session2" })
        app.runUntil(1) { false }
        assertTrue(root.findViewById<View>(ViewIds.freeChatMask)!!.isShown)
    }

    /**
     * P4 add friend: a man who greeted Bea and matched with her (both like); the chat tab's 关系 page's chat button,
     * short of coins, opens the "chargeCoins" top-up and adds no friend; with coins it asks to spend the add_friend
     * coins; confirmed, Bea is a friend and the chat opens.
     */
    @Test
    fun p4AddFriendFromTheFriendTabTakesCoinsOrOpensTheTopUp() {
        val me = app.signIn { sex = 1; coin = 0 }
        val bea = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2; it.registerStepStatus = 1 }
        me.likes[bea.id] = 1; bea.likes[me.id] = 1; me.greeted[bea.id] = 1
        val activity = app.launch()
        app.homeTab(activity, "chat")
        assertTrue(app.tap(activity, "关系"))
        val chat = { activity.findViewById<View>(ViewIds.chatFriendContent)?.let { rowOf(it, "Bea") }?.findViewById<View>(ViewIds.sayhiToChatSvgaImage) }
        assertTrue(app.runUntil(10) { chat() != null })
        chat()!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "chargeCoins" })
        assertTrue(me.friends.isEmpty() && !bea.friends.contains(me.id))
        RouterHolder.getInstance().popCurrent(null)
        // coins topped up elsewhere: the server's profile push brings the balance in
        me.coin = 100
        app.im.pushNotice(me.id, pb.Notice.NoticePushType.ProfileInfoUpdate, "", "")
        assertTrue(app.runUntil(10) { app.route() == "home" && LoginManager.instance.userProps?.coin == 100 })
        chat()!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "coinsCost" })
        assertEquals(activity.getString(2131886368, activity.getString(2131886114), 20), (dialogView(ViewIds.desc) ?: activity.findViewById(ViewIds.desc)).let { (it as TextView).text.toString() })
        (dialogView(ViewIds.positive) ?: activity.findViewById(ViewIds.positive))!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        assertTrue(me.friends.contains(bea.id) && bea.friends.contains(me.id))
        assertEquals(80, me.coin)
    }
}
