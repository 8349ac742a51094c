package app.chat.page

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogView
import app.testing.find
import backend.AppEndpoints
import com.alreria.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import pb.Default

// Chat: C1 conversation list actions, homeA "chats", quick entries; C5 "userOnlineNotice".
// The app keeps one IM sign-in per process, so each job that needs IM pushes has its own class.

/** The adapter position of [name]'s row in the list, or -1 when it is not listed. */
private fun positionOf(root: View, name: String): Int =
    rowOf(root, name)?.let { (it.parent as RecyclerView).getChildAdapterPosition(it) } ?: -1

@RunWith(RobolectricTestRunner::class)
class ChatActionJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** Long-presses [name]'s row and taps the sheet's row [id] once "chatAction" shows it. */
    private fun act(root: View, name: String, id: Int) {
        rowOf(root, name)!!.performLongClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chatAction" && dialogView(id)?.isShown == true })
        dialogView(id)!!.performClick()
    }

    /** C1 "chatAction": pin puts the older chat on top, unpin puts it back; delete (confirmed) drops a chat. */
    @Test
    fun c1_chatActionPinsUnpinsAndDeletes() {
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        val carl = app.backend.store.createUser().also { it.nickname = "Carl"; it.sex = 1 }
        app.backend.chatSink.sendText(bob.id, me.id, "hello Ann")
        Thread.sleep(1100) // chat times are in seconds: Carl's is the newer
        app.backend.chatSink.sendText(carl.id, me.id, "hi Ann")
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(10) { positionOf(root, "Bob") > positionOf(root, "Carl") && positionOf(root, "Carl") > 0 })

        act(root, "Bob", ViewIds.pinTopThisChat)
        var ok = app.runUntil(10) { app.route() == "home" && positionOf(root, "Bob") in 1 until positionOf(root, "Carl") }
        assertTrue("${app.route()} ${texts(root)}", ok)

        act(root, "Bob", ViewIds.cancelTopThisChat)
        ok = app.runUntil(10) { app.route() == "home" && positionOf(root, "Carl") in 1 until positionOf(root, "Bob") }
        assertTrue("${app.route()} ${texts(root)}", ok)

        act(root, "Carl", ViewIds.deleteThisChat)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "confirmA" && dialogView(R.id.confirmPositive) != null })
        dialogView(R.id.confirmPositive)!!.performClick()
        ok = app.runUntil(10) { rowOf(root, "Carl") == null && rowOf(root, "Bob") != null }
        assertTrue(texts(root).toString(), ok)
    }
}

@RunWith(RobolectricTestRunner::class)
class HomeAChatsJobTest {
    val app = AppRun()

    @After
    fun tearDown() {
        app.stop()
        AppEndpoints.resetSettings()
    }

    /** C1 homeA "chats": under deep_state the chats tab lists Bob's chat, and a long press offers its actions and a tap opens its session ("session2A", the twin of "session2"), whose toolbar back leaves it. */
    @Test
    fun c1_homeAChatsListsTheChatAndOpensIt() {
        AppEndpoints.deepState = 1
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        app.backend.chatSink.sendText(bob.id, me.id, "hello Ann")
        val root = app.launch("homeA", 20).window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        var ok = app.runUntil(10) { rowOf(root, "Bob")?.let { "hello Ann" in texts(it) } == true }
        assertTrue(texts(root).toString(), ok)
        // a long press offers the chat's actions, as on "home"
        rowOf(root, "Bob")!!.performLongClick()
        ok = app.runUntil(10) { app.route() == "chatAction" && dialogView(ViewIds.pinTopThisChat)?.isShown == true }
        assertTrue(app.route(), ok)
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "homeA" })
        rowOf(root, "Bob")!!.performClick()
        ok = app.runUntil(10) { app.route() == "session2A" }
        assertTrue("${app.route()} ${texts(root)}", ok)
        // the toolbar's back leaves the page
        find(root) { it.id == ViewIds.back && it.isShown }!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "homeA" })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatRowAfterBackJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C1: back from a chat opened from the list, a tap on its row opens it again (the list page's new view has its controller's callbacks). */
    @Test
    fun c1_chatRowOpensTheChatAgainAfterBack() {
        val tab = app.openChatTab()
        val (root, _, _) = app.openBobSession(tab)
        tab.first.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" && rowOf(root, "Bob") != null })
        rowOf(root, "Bob")!!.performClick()
        assertTrue("${app.route()} ${texts(root)}", app.runUntil(10) { app.route() == "session2" })
    }
}

@RunWith(RobolectricTestRunner::class)
class OnlineNoticeJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C5 "userOnlineNotice": the chat tab's online-notice item lists the backend's online notices; a tapped name opens that user, again after back. */
    @Test
    fun c5_onlineNoticesListAndOpenTheUser() {
        val me = app.signIn { vip = false; sex = 2 }
        val dan = app.backend.store.createUser().also { it.nickname = "Dan"; it.sex = 1 }
        me.onlineNotices += mutableMapOf<String, Any>("id" to 1L, "time" to System.currentTimeMillis() / 1000, "is_read" to false,
            "title" to "", "content" to "Dan is online now", "keyword_list" to listOf(mapOf("start_index" to 0, "end_index" to 3,
                "high_light_color" to "#FF5A5A", "path" to "harden://router?url=user&params=userId%3D${dan.id}")))
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(15) { app.im.isOnline(me.id) && root.findViewWithTag<View>("newUserOnline")?.isShown == true })
        // the item's badge counts the heartbeat's new online notices
        app.im.pushTo(me.id, Default.PackageType.HeartBeat, Default.HeartBeatResponse.newBuilder().setNewOnlineNoticeTotal(3).build())
        val badge = root.findViewWithTag<View>("newUserOnline")!!.findViewById<TextView>(R.id.badge)!!
        assertTrue(app.runUntil(10) { badge.isShown && badge.text.toString() == "3" })
        root.findViewWithTag<View>("newUserOnline")!!.performClick()
        for (pass in 1..2) {
            val ok = app.runUntil(10) { app.route() == "userOnlineNotice" && spanIn(root, "Dan is online now") != null }
            assertTrue("${app.route()} ${texts(root)}", ok)
            val (text, span) = spanIn(root, "Dan is online now")!!
            // the row of UserOnlineNoticeListController: the bell icon, not the system notices' mark
            val icon = (text.parent.parent as View).findViewById<android.widget.ImageView>(R.id.avatar_icon)!!
            assertEquals(R.drawable.ic_notice, org.robolectric.Shadows.shadowOf(icon.drawable).createdFromResId)
            span.onClick(text)
            assertTrue(app.route(), app.runUntil(10) { app.route() == "user" })
            if (pass == 1) (text.context as android.app.Activity).onBackPressed()
        }
    }

    /** The shown TextView reading [content] and its first tappable span. */
    private fun spanIn(v: View, content: String): Pair<TextView, ClickableSpan>? {
        if (v is TextView && v.isShown && v.text.toString() == content)
            (v.text as? Spanned)?.getSpans(0, v.text.length, ClickableSpan::class.java)?.firstOrNull()?.let { return v to it }
        if (v is ViewGroup) for (i in 0 until v.childCount) spanIn(v.getChildAt(i), content)?.let { return it }
        return null
    }
}

@RunWith(RobolectricTestRunner::class)
class QuickChargeVipJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C1 quick-charge VIP: a woman's chat tab shows the entry; its tag opens "chargeVip", its close button hides it. */
    @Test
    fun c1_quickChargeVipOpensChargeVipAndCloses() {
        app.signIn { vip = false; sex = 2 }
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(10) { root.findViewById<View>(ViewIds.quickChargeVipContainer)?.isShown == true })
        root.findViewById<View>(ViewIds.quickChargeVipTag)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "chargeVip" })
        RouterHolder.getInstance().popCurrent(null)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" })
        root.findViewById<View>(ViewIds.closeVipChargeTag)!!.performClick()
        assertTrue(app.runUntil(10) { root.findViewById<View>(ViewIds.quickChargeVipContainer)?.isShown == false })
    }
}

@RunWith(RobolectricTestRunner::class)
class MatchFabJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C1 match FAB: a man's chat tab shows the match button from the layout's header items (the voice one); a tap opens "lorsaFen". */
    @Test
    fun c1_matchFabOpensTheMatch() {
        val me = app.signIn { vip = false; sex = 1 }
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(15) { app.im.isOnline(me.id) && root.findViewById<View>(ViewIds.fabView) != null })
        // each IM heartbeat sets the button again from the layout's header items
        app.im.pushTo(me.id, Default.PackageType.HeartBeat, Default.HeartBeatResponse.getDefaultInstance())
        assertTrue(app.runUntil(10) { root.findViewById<View>(ViewIds.fabView)!!.run { isShown && hasOnClickListeners() } })
        root.findViewById<View>(ViewIds.fabView)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "lorsaFen" })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // room for all six rows
class ChatBurstJobTest {
    val app = AppRun()

    // a deadlock blocks the main thread for good (sign-out closes the IM store), where no
    // interrupt reaches it; past this time the JVM ends with the stacks of the threads in the store.
    private val watchdog = thread(isDaemon = true, name = "watchdog") {
        try { Thread.sleep(180_000) } catch (e: InterruptedException) { return@thread }
        Thread.getAllStackTraces().filterValues { s -> s.any { "sqlite" in it.className || "IMDB" in it.className } }
            .forEach { (t, s) -> System.err.println("$t ${t.state}\n    " + s.joinToString("\n    ")) }
        Runtime.getRuntime().halt(1)
    }

    @After
    fun tearDown() {
        app.stop()
        watchdog.interrupt()
    }

    /** C1: texts from six users, half waiting at the start and all six then writing again, are stored while the IM sync writes their users and chats; the chat tab lists each with its last text, and sign-out from settings returns to "register". */
    @Test
    fun c1_burstFromSeveralUsersListsAllAndSignOutReturns() {
        val me = app.signIn { vip = false }
        val peers = (1..6).map { n -> app.backend.store.createUser().also { it.nickname = "Peer$n"; it.sex = 1 } }
        peers.take(3).forEach { app.backend.chatSink.sendText(it.id, me.id, "hello Ann") }
        val activity = app.launch()
        assertTrue(app.runUntil(15) { app.im.isOnline(me.id) && app.im.unacked[me.id].isNullOrEmpty() })
        for (text in listOf("hi", "are you there")) peers.forEach { app.backend.chatSink.sendText(it.id, me.id, text) }
        assertTrue(app.runUntil(15) { app.im.unacked[me.id].isNullOrEmpty() })
        app.homeTab(activity, "chat")
        val root = activity.window.decorView
        val ok = app.runUntil(20) { peers.all { p -> rowOf(root, p.nickname)?.let { "are you there" in texts(it) } == true } }
        assertTrue(texts(root).toString(), ok)

        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.logout)?.isShown == true })
        activity.findViewById<View>(ViewIds.logout)!!.performClick()
        assertTrue(app.runUntil(5) { dialogView(ViewIds.negative)?.isShown == true })
        dialogView(ViewIds.negative)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "register" })
    }
}
