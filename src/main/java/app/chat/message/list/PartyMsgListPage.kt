/*
 * Shows a party room's chat as an Epoxy list fed by a MessageController, with pull-to-refresh and
 * load-more paging done through the activity-scoped PartySessionViewModel. onViewCreated builds
 * the layout manager before the base class sets up the list; onActivityCreated then feeds the
 * combined session, sign-in and voice-playing state into MessageListObserver and restores any
 * messages already held in pageParams. The click handlers in controllerConfig route avatar, name,
 * red packet, image, voice and long presses back to this page. Scroll-state callbacks from the
 * layout manager drive the scroll-to-bottom button and hold back automatic scrolling while the
 * user scrolls.
 */
package app.chat.message.list

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.acl.AppGlobals
import app.chat.session.MessageListState
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.chat.message.toUserModel
import app.model.UserInfo
import app.party.model.PartySessionViewModel
import app.profile.edit.UserViewModel
import app.result.Result
import app.session.msg.MessageModelBuilder
import app.util.DensityUtils
import app.util.combineWith
import app.util.confirmUserAction
import app.util.displayName
import app.util.lazyValue
import app.util.mapOfPairs
import app.util.showError
import chat.ui.VoicePlayer
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.alreria.android.pages.session.party.MsgListLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pb.Conversation
import pb.User
import pub.fury.im.features.conversation.session.message.MessageController

/** The messages of a party room, inside PartySessionPage (its layout holds this page). */
open class PartyMsgListPage : BaseListFragment<EpoxyController>() {

    override val layoutId: Int = R.layout.party_message_list_fragment

    /**
     * Read on first use: the room of the PartySessionPage holding this page, else the "party_id"
     * argument (0L when missing).
     */
    val partyId: Long by lazyValue {
        (parentFragment as? PartySessionPage)?.getSessionId() ?: arguments?.getLong("party_id") ?: 0L
    }

    /**
     * Kept as the Lazy itself and scoped to the activity, so the page and its parent share one
     * instance; partySessionVM reads its value.
     */
    internal val partyViewModel = activityViewModels<PartySessionViewModel>()

    /**
     * Only its hasSignedIn is read, as one input of the combined state observed in
     * onActivityCreated.
     */
    private val messageViewModel: UserViewModel by activityViewModels()

    /** The id of the voice message playing, null when none. */
    val sessionLiveData: MutableLiveData<String?> by lazyValue {
        MutableLiveData<String?>()
    }

    /**
     * Assigned in onViewCreated before super.onViewCreated; reading it in createLayoutManager
     * before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager
    val partySessionVM: PartySessionViewModel
        get() = partyViewModel.value
    @JvmField
    var isReady = true
    @JvmField
    var isRequesting = false
    @JvmField
    var scrollJob: Job? = null
    /**
     * Passed to loadMore and refresh and read afterwards for hasHistory and hasMore, so the paging
     * flags reflect whatever those calls left in it.
     */
    @JvmField
    var pageParams = MessageListState()
    @JvmField
    var hasHistory = false
    @JvmField
    var lastMessageId: String? = null

    /**
     * Built on first use, when createController passes it to the MessageController.
     */
    private val controllerConfig: MessageModelBuilder by lazyValue {
        MessageModelBuilder(true).apply {
            onAvatarClick = AvatarPressedRef(this@PartyMsgListPage)
            onUserInfoClick = { info: User.UserInfo, _: Boolean -> openGiftDialog(info) }
            // Checks run in order, so a message with a red packet opens the packet even if it also
            // has an image; content with none of the three does nothing.
            onContentClick = { context: Context, message: Conversation.ChatMessage ->
                when {
                    message.content.hasRedPacket() -> openRedPacket(message)
                    message.content.hasImage() -> ChatImageClickRef(this@PartyMsgListPage).invoke(context, message)
                    message.content.hasVoice() -> VoiceClickRef(this@PartyMsgListPage).invoke(message)
                }
            }
            // Returns true so the long press counts as consumed.
            onContentLongClick = { view: View, message: Conversation.ChatMessage -> showMessageMenu(view, message); true }
        }
    }

    /**
     * The last state from onMsgListScrollStateChange; 0 means idle here, and other values stop
     * requestInitialMessages from scrolling.
     */
    private var scrollState = 0
    private var scrollButtonAnimation: YoYo.YoYoString? = null

    /** Room left below the last message (BottomOffsetScrollListener measures it). */
    var contentPadding: Int = 0

    /** The VIP entrance banners waiting to be shown by PartyVipEnterCoroutine, oldest first. */
    class VipEnterQueue {
        /** While set, no banner starts; the queue keeps its messages. */
        @JvmField
        var paused = false
        val messages = ArrayDeque<Conversation.ChatMessage>()
    }

    val vipEnterQueue = VipEnterQueue()

    /** The page's view, null while it has none. */
    val rootView: View?
        get() = view

    /** A view of the page by id, looked up once (see findCachedViewById). */
    fun findViewCached(id: Int): View? = findCachedViewById(id)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        VoicePlayer.playingState.observe(viewLifecycleOwner) { VoicePlayingIdListener(this).invoke(it) }
        val hasSignedIn = messageViewModel.hasSignedIn
        // Each combineWith merges two sources through a mapper, so the observer gets session
        // state, sign-in and playing voice id together; observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        partySessionVM.sessionState.combineWith(hasSignedIn) { a, b -> ConfigPairMapper(this).invoke(a, b) }
            .combineWith(sessionLiveData) { a, b -> StatePairMapper(this).invoke(a, b) }
            .observe(viewLifecycleOwner, MessageListObserver<Any?>(this))
        // When pageParams still holds messages, for example after the view is rebuilt, they go
        // straight into the controller and the list jumps to the newest one.
        if (pageParams.hasMessages()) {
            (controller as MessageController).setData(
                pageParams.messages,
                hasHistory,
                lastMessageId
            )
            requestInitialMessages()
        }
        withAdapter { RecyclerConfigurator(this).invoke(it) }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return layoutManager
    }

    fun requestInitialMessages() {
        // Skipped while a request is running or the list is not idle, so the user's own scrolling
        // is not overridden.
        if (!isRequesting && scrollState == 0) {
            postDelayed(0L) {
                // Scrolls to the last item, for example position 49 of 50; with no adapter the
                // count falls back to 1 and the target is position 0.
                withAdapter { it.scrollToPosition((getRecyclerAdapter()?.itemCount ?: 1) - 1) }
            }
        }
    }

    /** Runs block on the list, when the view has one. */
    fun withAdapter(block: (RecyclerView) -> Unit) {
        recyclerView?.let(block)
    }

    /**
     * Same as withAdapter: block gets the RecyclerView only when one exists.
     */
    fun checkLastVisibleItem(block: (RecyclerView) -> Unit) = withAdapter(block)

    fun getRecyclerAdapter(): RecyclerView.Adapter<*>? = recyclerView?.adapter

    /** Runs action after delayMillis while the view lives. */
    fun runDelayed(delayMillis: Long, action: () -> Unit): Job = launchInLifecycle {
        delay(delayMillis)
        action()
    }

    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) showEmptyView() else hideEmptyView()
    }

    /** Runs a message menu task (delete, recall) while the page lives. */
    fun launch(task: MsgMenuItemTask): Job = launch { task() }

    fun launch(task: RecallMessageTask): Job = launch { task() }

    override fun onDestroyView() {
        scrollButtonAnimation?.stop()
        scrollButtonAnimation = null
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        launch {
            // pageParams is passed in and then read below, so the load-more and bounce flags
            // follow the state loadMore left there.
            val result = partySessionVM.loadMore(partyId, pageParams)
            if (result is Result.Success) {
                refreshable {
                    finishLoadMore(true)
                    setEnableOverScrollBounce(pageParams.hasHistory())
                    setEnableLoadMore(pageParams.hasMore())
                }
            }
            // On failure the indicator stops as unsuccessful and the enable flags stay as they
            // were.
            if (result is Result.Failure) {
                result.error.showError()
                refreshable {
                    finishLoadMore(false)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        launch {
            // Same flow as onLoadMore, but through refresh and finishRefresh.
            val result = partySessionVM.refresh(partyId, pageParams)
            if (result is Result.Success) {
                refreshable {
                    finishRefresh()
                    setEnableOverScrollBounce(pageParams.hasHistory())
                    setEnableLoadMore(pageParams.hasMore())
                }
            }
            if (result is Result.Failure) {
                result.error.showError()
                refreshable { finishRefresh(false) }
            }
        }
    }

    override fun createController(context: Context): EpoxyController {
        // With no shop config loaded the controller gets an empty gift list.
        val gifts = AppGlobals.shopConfig?.gift ?: emptyList()
        val controller = MessageController(gifts, requireContext(), app.pay.ChargeReason.GIFT, controllerConfig)
        // init runs before the controller is returned to the base class.
        controller.init()
        return controller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before super.onViewCreated, which leads to createLayoutManager reading this
        // field; scroll state changes come back through onMsgListScrollStateChange.
        layoutManager = MsgListLayoutManager(requireContext(), ::onMsgListScrollStateChange)
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no view with this id.
        val recyclerView = view.findViewById<EpoxyRecyclerView>(ViewIds.recyclerView)!!
        // 8dp above and below the list, with no spacing between items.
        recyclerView.setPadding(0, DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f))
        recyclerView.setItemSpacingPx(0)
        refreshable {
            setEnableRefresh(true)
            // Both start enabled; each later load or refresh success sets load-more from
            // pageParams.hasMore.
            setEnableLoadMore(true)
        }
        // The button goes through requestInitialMessages, so a tap does nothing while a request
        // runs or the list is still scrolling.
        scrollToBottom?.setOnClickListener { requestInitialMessages() }
    }

    private val scrollToBottom: View?
        get() = findCachedViewById(ViewIds.scrollToBottom)

    // Shows the scroll-to-bottom button when the list is idle far from the latest message.
    private fun onMsgListScrollStateChange(state: Int) {
        scrollState = state
        if (state == 0) {
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val itemCount = getRecyclerAdapter()?.itemCount ?: 0
            // With 100 items, a last visible position of 70 gives 30 and shows the button; a
            // position of 85 gives 15 and hides it.
            if (itemCount - lastPosition > 20) {
                val button = scrollToBottom
                if (button != null) {
                    // Stopping the running animation first keeps a zoom-in and a zoom-out from
                    // playing over each other.
                    scrollButtonAnimation?.stop()
                    // Only a hidden button is shown, so repeated idle events do not replay the
                    // zoom-in.
                    if (button.visibility == View.GONE) {
                        button.visibility = View.VISIBLE
                        scrollButtonAnimation = YoYo.with(Techniques.ZoomIn)
                            .duration(100L)
                            .playOn(button)
                    }
                }
            } else {
                val button = scrollToBottom
                if (button != null) {
                    scrollButtonAnimation?.stop()
                    if (button.visibility == View.VISIBLE) {
                        // The button stays visible during the zoom-out and becomes GONE only when
                        // the animation ends.
                        scrollButtonAnimation = YoYo.with(Techniques.ZoomOut)
                            .duration(100L)
                            .onEnd { button.visibility = View.GONE }
                            .playOn(button)
                    }
                }
            }
        }
    }

    // Only users flagged as root get the moderation menu.
    fun showMessageMenu(view: View, message: Conversation.ChatMessage) {
        val account = AppGlobals.account
        if (account != null && account.isRoot) {
            val popup = PopupMenu(view.context, view)
            // The listener receives this page, the pressed view and the message, so the chosen
            // item can act on that message.
            popup.setOnMenuItemClickListener(MessageMenuListener(this, view, message))
            popup.menuInflater.inflate(R.menu.party_message_menu, popup.menu)
            popup.show()
        }
    }

    fun handleMenuAction(item: MenuItem?, message: Conversation.ChatMessage): Boolean {
        val user = message.user
        val userId = user.userId
        // Both branches start a coroutine and return true at once; the second argument to
        // confirmUserAction is true for unblock and false for block.
        when (item?.itemId) {
            R.id.unblock ->
                launch {
                    confirmUserAction(router, true, userId, user.displayName)
                }
            R.id.block ->
                launch {
                    confirmUserAction(router, false, userId, user.displayName)
                }
            else -> return false
        }
        return true
    }

    fun openGiftDialog(info: User.UserInfo) {
        // The gift screen gets the user as a model from toUserModel and this page's partyId.
        router.navigate(
            "partyGift",
            mapOfPairs(
                Pair("userInfo", info.toUserModel()),
                Pair("partyId", partyId)
            )
        )
    }

    fun openRedPacket(message: Conversation.ChatMessage) {
        val redPacket = message.content.redPacket
        // With no red packet present nothing opens.
        if (redPacket != null) {
            // The packet's text, amount, total (as an Int) and id go as red_packet_info, with the
            // sender as user_info.
            router.navigate(
                "grabRedPacket",
                mapOfPairs(
                    Pair(
                        "red_packet_info",
                        RedPacketInfo(
                            redPacket.text,
                            redPacket.amount,
                            redPacket.total.toInt(),
                            redPacket.redPacketId
                        )
                    ),
                    Pair("user_info", UserInfo.fromUserInfo(message.user))
                )
            )
        }
    }
}
