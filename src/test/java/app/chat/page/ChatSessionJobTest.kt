package app.chat.page

import android.view.View
import android.widget.EditText
import app.core.ViewIds
import app.testing.AppRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Issue 12, chat: C2 one-to-one chat, from the chat tab (openChatTab, rowOf and texts are in ChatJobsTest.kt).

@RunWith(RobolectricTestRunner::class)
class ChatSessionJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: tapping the row opens session2; a typed text reaches the IM server, Bob's reply shows; the WeChat exchange button sends the guide. */
    @Test
    fun c2_sessionSendsTextAndShowsReply() {
        val (activity, peerId) = app.openChatTab()
        val root = activity.window.decorView
        val row = rowOf(root, "Bob")
        assertTrue(texts(root).toString(), row != null)
        row!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi Bob")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val chat = app.im.chats.values.single()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == "hi Bob" } })
        app.backend.chatSink.sendText(peerId, chat.peerOf(peerId), "how are you")
        assertTrue(texts(root).toString(), app.runUntil(10) { "how are you" in texts(root) && "hi Bob" in texts(root) })
        // "exWeChat": the exchange button sends Bob the WeChat guide
        root.findViewById<View>(ViewIds.exWeChat)!!.performClick()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.hasExchangeWechatGuide() } })
    }
}

