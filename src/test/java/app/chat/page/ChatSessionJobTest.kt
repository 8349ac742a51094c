package app.chat.page

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ttui.BaseMessageModel
import app.chat.ttui.ChatTextBubbleModel
import app.core.ViewIds
import app.testing.AppRun
import app.testing.dialogView
import app.testing.find
import backend.Store
import com.alreria.android.R
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import pb.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Chat: C2 one-to-one chat, from the chat tab (openChatTab, rowOf and texts are in ChatJobsTest.kt).

/** The message model a shown row of the list is bound to. */
private fun modelOf(row: View) = ((row.parent as RecyclerView).getChildViewHolder(row) as EpoxyViewHolder).model

@RunWith(RobolectricTestRunner::class)
class ChatSessionJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: tapping the row opens session2; a typed text reaches the IM server, Bob's reply shows; the WeChat exchange button sends the guide, and Bob's WeChat answer shows and copies. */
    @Test
    fun c2_sessionSendsTextAndShowsReply() {
        val (activity, peerId) = app.openChatTab()
        val root = activity.window.decorView
        val row = rowOf(root, "Bob")
        assertTrue(texts(root).toString(), row != null)
        row!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi Bob")
        // a chat with no lock takes input (disabled views take no finger tap)
        assertTrue(root.findViewById<View>(ViewIds.editMessage)!!.isEnabled && root.findViewById<View>(ViewIds.sendMessage)!!.isEnabled)
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val chat = app.im.chats.values.single()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == "hi Bob" } })
        app.backend.chatSink.sendText(peerId, chat.peerOf(peerId), "how are you")
        assertTrue(texts(root).toString(), app.runUntil(10) { "how are you" in texts(root) && "hi Bob" in texts(root) })
        // a text read from the store carries its sender's stored profile
        assertEquals("Bob", (modelOf(rowOf(root, "how are you")!!) as ChatTextBubbleModel<*>).senderName)
        // "exWeChat": the exchange button sends Bob the WeChat guide
        root.findViewById<View>(ViewIds.exWeChat)!!.performClick()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.hasExchangeWechatGuide() } })
        // Bob answers with his id: the reply row (SwitchWxRespModel) shows it, and a tap on it copies it
        app.im.sendMessage(peerId, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(Session.Chat2MessageContent
            .newBuilder().setExchangeWechatResponse(Session.Chat2CT_ExchangeWechatResponse.newBuilder().setResponseWechat("bob_wx"))).build())
        assertTrue(texts(root).toString(), app.runUntil(10) { rowOf(root, "bob_wx")?.let { texts(it).any { t -> t.endsWith("同意了交换微信") } } == true })
        // Bob is a man
        assertTrue(texts(rowOf(root, "bob_wx")!!).toString(), "他的微信号" in texts(rowOf(root, "bob_wx")!!))
        rowOf(root, "bob_wx")!!.findViewById<View>(ViewIds.item)!!.performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        assertTrue(app.runUntil(10) { clipboard.primaryClip?.getItemAt(0)?.text == "bob_wx" })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatFollowsNewestJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: Bob's texts fill the list and are minutes old; what Ann sends (a time row and her text) and his reply are scrolled into view. */
    @Test
    fun c2_listFollowsSentTextAndReply() {
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        for (i in 1..5) app.backend.chatSink.sendText(bob.id, me.id, "hello Ann $i")
        // written ten minutes ago, so Ann's text comes with a time row of its own
        app.im.chats.values.forEach { c -> c.messages.replaceAll { it.toBuilder().setSendTime(it.sendTime - 600).build() } }
        app.im.unacked.values.forEach { m -> m.replaceAll { _, it -> it.toBuilder().setSendTime(it.sendTime - 600).build() } }
        val activity = app.launch()
        val root = activity.window.decorView
        app.homeTab(activity, "chat")
        assertTrue(app.runUntil(10) { rowOf(root, "Bob") != null })
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" && rowOf(root, "hello Ann 5") != null })
        val list = rowOf(root, "hello Ann 5")!!.parent as RecyclerView
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("hi Bob")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val chat = app.im.chats.values.single { it.peerOf(me.id) == bob.id }
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId == me.id && it.content.text.text == "hi Bob" } })
        app.backend.chatSink.sendText(bob.id, me.id, "how are you")
        app.runUntil(10) { "how are you" in texts(root) }
        assertEquals(list.adapter!!.itemCount - 1, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        assertTrue(texts(root).toString(), "hi Bob" in texts(root))
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatWeChatExchangeJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: Bob asks to exchange WeChat ids; the request's button opens "exWeChat", whose id answers him (a verified user is not charged); the answer shows as a reply row. */
    @Test
    fun c2_weChatRequestIsAnswered() {
        val me = app.signIn { vip = false; avatarUrl = "ann.png" }
        app.backend.store.setAudit(me, "name", Store.AuthItem.APPROVED)
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1; it.avatarUrl = "bob.png" }
        app.backend.chatSink.sendText(bob.id, me.id, "hello Ann")
        val activity = app.launch()
        val root = activity.window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(10) { rowOf(root, "Bob") != null })
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" && rowOf(root, "hello Ann") != null })
        // Bob's text, read from the store, shows his avatar and name
        val hello = modelOf(rowOf(root, "hello Ann")!!) as ChatTextBubbleModel<*>
        assertEquals("bob.png Bob", "${hello.avatarUrl} ${hello.senderName}")
        val chat = app.im.chats.values.single()
        app.im.sendMessage(bob.id, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(
            Session.Chat2MessageContent.newBuilder().setExchangeWechat(Session.Chat2CT_ExchangeWechat.newBuilder().setWechat("bob_wx"))).build())
        assertTrue(app.runUntil(10) { find(root) { it.id == ViewIds.button } != null })
        find(root) { it.id == ViewIds.button }!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "exWeChat" && dialogView(R.id.account) != null })
        (dialogView(R.id.account) as EditText).setText("ann_wx")
        dialogView(R.id.submit)!!.performClick()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId == me.id && it.content.exchangeWechatResponse.responseWechat == "ann_wx" } })
        // her answer shows as the reply row (SwitchWxRespModel): the title of his id and that hers was sent
        assertTrue(texts(root).toString(), app.runUntil(10) { rowOf(root, "已把你的微信号发给对方")?.let { texts(it).any { t -> t.endsWith("的微信号") } } == true })
        // the row shows the id Bob offered ("他": Bob is a man), and a tap on it copies it
        assertTrue(texts(rowOf(root, "已把你的微信号发给对方")!!).toString(), texts(rowOf(root, "已把你的微信号发给对方")!!).containsAll(listOf("他的微信号", "bob_wx")))
        rowOf(root, "已把你的微信号发给对方")!!.findViewById<View>(ViewIds.item)!!.performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        assertTrue(app.runUntil(10) { clipboard.primaryClip?.getItemAt(0)?.text == "bob_wx" })
        // back and reopen: her answer, read from the store again, keeps her avatar
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { rowOf(root, "Bob") != null })
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" && rowOf(root, "已把你的微信号发给对方") != null })
        assertEquals("ann.png", (modelOf(rowOf(root, "已把你的微信号发给对方")!!) as BaseMessageModel<*>).avatarUrl)
    }
}
