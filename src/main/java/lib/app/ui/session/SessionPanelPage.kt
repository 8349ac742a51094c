package lib.app.ui.session

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.chat.session.clean.ChatSessionViewModel
import app.chat.session2.ChatMessageListener
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.util.displayName
import com.effective.android.panel.PanelSwitchHelper
import pb.Conversation

/**
 * Base of the one-to-one session pages on a pb chat with an input panel: the title of the peer,
 * the chat's message list (createSessionFragment) in the message container, the input bar, and
 * the panel under it (default and expanded heights from the subclass). The chat's messages go out
 * and come in through viewModel.
 */
abstract class SessionPanelPage : BaseFragment(), ChatMessageListener {

    /** The page's layout; it holds the ViewIds views the base looks up. */
    abstract val layoutResId: Int

    override val layoutId: Int
        get() = layoutResId

    /** Closes the soft keyboard and the input panels; built when the view is created. */
    @JvmField
    var panelSwitchHelper: PanelSwitchHelper? = null

    private val sessionViewModel by viewModels<ChatSessionViewModel>()

    /** The open chat: its messages, sending and the peer's pushes. */
    val viewModel: ChatSessionViewModel
        get() = sessionViewModel

    private var inputWatcher: TextWatcher? = null

    /** The chat the page shows. */
    abstract fun getChat(): Conversation.Chat

    /** The fragment showing session's messages; put in the message container as "messageList". */
    abstract fun createSessionFragment(session: Conversation.Chat): Fragment

    /** The panel's height while closed to the keyboard's size, and while expanded. */
    abstract fun getDefaultHeight(): Int

    abstract fun getExpandedHeight(): Int

    /** Sets what the send button does. */
    abstract fun initSendMessageButton()

    abstract fun getSendButton(): View?

    /** The input's text changed. */
    abstract fun onInputChanged(s: Editable?)

    /** Sends the image at filePath, picked by the user. */
    abstract suspend fun onImageSelected(context: Context, filePath: String)

    abstract fun onSendPhotoClick()

    /** The view is set up; the subclass's last step. */
    abstract fun onReady()

    /** Views the subclass adds: in the toolbar, above the message list and under the input bar. */
    abstract fun getNavView(): View?

    abstract fun getHeaderView(): View?

    abstract fun getFooterView(): View?

    /** Adds the page's panel listeners to the panel helper's builder. */
    open fun PanelSwitchHelper.Builder.panelBuilderConfig() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chat = getChat()
        viewModel.attach(viewLifecycleOwner, chat, this)
        view.findViewById<TextView>(ViewIds.title)?.text = chat.user.displayName
        view.findViewById<View>(ViewIds.back)?.setOnClickListener { navigateBack() }
        addInto(view.findViewById(ViewIds.toolBar), getNavView())
        addInto(view.findViewById(ViewIds.headerContainer), getHeaderView())
        addInto(view.findViewById(ViewIds.inputAndActionArea), getFooterView())
        if (view.findViewById<View>(ViewIds.messageContainer) != null) {
            childFragmentManager.beginTransaction()
                .replace(ViewIds.messageContainer, createSessionFragment(chat), "messageList")
                .commitNow()
        }
        val edit = view.findViewById<EditText>(ViewIds.editMessage)
        if (edit != null) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    onInputChanged(s)
                }
            }
            edit.addTextChangedListener(watcher)
            inputWatcher = watcher
        }
        onEditAction()
        initSendMessageButton()
        view.findViewById<View>(ViewIds.sendPhoto)?.setOnClickListener { onSendPhotoClick() }
        setPanelHeight(getDefaultHeight())
        panelSwitchHelper = PanelSwitchHelper.Builder(this).apply {
            // A shown panel opens to the expanded height; the keyboard or no input puts it back.
            addPanelChangeListener {
                onPanel { setPanelHeight(getExpandedHeight()) }
                onKeyboard { setPanelHeight(getDefaultHeight()) }
                onNone { setPanelHeight(getDefaultHeight()) }
            }
            panelBuilderConfig()
        }.build()
        onReady()
    }

    override fun onDestroyView() {
        inputWatcher?.let { view?.findViewById<EditText>(ViewIds.editMessage)?.removeTextChangedListener(it) }
        inputWatcher = null
        panelSwitchHelper = null
        super.onDestroyView()
    }

    private fun addInto(container: View?, child: View?) {
        if (container !is ViewGroup || child == null || child.parent != null) return
        container.addView(child)
    }

    /** Sends the input's text, if any, to the chat and empties the input. */
    fun sendTextMessage() {
        val edit = view?.findViewById<EditText>(ViewIds.editMessage) ?: return
        val text = edit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        edit.setText("")
        viewModel.sendText(text) { }
    }

    /** The send button is shown and takes taps only while the input has text. */
    fun onEditAction() {
        val edit = view?.findViewById<EditText>(ViewIds.editMessage)
        val hasText = !edit?.text.isNullOrBlank()
        getSendButton()?.let {
            it.isEnabled = hasText
            it.visibility = if (hasText) View.VISIBLE else View.GONE
        }
    }

    /** Closes the open panel (photos, emoji) and the keyboard. */
    fun dismissPanelItem() {
        panelSwitchHelper?.resetState()
    }

    private fun setPanelHeight(height: Int) {
        view?.findViewById<View>(ViewIds.panelContainer)?.let { panel ->
            panel.layoutParams = panel.layoutParams?.apply { this.height = height }
        }
    }

    /** A message was sent or arrived: the message list shows the latest one. */
    override fun onMessageSent(message: Conversation.ChatMessage, scrollSmartly: Boolean) {
        (childFragmentManager.findFragmentByTag("messageList") as? ChatMessageListener)
            ?.onMessageSent(message, scrollSmartly)
    }

    override fun onRefresh() {
        viewModel.fetchChat(getChat()) { }
    }
}
