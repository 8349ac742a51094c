package app.chat.page

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.testing.AppRun
import app.testing.dialogView
import app.router.RouterHolder
import app.chat.list.PageStatus
import androidx.fragment.app.FragmentManager
import app.util.tryNavToOr404
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.alreria.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.alreria.android.pages.home.MainActivity
import imserver.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pb.Session

// Chat: C2 message actions in the one-to-one chat "session2" (openChatTab, rowOf and texts are in
// ChatJobsTest.kt). The app signs in to IM once per process, so each job that needs IM pushes has its own class.

/** Opens the chat with Bob from the chat tab ([tab], "session2"); gives the page's root, Bob's id and the IM server's chat. */
internal fun AppRun.openBobSession(tab: Pair<MainActivity, Long> = openChatTab()): Triple<View, Long, ImServer.ChatState> {
    val (activity, peerId) = tab
    val root = activity.window.decorView
    rowOf(root, "Bob")!!.performClick()
    assertTrue(runUntil(10) { route() == "session2" })
    return Triple(root, peerId, im.chats.values.single { chat -> chat.messages.any { it.senderId == peerId } })
}

/** Long-presses the bubble of the message row showing [text] and picks the menu item [itemId] of the popup menu. */
internal fun AppRun.pickFromMessageMenu(root: View, text: String, itemId: Int) {
    assertTrue(texts(root).toString(), runUntil(10) { rowOf(root, text) != null })
    ((rowOf(root, text) as ViewGroup).findViewWithTag<FrameLayout>("msgBubble").getChildAt(0)).performLongClick()
    val list = firstList(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView)!!
    val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
    list.performItemClick(list.adapter.getView(index, null, list), index, 0)
}

private fun firstList(v: View): ListView? =
    v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

@RunWith(RobolectricTestRunner::class)
class ChatMessageMenuJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /**
     * C2 long press: quoting Bob's text starts the input with it and the reply carries it; revoking my own text marks
     * it revoked on the IM server (for both sides) and the page shows it recalled; reporting Bob's voice opens "report".
     */
    @Test
    fun c2_longPressQuotesRevokesAndReports() {
        val (root, peerId, chat) = app.openBobSession()
        val edit = root.findViewById<EditText>(ViewIds.editMessage)!!
        app.pickFromMessageMenu(root, "hello Ann", R.id.quote)
        assertEquals("\u300CBob: hello Ann\u300D\n", edit.text.toString())
        edit.append("hi Bob")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        val quoted = "\u300CBob: hello Ann\u300D\nhi Bob"
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == quoted } })
        // my own recent text, once the list has it sent: revoke
        assertTrue(app.runUntil(10) { rowOf(root, quoted) != null })
        val listPage = FragmentManager.findFragment<ChatMsgListFragment>(rowOf(root, quoted)!!.parent as View)
        assertTrue(app.runUntil(10) { (listPage.viewModel.stateLiveData.value as? PageStatus.Ready)?.list.orEmpty().any { it.messageId != 0L && it.content.text.text == quoted } })
        app.pickFromMessageMenu(root, quoted, R.id.revoke)
        val revoked = app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == quoted && it.isRevoke } }
        assertTrue(chat.messages.map { "${it.type} ${it.isRevoke}" }.toString(), revoked)
        val recalled = root.context.getString(R.string.message_recalled_by_current_user)
        assertTrue(texts(root).toString(), app.runUntil(10) { recalled in texts(root) && quoted !in texts(root) })
        // Bob's voice: report
        app.im.sendMessage(peerId, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(
            Session.Chat2MessageContent.newBuilder().setVoice(Session.Chat2CT_Voice.newBuilder().setUrl("http://x/v.aac").setDuration(5))).build())
        app.pickFromMessageMenu(root, "\u25B6 5\" \u2022", R.id.report_message)
        assertTrue(app.runUntil(10) { app.route() == "report" })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatQuickReplyJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2 "quickReply": the input bar's quick-reply button opens the phrases for a man (Bob); the one tapped is sent to him. */
    @Test
    fun c2_quickReplySendsPickedPhrase() {
        val (root, peerId, chat) = app.openBobSession()
        root.findViewById<View>(ViewIds.quickReply)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "quickReply" && dialogView(R.id.quickReplyList) != null })
        val phrase = root.resources.getStringArray(R.array.quick_reply_to_man)[1]
        val list = dialogView(R.id.quickReplyList) as ViewGroup
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == phrase }.performClick()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == phrase } })
        assertTrue(texts(root).toString(), app.runUntil(10) { app.route() == "session2" && phrase in texts(root) })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatLocationAnswerJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2: Bob answers Ann's location exchange with his own; the answer's bubble shows his address, not hers. */
    @Test
    fun c2_locationAnswerShowsThePeersAddress() {
        val (root, peerId, chat) = app.openBobSession()
        app.im.sendMessage(peerId, Session.Chat2MessageSendRequest.newBuilder().setChatId(chat.chatId).setContent(
            Session.Chat2MessageContent.newBuilder().setExchangeLocationResponse(Session.Chat2CT_ExchangeLocationResponse.newBuilder()
                .setRequestAddress("Ann Street 1").setResponseAddress("Bob Street 2"))).build())
        assertTrue(texts(root).toString(), app.runUntil(10) { "Bob Street 2" in texts(root) })
        assertTrue(texts(root).toString(), "Ann Street 1" !in texts(root))
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatSendErrorsJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /**
     * C2 send errors: a blank input sends nothing; a text the IM server refuses shows the resend mark, and tapping
     * the mark delivers it (the mark goes).
     */
    @Test
    fun c2_blankIsNotSentAndFailedSendIsResent() {
        val (root, peerId, chat) = app.openBobSession()
        val edit = root.findViewById<EditText>(ViewIds.editMessage)!!
        val send = root.findViewById<View>(ViewIds.sendMessage)!!
        edit.setText("   ")
        send.performClick()
        assertTrue(!app.runUntil(2) { app.im.log.any { it.startsWith("Chat2MessageSend") } })
        app.im.refuseSends.set(1)
        edit.setText("are you there")
        send.performClick()
        fun mark() = rowOf(root, "are you there")?.findViewWithTag<View>("msgFail")
        val marked = app.runUntil(20) { mark()?.visibility == View.VISIBLE }
        assertTrue(texts(root).toString(), marked)
        assertTrue(chat.messages.none { it.content.text.text == "are you there" })
        mark()!!.performClick()
        assertTrue(app.runUntil(10) { chat.messages.any { it.senderId != peerId && it.content.text.text == "are you there" } })
        assertTrue(app.runUntil(20) { mark()?.visibility == View.GONE })
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatHistoryPagingJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** C2 history paging: of Bob's 60 texts the chat opens with the latest page (50); pulling down loads the older ones. */
    @Test
    fun c2_pullDownLoadsOlderMessages() {
        val me = app.signIn { vip = false }
        val bob = app.backend.store.createUser().also { it.nickname = "Bob"; it.sex = 1 }
        // one sync takes 50: the last ten come as pushes once the app is up
        for (i in 1..50) app.backend.chatSink.sendText(bob.id, me.id, "m%02d".format(i))
        val activity = app.launch()
        val root = activity.window.decorView
        activity.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 3
        assertTrue(app.runUntil(10) { rowOf(root, "Bob") != null })
        for (i in 51..60) app.backend.chatSink.sendText(bob.id, me.id, "m%02d".format(i))
        assertTrue(texts(root).toString(), app.runUntil(20) { "60" in texts(rowOf(root, "Bob")!!) })
        rowOf(root, "Bob")!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "session2" })
        val page = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<Chat2SessionPage>().single()
        val listPage = page.childFragmentManager.findFragmentByTag("messageList")!!.requireView()
        val list = listPage.all().filterIsInstance<RecyclerView>().first()
        fun oldestShown(): List<String> { list.scrollToPosition(0); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); return texts(list).filter { it.startsWith("m") } }
        assertTrue(texts(list).toString(), app.runUntil(20) { "m60" in texts(list) })
        assertTrue(oldestShown().toString(), app.runUntil(10) { "m11" in oldestShown() && "m10" !in oldestShown() })
        listPage.all().filterIsInstance<RefreshLayout>().first { (it as View).isShown }.autoRefresh()
        assertTrue(oldestShown().toString(), app.runUntil(20) { "m01" in oldestShown() })
    }
}

private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

@RunWith(RobolectricTestRunner::class)
class ChatCustomServiceJobTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /**
     * C2 "sessionCS": a menu path "sessionCS" (as the Me page's menus open it) fetches the chat with the official
     * customer-service account and opens it; a typed text reaches the IM server as a chat message to that account.
     */
    @Test
    fun c2_customServiceChatOpensAndSends() {
        val me = app.signIn { vip = false }
        val activity = app.launch()
        val root = activity.window.decorView
        activity.lifecycleScope.launch { tryNavToOr404("sessionCS", RouterHolder.getInstance(), activity) }
        assertTrue(app.runUntil(10) { app.route() == "sessionCS" })
        assertTrue(app.runUntil(10) { root.findViewById<View>(ViewIds.editMessage)?.isShown == true })
        root.findViewById<EditText>(ViewIds.editMessage)!!.setText("need help")
        root.findViewById<View>(ViewIds.sendMessage)!!.performClick()
        assertTrue(app.im.log.toString(), app.runUntil(10) { "ChatMessageSend from ${me.id}" in app.im.log && "need help" in texts(root) })
    }
}
