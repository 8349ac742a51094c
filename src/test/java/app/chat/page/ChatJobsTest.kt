package app.chat.page

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.testing.AppRun
import com.alreria.android.pages.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pb.Default

// Chat: C1 conversation list, C5 system notices. The app signs in
// once per process (its API services keep the first host), so each job has its own class.

internal fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView) out += v.text.toString()
    if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    return out
}

/** The list row (a RecyclerView's child) holding a text [name]. */
internal fun rowOf(v: View, name: String): View? {
    if (v is TextView && v.text.toString() == name) {
        var row: View = v
        while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
        return row.takeIf { it.parent is RecyclerView }
    }
    if (v is ViewGroup) for (i in 0 until v.childCount) rowOf(v.getChildAt(i), name)?.let { return it }
    return null
}

/** Signs in with a text from Bob waiting on the IM server, starts, taps the chat tab. */
internal fun AppRun.openChatTab(): Pair<MainActivity, Long> {
    val me = signIn { vip = false }
    val peer = backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
    backend.chatSink.sendText(peer.id, me.id, "hello Ann")
    val activity = launch()
    activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
    runUntil(10) { rowOf(activity.window.decorView, "Bob") != null }
    return activity to peer.id
}

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C1: the chat tab lists the chat the IM server holds, with peer, last text (of a burst in one second) and unread count. */
    @Test
    fun c1_chatTabListsTheChat() {
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        for (text in listOf("hello Ann", "are you there", "Ann?")) app.backend.chatSink.sendText(bob.id, me.id, text)
        val activity = app.launch()
        activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), app.runUntil(10) { rowOf(root, "Bob")?.let { texts(it).containsAll(listOf("Ann?", "3")) } == true })
    }

    /** C1: the row of a VIP who is no friend wears the VIP badge. */
    @Test
    fun c1_vipPeerRowShowsVipBadge() {
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1; it.vip = true }
        app.backend.chatSink.sendText(bob.id, me.id, "hello Ann")
        val activity = app.launch()
        activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        val root = activity.window.decorView
        assertTrue(app.runUntil(10) { rowOf(root, "Bob")?.findViewById<View>(ViewIds.vipTag)?.visibility == View.VISIBLE })
    }
}

@RunWith(RobolectricTestRunner::class)
class NoticeJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C5: the list's "系统通知" row opens "notice", which lists the backend's notices; its badge counts the unread ones. */
    @Test
    fun c5_noticeRowOpensSystemNotices() {
        val me = app.signIn { vip = false }
        me.notices += mutableMapOf<String, Any>("id" to 1L, "time" to System.currentTimeMillis() / 1000, "is_read" to false,
            "title" to "Welcome", "content" to "Your profile passed review", "keyword_list" to listOf<Any>())
        val activity = app.launch()
        activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        val root = activity.window.decorView
        assertTrue(app.runUntil(10) { rowOf(root, "系统通知") != null })
        // the row's badge is the unread count the heartbeat brings
        app.im.pushTo(me.id, Default.PackageType.HeartBeat, Default.HeartBeatResponse.newBuilder().setNewNoticeNum(1).build())
        assertTrue(texts(root).toString(), app.runUntil(10) { "1" in texts(rowOf(root, "系统通知")!!) })
        rowOf(root, "系统通知")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "notice" })
        assertTrue(texts(root).toString(), app.runUntil(10) { "Your profile passed review" in texts(root) })
    }
}

@RunWith(RobolectricTestRunner::class)
class ImReconnectJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C6: after the IM socket drops, the app reconnects and syncs what Bob wrote meanwhile, and later live texts. */
    @Test
    fun c6_messagesArriveAfterReconnect() {
        val (activity, peerId) = app.openChatTab()
        val root = activity.window.decorView
        val me = app.im.chats.values.single().peerOf(peerId)
        app.im.dropConnections(me)
        app.backend.chatSink.sendText(peerId, me, "while away")
        assertTrue(texts(root).toString(), app.runUntil(20) { rowOf(root, "Bob")?.let { "while away" in texts(it) } == true })
        app.backend.chatSink.sendText(peerId, me, "welcome back")
        assertTrue(texts(root).toString(), app.runUntil(10) { rowOf(root, "Bob")?.let { "welcome back" in texts(it) } == true })
    }
}
