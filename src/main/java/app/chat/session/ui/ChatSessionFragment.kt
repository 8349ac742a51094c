package app.chat.session.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.R
import app.login.LoginManager
import app.chat.message.navigate
import app.chat.message.remoteEntityUser
import app.util.toPbUser
import app.chat.message.toUserModel
import app.chat.page.ChatLoader
import app.chat.page.ChatMsgListFragment
import app.chat.repo.ChatRepoImpl
import app.chat.repo.MessageRepoImpl
import app.chat.session.ChatFragment
import app.acl.AppGlobals
import app.ComponentLocator.AppComponents
import app.im.domain.entity.Chat
import app.im.domain.entity.Message as EMessage
import app.im.domain.entity.MessageType
import app.pay.sendGift
import app.result.Result
import app.router.Cleanable
import app.route.ui.ThemeColors
import app.util.ImageCompressor
import app.util.isJobActive
import app.util.label
import app.util.launchWithDefaults
import app.util.runOnActivity
import app.util.showToast
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatSessionFragment : ChatFragment(),
    Cleanable, ChatLoader {

    @get:LayoutRes
    override val layoutId: Int = 2131559045

    override val sendMessageView: View?
        get() = view?.findViewById<MaterialButton>(R.id.sendMessage)

    private fun initGiftButton() {
        view?.findViewById<ImageView>(R.id.floatGiftButton)?.run {
            setOnClickListener {
                // Disabled for 500 ms after a tap so that repeated taps in that window open no
                // second gift modal.
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    val d = currentSession.user.toPbUser().toUserModel()
                    router.navigate(
                        "giftModal", mapOf(
                            "userInfo" to d
                        )
                    )
                }
                postDelayed({
                    isClickable = true
                }, 500)
            }
        }

        // Shakes the gift button every two seconds while the page is shown
        launchWithDefaults {
            // The loop starts only if the job is active and the fragment is visible when it
            // begins; both are checked again on every cycle.
            if (!isJobActive() || !isVisible) return@launchWithDefaults
            delay(1000)

            while (true) {
                // The view is null once it has been destroyed, and then this cycle plays no
                // animation.
                view?.findViewById<ImageView>(R.id.floatGiftButton)?.let {
                    YoYo.with(Techniques.Tada)
                        .duration(1000)
                        .playOn(it)
                }

                // A 1000 ms Tada plus a 1000 ms pause gives one shake every two seconds, with the
                // exit check between the two delays.
                delay(1000)
                if (!isJobActive() || !isVisible) return@launchWithDefaults
                delay(1000)
            }
        }
    }

    override fun initToolbar(session: Chat) {
        super.initToolbar(session)
        val u = this.currentSession.user.toPbUser().toUserModel()
        requireView().findViewById<TextView>(R.id.title)?.run {
            text = u.commentOrNickname
        }
    }

    override fun getDefaultBackgroundColor(): Int {
        return ThemeColors.backgroundColor(requireContext())
    }

    override fun onMessageListReady(fragment: Fragment) {
        (fragment as? ChatMsgListFragment)?.apply { listController = this@ChatSessionFragment }
    }

    override fun loadSession(): Chat {
        return argumentSession
    }

    override fun getTypingStateColor(): Int {
        return ThemeColors.backgroundColor(requireContext())
    }

    override fun createMessageFragment(session: Chat): Fragment {
        val fragment: Fragment = ChatMsgListFragment()
        // Keeps any arguments already set and stores the session under "chat", the key that
        // argumentSession reads.
        fragment.arguments = (fragment.arguments ?: Bundle()).also {
            it.putParcelable("chat", session)
        }
        return fragment
    }

    override fun initWithArgSession(session: Chat) {
        super.initWithArgSession(session)

        requireView().findViewById<ImageView>(R.id.sendPhoto)?.run {
            setOnClickListener {
                photoOrVideo()
            }
        }
    }

    override fun Chat.getTitle(): String {
        return loadedSession.user.label
    }

    /**
     * This screen has no call, location or video send view.
     */
    override fun getSendCallView(): View? {
        return null
    }

    override fun getSendLocationView(): View? {
        return null
    }

    override fun getSendVideoView(): View? {
        return null
    }

    /**
     * Every text change calls onEditAction, whatever the text holds.
     */
    override fun updateSendButtons(editable: Editable?) {
        onEditAction()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onBackPressed(): Boolean {
        currentSession.chatInfo?.run {
            // A locked chat consumes back without sending; otherwise sendTextMessage runs, and
            // back is always reported as handled.
            if (isLocked) return true
        }
        sendTextMessage()
        return true
    }

    override val sessionId: Long
        get() = try {
            // When the parent cannot supply an id, the chat id from the arguments is used.
            super.sessionId
        } catch (ee: java.lang.Exception) {
            argumentSession.chatId
        }


    override suspend fun onImageSelected(context: Context, file: String) {
        val outfile = ImageCompressor.compressImage(context, file)
        // A null or empty result shows a failure message and stops, so the uncompressed file is
        // never passed on.
        if (null == outfile || outfile.isEmpty()) {
            context.showToast(context.getString(R.string.compressed_image_failed))
            return
        }

        super.onImageSelected(context, outfile)
    }

    override val session: Chat
        get() = argumentSession

    val argumentSession: Chat
        get() = requireArguments().getParcelable<Chat>("chat")!!

    override suspend fun onSessionAction(record: Chat) {
        runOnActivity(requireActivity(), 38) {
            refreshSession(record)
        }
    }

    /** ChatLoader: the page is loaded again for its chat, as clean does. */
    override fun reload() = clean()

    override fun clean() {
        super.clean()
        initGiftButton()

        runDelayed(2000L) {
            // Runs two seconds later, and only if the job is still active and the fragment is not
            // hidden.
            if (!lifecycleScope.isJobActive() || isHidden) return@runDelayed
            launchWithDefaults { AppComponents.chatRepo().clearUnread(currentSession) }
        }

        initToolbar(currentSession)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGiftButton()
        showInputBar()
        runDelayed(2000L) {
            if (!lifecycleScope.isJobActive() || isHidden) return@runDelayed
            launchWithDefaults { AppComponents.chatRepo().clearUnread(currentSession) }
        }

        (AppComponents.messageRepo() as MessageRepoImpl).addMessageCallback(::onNewMessages)

        (AppComponents.chatRepo() as ChatRepoImpl).getChatLiveData(argumentSession.chatId)
            .observe(viewLifecycleOwner, Observer {
                // Observed with the view lifecycle, so updates stop once the view is destroyed;
                // each emission replaces the session.
                setSession(it)
            })
    }

    override fun configurePanelSwitch(config: com.effective.android.panel.PanelSwitchHelper.Builder) {
        config.a {
            d { }
            c { }
        }
        config.a {
            c { }
            d { }
        }
    }

    override fun showGiftPanel() {
        view?.findViewById<ImageView>(R.id.floatGiftButton)?.performClick()
    }

    override fun onDestroyView() {
        (AppComponents.messageRepo() as MessageRepoImpl).removeMessageCallback(::onNewMessages)
        // Removes the callback added in onViewCreated, before the view is torn down.
        super.onDestroyView()
    }

    private fun onNewMessages(message: EMessage) {
        // Only reads the session id; the message itself is not used here
        sessionId
    }

    override fun continueSendSameGift(message: EMessage, l: Boolean) {
        val context2: Context? = context
        // A detached fragment has no context; the one captured here is used by the coroutine
        // below.
        if (null == context2) return

        // When true, the gift modal opens for this chat instead of the gift being resent.
        if (l) {
            val p = currentSession.user.toPbUser().toUserModel()
            router.navigate("giftModal", mapOf("userInfo" to p, "chat_id" to argumentSession.chatId, "panel_type" to "Session"))
            return
        }

        launchWithDefaults {
            // Non-gift messages, unknown gift ids and counts of zero or less stop here without a
            // message.
            if (message.type != MessageType.Gift) return@launchWithDefaults
            val msgGift = message.content.gift
            val gift = AppGlobals.giftSpecById(msgGift.giftId) ?: return@launchWithDefaults
            val uid = message.remoteEntityUser().userId
            val num = message.content.gift.giftNum.toInt()

            if (num <= 0) return@launchWithDefaults
            val result = router.sendGift(
                uid, gift, num,
                message.chatId, null, null, context2) {}
            // Only success shows a message and refreshes user props; a failure gets no feedback
            // here.
            if (result is Result.Success) {
                context2.showToast(getString(R.string.send_gift_success, gift.title))
                Log.i("Gift", "Send Gift ${gift.giftId} success!!")
                LoginManager.instance.refreshUserProps()
            }
        }
    }

}
