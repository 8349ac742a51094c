package app.chat.session.clean

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.session2.ChatMessageListener
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.route.ui.ThemeColors
import app.util.showToast
import com.effective.android.panel.PanelSwitchHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pb.Conversation

/**
 * Base of the one-to-one session pages on a pb chat: loads the chat the page was opened with,
 * keeps it in a ChatSessionViewModel (sending and receiving its messages over IM), shows the
 * messages, the title and the input bar, and closes through onBackPressed. Subclasses give the
 * layout (layoutId), the chat (getSessionData) and what a gift or an image does.
 */
@Suppress("FINAL_UPPER_BOUND")
abstract class BaseChatPage<T : Conversation.Chat> : BaseFragment(), ChatMessageListener {

    /** The chat this page shows; set by loadChat. */
    lateinit var session: T

    private var sessionLoaded = false

    private val sessionViewModel by viewModels<ChatSessionViewModel>()

    /** Closes the soft keyboard and panels of the input bar; built by initPanel. */
    var panelSwitchHelper: PanelSwitchHelper? = null
        private set

    /** Which chat is in the foreground. */
    val chatRepository: ChatSessionRepository
        get() = ChatSessionRepository

    private val messageAdapter = ChatMessageAdapter { onMessageClick(it) }

    private var inputWatcher: TextWatcher? = null

    fun session(): T = session

    fun getChatViewModel(): ChatSessionViewModel = sessionViewModel

    /** What hears the chat's messages: this page. */
    fun getMessageCallback(): ChatMessageListener = this

    /** The chat the page was opened with. */
    abstract fun getSessionData(): T

    abstract fun T.getTitle(): String

    /** Sends the image the user picked (path) to the chat. */
    abstract suspend fun onImageSelected(helper: Context, targetSize: String)

    /** Answers a tap on a gift message: send that gift again (fromItems: it came from the items). */
    abstract fun continueSendSameGift(chatMessage: Conversation.ChatMessage, isVip: Boolean)

    open fun statusBarColor(): Int = ThemeColors.backgroundColor(requireContext())

    open fun navigationBarColor(): Int = ThemeColors.backgroundColor(requireContext())

    open fun getSessionId(): Long = session.chatId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addFragmentOnAttachListener { _, fragment -> onFragmentAttached(fragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChat(requireContext())
        getChatViewModel().attach(viewLifecycleOwner, session(), getMessageCallback())
        initMessageList()
        initInput()
        bindSendButton()
        view.findViewById<View>(ViewIds.back)?.setOnClickListener { onBackClick(it) }
        onSessionChanged(session())
        bindChat(session())
        onChatLoadedBody(session())
        observeStates()
        getChatViewModel().fetchChat(session()) { }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            it.statusBarColor = statusBarColor()
            it.navigationBarColor = navigationBarColor()
        }
        if (sessionLoaded) {
            chatRepository.resume(session.chatId)
        }
    }

    override fun onDestroyView() {
        inputWatcher = null
        panelSwitchHelper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        onRemoved()
        super.onDestroy()
    }

    /** Takes the chat from getSessionData as the page's session and tells onChatLoaded. */
    fun loadChat(context: Context) {
        session = getSessionData()
        sessionLoaded = true
        onChatLoaded(context, session)
    }

    /** The chat is loaded: it is the chat in the foreground now. */
    open fun onChatLoaded(context: Context, chat: T) {
        chatRepository.resume(chat.chatId)
    }

    /** Shows chat's title and hands the chat to the view model. */
    fun bindChat(chat: T) {
        view?.findViewById<TextView>(ViewIds.title)?.text = chat.getTitle()
        getChatViewModel().bind(chat)
    }

    /** The chat's page parts are bound: the message list starts at its latest message. */
    open fun onChatLoadedBody(session: T) {
        scrollToBottom()
    }

    /** The page shows another chat (or the same one again): hook for the page's buttons. */
    open fun onSessionChanged(session: T) {
    }

    /** Hook for observing the view model's states; the base observes none. */
    open fun observeStates() {
    }

    /** Opened again with new arguments: reloads the chat and rebinds the page. */
    open fun onReenter() {
        loadChat(requireContext())
        getChatViewModel().attach(viewLifecycleOwner, session(), getMessageCallback())
        onSessionChanged(session())
        bindChat(session())
        onChatLoadedBody(session())
        getChatViewModel().fetchChat(session()) { }
    }

    /** Cleanable: the page is reused for the chat in its new arguments. */
    open fun clean() {
        onReenter()
    }

    /** Runs block with the page's context, while the page lives. */
    fun launchPage(block: suspend Context.() -> Unit): Job = lifecycleScope.launch {
        val context = context ?: return@launch
        block(context)
    }

    private fun initMessageList() {
        val list = view?.findViewById<RecyclerView>(ViewIds.recyclerView) ?: return
        list.layoutManager = LinearLayoutManager(list.context).apply { stackFromEnd = true }
        list.adapter = messageAdapter
        getChatViewModel().messageList.observe(viewLifecycleOwner) { messages ->
            messageAdapter.submit(messages)
        }
    }

    private fun initInput() {
        val edit = view?.findViewById<EditText>(ViewIds.editMessage) ?: return
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onInputChanged(s)
            }
        }
        edit.addTextChangedListener(watcher)
        inputWatcher = watcher
        onInputChanged(edit.text)
    }

    /** The input text changed: the send button takes only text. */
    open fun onInputChanged(s: Editable?) {
        view?.findViewById<View>(ViewIds.sendMessage)?.isEnabled = !s.isNullOrBlank()
    }

    /** Binds the send button to send. */
    open fun bindSendButton() {
        view?.findViewById<View>(ViewIds.sendMessage)?.setOnClickListener { send() }
    }

    /** Sends the input's text to the chat; the input is cleared once the server has it. */
    fun send() {
        val edit = view?.findViewById<EditText>(ViewIds.editMessage) ?: return
        val text = edit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        showSendLoading()
        getChatViewModel().sendText(text) { result ->
            hideSendLoading()
            result.onSuccess { edit.text?.clear() }
            result.onFailure { context.showToast(it.message ?: it.javaClass.simpleName) }
        }
    }

    private fun showSendLoading() {
        view?.findViewById<View>(ViewIds.sendMessage)?.isEnabled = false
    }

    /** The send is over: the send button takes taps again. */
    fun hideSendLoading() {
        view?.findViewById<View>(ViewIds.sendMessage)?.isEnabled = true
    }

    /** Builds the input bar's panel helper once, configured by panelBuilderConfig. */
    fun initPanel() {
        if (panelSwitchHelper != null) return
        panelSwitchHelper = PanelSwitchHelper.Builder(this).apply { panelBuilderConfig() }.build()
    }

    /** Configures the panel helper; the base scrolls to the latest message when the keyboard opens. */
    open fun PanelSwitchHelper.Builder.panelBuilderConfig() {
        addKeyboardStateListener {
            onKeyboardChange { visible, _ -> if (visible) scrollToBottom() }
        }
    }

    /** Closes the soft keyboard and any panel. */
    fun hidePanel() {
        panelSwitchHelper?.resetState()
    }

    private fun scrollToBottom() {
        val list = view?.findViewById<RecyclerView>(ViewIds.recyclerView) ?: return
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }

    /** A message of the chat was sent or came in; scrollSmartly: scroll only when at the end. */
    override fun onMessageSent(message: Conversation.ChatMessage, scrollSmartly: Boolean) {
        val list = view?.findViewById<RecyclerView>(ViewIds.recyclerView) ?: return
        list.post {
            if (!scrollSmartly || !list.canScrollVertically(1) || message.isMe) scrollToBottom()
        }
    }

    /** Asks the server for the chat again. */
    override fun onRefresh() {
        getChatViewModel().fetchChat(session()) { }
    }

    private fun onMessageClick(message: Conversation.ChatMessage) {
        when (message.type) {
            Conversation.ChatMessageType.CMT_Gift ->
                continueSendSameGift(message, message.content.gift.source == "items")
            Conversation.ChatMessageType.CMT_RequestGift -> if (!message.isMe) onClick()
            else -> {}
        }
    }

    /** The peer asked for a gift and the user tapped the request. */
    open fun onClick() {
    }

    /** A child fragment was attached to the page. */
    open fun onFragmentAttached(fragmentChild: Fragment) {
    }

    /** The toolbar's back button. */
    open fun onBackClick(view: View) {
        onBackPressed()
    }

    /** Back: the page closes; returns true when the back event was taken. */
    open fun onBackPressed(): Boolean {
        exitPage()
        return true
    }

    /** Closes the page. */
    fun exitPage() {
        hidePanel()
        router.checkResult(this, null)
    }

    /** The page goes away for good. */
    open fun onRemoved() {
    }

    override fun canDismiss(): Boolean = true

    /** The router's back goes through onBackPressed, so a page may refuse to close. */
    override fun dismiss() {
        onBackPressed()
    }
}
