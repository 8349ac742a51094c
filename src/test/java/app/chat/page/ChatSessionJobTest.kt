// C2 (issue 12): waits on page_chat_session.xml holding humanAuthIcon and realNameAuthIcon
// (Chat2SessionPage.initToolbar looks them up with !!). Move to src/test/java/app/chat/page/ then.
package app.chat.page

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

// Issue 12, chat: C1 conversation list, C5 system notices. The app signs in
// once per process (its API services keep the first host), so each job has its own class.

private fun textsC2(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView) out += v.text.toString()
    if (v is ViewGroup) for (i in 0 until v.childCount) textsC2(v.getChildAt(i), out)
    return out
}

/** The list row (a RecyclerView's child) holding a text [name]. */
private fun rowOfC2(v: View, name: String): View? {
    if (v is TextView && v.text.toString() == name) {
        var row: View = v
        while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
        return row.takeIf { it.parent is RecyclerView }
    }
    if (v is ViewGroup) for (i in 0 until v.childCount) rowOfC2(v.getChildAt(i), name)?.let { return it }
    return null
}

/** Signs in with a text from Bob waiting on the IM server, starts, taps the chat tab. */
private fun AppRun.openChatTabC2(): Pair<MainActivity, Long> {
    val me = signIn { vip = false }
    val peer = backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
    backend.chatSink.sendText(peer.id, me.id, "hello Ann")
    val activity = launch()
    activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
    runUntil(10) { rowOfC2(activity.window.decorView, "Bob") != null }
    return activity to peer.id
}

@RunWith(RobolectricTestRunner::class)
class ChatSessionJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: tapping the row opens session2; a typed text reaches the IM server, Bob's reply shows. */
    @Test
    fun c2_sessionSendsTextAndShowsReply() {
        val (activity, peerId) = app.openChatTabC2()
        val root = activity.window.decorView
        val row = rowOfC2(root, "Bob")
        assertTrue(textsC2(root).toString(), row != null)
        row!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi Bob")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val chat = app.im.chats.values.single()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == "hi Bob" } })
        app.backend.chatSink.sendText(peerId, chat.peerOf(peerId), "how are you")
        assertTrue(textsC2(root).toString(), app.runUntil(10) { "how are you" in textsC2(root) && "hi Bob" in textsC2(root) })
    }
}

