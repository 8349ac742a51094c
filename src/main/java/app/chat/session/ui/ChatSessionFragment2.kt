/*
 * A chat session panel page built on SessionPanelPage that reads its chat from the fragment
 * arguments and hides the nav action, state, avatar and more views once the view exists. Text is
 * sent from the send button. Gallery images are compressed, then passed to the view model. The
 * panel has the same default and expanded height.
 */
package app.chat.session.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import app.R
import app.core.ViewIds
import app.util.ImageCompressor
import app.util.launchWithDefaults
import app.util.showGallerySelector
import app.util.showToast
import com.effective.android.panel.PanelSwitchHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.app.ui.session.SessionPanelPage
import lib.base.kit.panel.PanelSizeHelper
import pb.Conversation

class ChatSessionFragment2 : SessionPanelPage() {
    /**
     * Parsed once, on first access, from the "chat" byte array; requireArguments throws if the
     * fragment has no arguments. The JvmName keeps this getter from clashing with the getChat()
     * override.
     */
    @get:JvmName("chatFromArgs") private val chat: Conversation.Chat by lazy {
        Conversation.Chat.parseFrom(requireArguments().getByteArray("chat"))
    }

    override val layoutResId: Int = R.layout.session_chat_panel

    companion object

    /**
     * Nullable, so it is safe before the view exists; the views below use requireView and !!, so
     * they throw instead.
     */
    private val sendMessage: View? get() = view?.findViewById<View>(ViewIds.sendMessage)
    private val navAction: View get() = requireView().findViewById<View>(ViewIds.navAction)!!
    private val state: View get() = requireView().findViewById<View>(ViewIds.state)!!
    private val titleAvatar: View get() = requireView().findViewById<View>(ViewIds.titleAvatar)!!
    private val more: View get() = requireView().findViewById<View>(ViewIds.more)!!

    /**
     * Writes the session under the same "chat" key that this class reads. The new MatchItem's own
     * arguments are reused if set, or else a new Bundle is made.
     */
    override fun createSessionFragment(session: Conversation.Chat): Fragment {
        return MatchItem().apply {
            arguments = (arguments ?: Bundle()).apply {
                putByteArray("chat", session.toByteArray())
            }
        }
    }

    /**
     * Returns the same value as getExpandedHeight, so the panel is the same height in both states.
     */
    override fun getDefaultHeight(): Int {
        return PanelSizeHelper.heightFor(requireContext())
    }

    override fun getExpandedHeight(): Int {
        return PanelSizeHelper.heightFor(requireContext())
    }

    override fun getChat(): Conversation.Chat {
        return chat
    }

    override fun initSendMessageButton() {
        sendMessage?.setOnClickListener {
            // Block repeated clicks until the delay has passed
            it.isClickable = false
            // Clickability stays off for 500 ms, so taps in that window are ignored. Re-enabling
            // happens on a timer and does not wait for the send to finish.
            CoroutineScope(Dispatchers.Main).launch {
                sendTextMessage()
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }
    }

    override fun getSendButton(): View? {
        return sendMessage
    }

    override fun onInputChanged(s: Editable?) {
        onEditAction()
    }

    override suspend fun onImageSelected(context: Context, filePath: String) {
        val compress = ImageCompressor.compressImage(context, filePath)
        // A null or empty path from the compressor counts as failure: a toast is shown and nothing
        // is sent.
        if (compress.isNullOrEmpty()) {
            context.showToast(context.getString(R.string.compressed_image_failed))
            return
        }
        viewModel.sendImage(context, compress) {
            dismissPanelItem()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the view's layout space and GONE removes it.
        navAction.visibility = View.INVISIBLE
        state.visibility = View.GONE
        titleAvatar.visibility = View.GONE
        more.visibility = View.INVISIBLE
    }

    override fun onSendPhotoClick() {
        panelSwitchHelper?.a()
        // The selected path is handled inside launchWithDefaults because onImageSelected suspends.
        showGallerySelector(getRouterHost(), context) { request ->
            launchWithDefaults {
                onImageSelected(request.context, request.path)
            }
        }
    }

    override fun PanelSwitchHelper.Builder.panelBuilderConfig() {
        a {
            c(MatchNavigation(this@ChatSessionFragment2))
            d(ChargeReason.DEFAULT)
        }
    }

    override fun onReady() {
        // nothing
    }

    /**
     * Returning null here and in the next two methods means no nav, header or footer view.
     */
    override fun getNavView(): View? {
        return null
    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun getFooterView(): View? {
        return null
    }
}
