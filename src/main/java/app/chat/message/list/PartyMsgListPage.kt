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
import app.drawable.BaseListFragment
import app.chat.message.pbSendUser
import app.chat.message.pushRoute
import app.chat.message.toUserModel
import app.im.ChatViewModel
import app.im.session.PageParams
import app.im.voice.MessageListener
import app.im.voice.VoicePlayer
import app.model.UserInfo
import app.profile.edit.UserViewModel
import app.result.Result
import app.session.msg.ChatLayoutManager
import app.session.msg.MessageModelBuilder
import app.task.CallTimer
import app.util.DensityUtils
import app.util.combineWith
import app.util.lazyValue
import app.util.mapOfPairs
import app.util.postDelayedAction
import app.util.showError
import com.airbnb.epoxy.EpoxyRecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.alreria.android.pages.session.party.MsgListLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.party_message_list_fragment.*
import pb.Conversation
import pb.User
import pub.fury.im.features.conversation.session.message.MessageController

open class PartyMsgListPage : BaseListFragment(), MessageListener {

    override val layoutId: Int = R.layout.party_message_list_fragment

    /**
     * Read on first use. requireArguments throws when the fragment has no arguments, and a missing
     * "party_id" key yields 0L.
     */
    private val partyId: Long by lazyValue { requireArguments().getLong("party_id") }

    private val partyViewModel: ChatViewModel by activityViewModels()

    private val messageViewModel: UserViewModel by activityViewModels()

    private val sessionLiveData: MutableLiveData<PartySessionState> by lazyValue {
        MutableLiveData<PartySessionState>()
    }

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var partySessionVM: PartySessionViewModel
    var isReady = true
    var isRequesting = false
    var dataSource: CallTimer? = null
    /**
     * Starts empty, so onActivityCreated sets no initial data until pageParams is filled in.
     */
    var pageParams = PageParams(0L, IntRange.EMPTY, emptyList(), null)
    var hasHistory = false
    var lastMessageId: String? = null

    private val controllerConfig: MessageModelBuilder by lazyValue {
        MessageModelBuilder(true).apply {
            MessageEventHandler(this@PartyMsgListPage)
            onAvatarClick = AvatarClickHandler(this@PartyMsgListPage)
            onUserInfoClick = UserInfoClickHandler(this@PartyMsgListPage)
            onContentClick = ContentClickHandler(this@PartyMsgListPage)
            onMessageClick(MessageClickHandler(this@PartyMsgListPage))
            onContentLongClick = ContentLongClickHandler(this@PartyMsgListPage)
            onItemClick = ItemClickHandler(this@PartyMsgListPage)
        }
    }

    private var scrollState = 0
    private var scrollButtonAnimation: YoYo.YoYoString? = null

    override var listOffset: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        VoicePlayer.listener = PlaybackListener(this)
        val hasSignedIn = messageViewModel.hasSignedIn
        // The session state is first paired with sign-in status, then with sessionLiveData. Tied
        // to viewLifecycleOwner, so the observer ends with the view.
        combineWith(
            combineWith(partySessionVM.sessionState, hasSignedIn, ConfigPairMapper(this)),
            sessionLiveData,
            StatePairMapper(this)
        ).observe(viewLifecycleOwner, MessageListObserver(this))
        // Prefilled messages are pushed to the controller before the adapter is set up, and only
        // when there are any.
        if (pageParams.hasMessages()) {
            (controller as MessageController<*>).setData(
                pageParams.messages,
                hasHistory,
                lastMessageId
            )
            requestInitialMessages()
        }
        withAdapter(RecyclerConfigurator(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ChatLayoutManager(0, 1)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return layoutManager
    }

    override fun requestInitialMessages() {
        // Skips auto-scrolling while a request is in flight or while the list is not idle
        // (scrollState non-zero). The scroll runs from a posted action, not at once.
        if (!isRequesting && scrollState == 0) {
            postDelayedAction(Unit) {
                withAdapter(ScrollToLastMessage(this@PartyMsgListPage))
            }
        }
    }

    override fun onDestroyView() {
        // Stops any running zoom on the button and drops the reference before the view goes away.
        scrollButtonAnimation?.stop()
        scrollButtonAnimation = null
        super.onDestroyView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        launchRequest {
            val result = partySessionVM.loadMore(partyId, pageParams)
            if (result is Result.Success) {
                configureRefreshLayout {
                    j(true)
                    setEnableOverScrollBounce(pageParams.hasHistory())
                    G(pageParams.hasMore())
                }
            }
            if (result is Result.Failure) {
                result.value.showError()
                configureRefreshLayout {
                    j(false)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        launchRequest {
            val result = partySessionVM.refresh(partyId, pageParams)
            if (result is Result.Success) {
                configureRefreshLayout {
                    setRefreshing(false)
                    setEnableOverScrollBounce(pageParams.hasHistory())
                    G(pageParams.hasMore())
                }
            }
            if (result is Result.Failure) {
                result.value.showError()
                setRefreshing(false)
            }
        }
    }

    override fun createController(context: Context): com.airbnb.epoxy.EpoxyController {
        // With no shop config, the controller gets an empty gift list.
        val gifts = AppGlobals.shopConfig?.gift ?: emptyList()
        val controller = MessageController(gifts, requireContext(), ChargeReason, controllerConfig)
        controller.init()
        return controller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated because createLayoutManager returns this lateinit
        // field. Reading it unset throws.
        layoutManager = MsgListLayoutManager(requireContext(), ::onMsgListScrollStateChange)
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        recyclerView.setPadding(0, DensityUtils.dp(8f), 0, DensityUtils.dp(8f))
        recyclerView.setItemSpacingPx(0)
        configureRefreshLayout(RefreshLayoutSetup)
        refreshParent?.touchAction = RefreshTouchAction
        scrollToBottom?.setOnClickListener(ScrollToBottomClickListener(this))
    }

    // Shows the scroll-to-bottom button when the list is idle far from the latest message.
    private fun onMsgListScrollStateChange(state: Int) {
        scrollState = state
        // Only the idle state (0) updates the button. Other states just record scrollState, which
        // requestInitialMessages reads.
        if (state == 0) {
            val lastPosition = layoutManager.o1()
            val itemCount = recyclerAdapter?.itemCount ?: 0
            // More than 20 items past lastPosition shows the button. With 100 items, a
            // lastPosition of 75 gives 25 and the button shows; 85 gives 15 and it hides.
            if (itemCount - lastPosition > 20) {
                val button = scrollToBottom
                if (button != null) {
                    // Stopping the current zoom first keeps a zoom-in and a zoom-out from running
                    // on the button at once.
                    scrollButtonAnimation?.stop()
                    // The animation only plays when visibility actually changes, so repeated idle
                    // events don't replay it.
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
                        scrollButtonAnimation = YoYo.with(Techniques.ZoomOut)
                            .duration(100L)
                            .onEnd(HideViewCallback(button))
                            .playOn(button)
                    }
                }
            }
        }
    }

    // Only users flagged as root get the moderation menu.
    fun showMessageMenu(view: View, message: Conversation.ChatMessage) {
        val account = AppGlobals.account
        // A null account gets no menu, the same as a non-root account.
        if (account != null && account.isRoot) {
            val popup = PopupMenu(view.context, view)
            popup.setOnMenuItemClickListener(MessageMenuClickListener(this, view, message))
            popup.menuInflater.inflate(R.menu.party_message_menu, popup.menu)
            popup.show()
        }
    }

    fun handleMenuAction(item: MenuItem?, message: Conversation.ChatMessage): Boolean {
        val user = message.user
        val userId = user.userId
        // A null item or any other id returns false, leaving the click unconsumed. Block and
        // unblock return true as soon as the request is launched, before it finishes.
        when (item?.itemId) {
            R.id.unblock ->
                launchRequest {
                    unblockUser(this@PartyMsgListPage, userId)
                }
            R.id.block ->
                launchRequest {
                    blockUser(this@PartyMsgListPage, userId)
                }
            else -> return false
        }
        return true
    }

    fun openGiftDialog(info: User.UserInfo) {
        router.pushRoute(
            "partyGift",
            mapOfPairs(
                Pair("userInfo", toUserModel(info)),
                Pair("partyId", partyId)
            )
        )
    }

    fun openRedPacket(message: Conversation.ChatMessage) {
        val redPacket = message.content.redPacket
        // Messages without a red packet open nothing. The packet's total is narrowed to Int for
        // RedPacketInfo.
        if (redPacket != null) {
            router.pushRoute(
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
                    Pair("user_info", UserInfo.fromUserInfo(pbSendUser(message)))
                )
            )
        }
    }
}
