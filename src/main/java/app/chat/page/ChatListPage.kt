/*
 * Shows the chat list through a controller and pulls its data from a fragment-scoped view model:
 * pull-to-refresh and load-more go to the view model, and each emission of chats plus timestamp is
 * pushed into the controller. A broadcast strip and a set of SVGA effect views run only while the
 * page is both shown (inThisPage) and resumed; onShown, onResume, onPause, onHidden and
 * onDestroyView start and stop them to keep that rule. Floating buttons and quick entries are
 * chosen once per view, from login state and a feature flag, in updateQuickEntries. Views are
 * found through getCachedView, a per-view id cache that onDestroyView empties after super so a
 * recreated view is looked up afresh.
 */
package app.chat.page

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.opensource.svgaplayer.SVGAImageView
import com.alreria.android.R
import com.alreria.android.pages.chat2.Chat2ListController
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.FloatFabView
import com.alreria.android.widget.broadcast.BroadcastListView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.drawable.BaseListFragment
import app.ComponentLocator
import app.util.SvgaHelper
import app.util.ChatEvents
import app.util.logTag
import app.util.showToast
import app.util.toastError
import app.util.zipLiveData
import app.debug.DebugFlags
import app.acl.AppGlobals
import app.login.LoginManager
import app.home.coroutine.BroadcastListener
import app.route.stack.StackListener.BackHandler
import app.router.navigateForResult
import app.router.openChat
import app.ui.dialog.ConfirmDialog
import app.ui.broadcast.BroadcastAdapter
import app.match.BroadcastItemUpdater
import app.match.DefaultConfigProvider
import app.router.Router
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.im.domain.entity.Chat
import app.result.Result
import kotlinx.coroutines.delay
import pb.Default.LedBroadcastMessage
import pb.Group.PartyBroadcast

open class Chat2ListPage : BaseListFragment<Chat2ListController>(),
    BroadcastListener, BackHandler {
    override val layoutId: Int get() {
        return R.layout.fragment_chat_list2
    }

    /**
     * Fragment-scoped view model, so its state outlives view recreation while the fragment
     * instance lives.
     */
    val viewModel by viewModels<CallViewModel>()

    /**
     * Every SVGA effect this page controls, keyed by view id (a second view with the same id
     * replaces the first); started together on show or resume, stopped and cleared in
     * onDestroyView.
     */
    @JvmField val vipEffectViews = SparseArray<SVGAImageView>()

    /**
     * Stays null unless initBroadcastView took its branch; onLedBroadcast and startBroadcast do
     * nothing while it is null.
     */
    private var broadcastAdapter: BroadcastAdapter? = null

    /**
     * Kept on the fragment rather than the view, so after view recreation observeChatList can show
     * the previous list straight away.
     */
    var allChats: List<Chat>? = null
    /**
     * Both flags are written only by updateQuickEntries and decide whether
     * show/hideFloatingButtons touch each button.
     */
    private var fabVisible = false
    private var quickMatchVisible = false

    /**
     * The running fade animation, stopped before a new one starts and again in onDestroyView.
     */
    private var fabAnimator: YoYo.YoYoString? = null
    private var inThisPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentLocator.getGlobalComponent()
    }

    /**
     * Tears down in order before super: unregisters the back handler, stops the broadcast, every
     * effect and the fab animation, and drops the controller listeners that capture this page. The
     * cache is cleared last so no view of the destroyed hierarchy is reused.
     */
    override fun onDestroyView() {
        if (DebugFlags.isDebug) Log.d(logTag, "${hashCode()} onDestroyView")
        (activity as MainActivity).removeCallback(this)
        (getCachedView(R.id.broadcastView) as BroadcastListView?)?.stop()
        for (index in 0 until vipEffectViews.size()) {
            SvgaHelper.stop(vipEffectViews.valueAt(index))
        }
        vipEffectViews.clear()
        fabAnimator?.stop()
        fabAnimator = null
        controller.setOnItemLongPressed(null)
        controller.setOnItemPressed(null)
        controller.setOnNoticeClick(null)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh(RefreshFinishedCallback(this))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore(PageResultHandler(this))
    }

    /**
     * Only stops playback; inThisPage is left as is, so onResume restarts the broadcast when the
     * page is still shown.
     */
    override fun onPause() {
        super.onPause()
        (getCachedView(R.id.broadcastView) as BroadcastListView?)?.stop()
    }

    override fun onShown() {
        if (DebugFlags.isDebug) Log.d(logTag, "onShow ->")
        // inThisPage marks the page as shown, and onHidden clears it. Broadcast and effects
        // start only when the page is both shown and resumed, so a show while paused waits for
        // onResume.
        inThisPage = true
        if (isResumed) {
            startBroadcast()
            for (index in 0 until vipEffectViews.size()) {
                SvgaHelper.startIfNotRunning(vipEffectViews.valueAt(index))
            }
        }
    }

    override fun onHidden() {
        if (DebugFlags.isDebug) Log.d(logTag, "onHide ->")
        // Clearing the flag also makes any startBroadcast coroutine still pending skip play().
        inThisPage = false
        (getCachedView(R.id.broadcastView) as BroadcastListView?)?.stop()
    }

    /**
     * The mirror of onShown: resuming restarts playback only if the page is already marked shown.
     */
    override fun onResume() {
        super.onResume()
        if (DebugFlags.isDebug) Log.d(logTag, "${hashCode()} onResume isInThisPage -> $inThisPage")
        (activity as MainActivity).addCallback(this)
        if (inThisPage) {
            startBroadcast()
            for (index in 0 until vipEffectViews.size()) {
                SvgaHelper.startIfNotRunning(vipEffectViews.valueAt(index))
            }
        }
    }

    override fun onPartyBroadcast(broadcast: PartyBroadcast?) {
    }

    /**
     * Without an adapter there is no broadcast strip to play; otherwise startBroadcast repeats the
     * resumed and shown checks inside its coroutine.
     */
    override fun onLedBroadcast(broadcast: LedBroadcastMessage) {
        if (broadcastAdapter == null) {
            return
        }
        if (DebugFlags.isDebug) Log.d(logTag, "${hashCode()} onBroadcast come isInThisPage -> $inThisPage")
        if (isResumed && inThisPage) {
            startBroadcast()
        }
    }

    /**
     * The refresh layout is configured and wired before data is observed. updateQuickEntries and
     * initBroadcastView need the inflated view, so they run here and not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRefreshInitializer(RefreshLayoutInitializer.INSTANCE)
        setRefreshListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@Chat2ListPage.onRefresh(refreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@Chat2ListPage.onLoadMore(refreshLayout)
            }
        })
        observeChatList()
        updateQuickEntries()
        initBroadcastView()
        ChatEvents.deepState.observe(HeartBeatObserver(this))
        viewModel.pageInfo.observe(viewLifecycleOwner, PageInfoObserver(this))
    }

    /**
     * Runs its body only when the flag is not true and no user is logged in. view!! throws if
     * called before the view exists. The flower effect is added to vipEffectViews so it starts and
     * stops with the other effects. The text handler ignores null or empty routes.
     */
    open fun initBroadcastView() {
        if (AppGlobals.extraInfo?.magaEnabled != true && !LoginManager.hasLoggedIn()) {
            val view = this.view!!.findViewById<ViewStub>(R.id.broadcastViewStub)!!
                .inflate()
                .findViewById<SVGAImageView>(R.id.flash_flower_view)
            if (view != null) {
                SvgaHelper.loadAsset(view, "flower_dance.svga")
                vipEffectViews.put(view.id, view)
            }
            val adapter = BroadcastAdapter()
            adapter.config = DefaultConfigProvider.INSTANCE
            adapter.textHandler = { route -> if (!route.isNullOrEmpty()) launch { BroadcastTapCoroutine(this@Chat2ListPage, route, router)() } }
            adapter.searchHandler = { _, keyword -> launch { BroadcastTapCoroutine(this@Chat2ListPage, keyword.router, router)() } }
            this.broadcastAdapter = adapter
            (getCachedView(R.id.broadcastView) as BroadcastListView?)?.let { broadView ->
                (getCachedView(R.id.broadcastView) as BroadcastListView)
                    .setAdapter(broadcastAdapter)
                broadView.setNoticeBlock(BroadcastItemUpdater(broadView, this))
                broadView.setOnNoDataBlock(BroadcastStopAction(broadView))
            }
        }
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /** Applies block to the page's refresh layout, which exists from onViewCreated on. */
    fun setRefreshInitializer(block: (SmartRefreshLayout) -> Any?) {
        refreshLayout?.let { block(it) }
    }

    fun setRefreshListener(listener: OnRefreshLoadMoreListener) {
        refreshLayout?.setOnRefreshLoadMoreListener(listener)
    }

    /** The router the page's listeners navigate and charge through. */
    fun getChatService(): Router = router

    /**
     * Static wrappers that only forward to the instance members of the same name.
     */
    companion object {
        @JvmStatic
        fun getChatService(page: Chat2ListPage): Router = page.router

        @JvmStatic
        fun runAfterSetup(page: Chat2ListPage, block: (SmartRefreshLayout) -> Any?) = page.setRefreshInitializer(block)

        @JvmStatic
        suspend fun handleChatMenuAction(page: Chat2ListPage, chat: Chat) = page.handleChatMenuAction(chat)
    }

    /**
     * Item press opens the chat, long press runs the pin/unpin/delete menu in a coroutine, and
     * notice click navigates to "notice". onDestroyView nulls all three.
     */
    override fun createController(context: Context): Chat2ListController {
        val controller = Chat2ListController(context)
        controller.setOnItemPressed(object : Function1<Chat, Unit> {
            override fun invoke(it: Chat) {
                this@Chat2ListPage.launch { router.openChat(it) }
            }
        })
        controller.setOnItemLongPressed { chat, view ->
            launch { handleChatMenuAction(chat) }
        }
        controller.setOnNoticeClick {
            router.navigate("notice")
        }
        return controller
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Example: the first call for broadcastView stores findViewById's result. If that was null
     * (stub not yet inflated), the next call searches again, because a null entry counts as a
     * miss. With no view it returns null without caching.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        viewCache!![viewId] ?: (view ?: return null).findViewById<View?>(viewId)
            .also { viewCache!![viewId] = it }
        return viewCache!![viewId]
    }

    /**
     * The checks run inside the coroutine, not at call time, because the page may be paused or
     * hidden before the coroutine runs.
     */
    fun startBroadcast() {
        launch {
            if (this@Chat2ListPage.isResumed) {
                val findViewById = getCachedView(R.id.broadcastView) as BroadcastListView?
                if (inThisPage && broadcastAdapter != null && findViewById != null) {
                    findViewById.play()
                }
            }
        }
    }

    /**
     * Finds the child whose tag equals sn inside the top menu container, then its badge; null when
     * the container, child or badge is missing.
     */
    fun findTopMenuItem(sn:String):TextView?{
        return (getCachedView(R.id.chatTopMenusContainer) as LinearLayout?)?.findViewWithTag<View?>(sn)?.findViewById(R.id.badge)
    }

    /**
     * Each zipped emission stores the list in allChats and passes the timestamp along, so the
     * controller always gets a list with its matching time.
     */
    open fun observeChatList() {
        zipLiveData(viewModel.chats, viewModel.timestamp) { list, time -> Pair(list, time) }
            .observe(viewLifecycleOwner, { pair ->
                allChats = pair.first
                controller.setData(allChats, pair.second)
            })
        // Shows whatever list this instance already holds before load() returns. It is null on
        // first creation and the previous list after view recreation, with no unread notices.
        controller.setData(allChats, 0L)
        viewModel.load()
    }

    //显示悬浮按钮
    fun showFloatingButtons() {
        if (fabVisible) (getCachedView(R.id.fabView) as FloatFabView?)?.show()
        if (quickMatchVisible) {
            fabAnimator?.stop()
            // Returns quietly if the view is absent, leaving fabAnimator stopped but not replaced.
            val fabView = getCachedView(R.id.quickMatchFabView) as LinearLayout? ?: return
            fabAnimator = YoYo.with(Techniques.FadeInRight)
                .onStart(ShowOnStartCallback(fabView))
                .repeat(0)
                .duration(200)
                .playOn(fabView)
        }
    }

    //隐藏悬浮按钮
    fun hideFloatingButtons() {
        // HideOnEndCallback sets the view GONE only when the 200 ms fade-out ends, so it stays
        // visible while fading.
        if (fabVisible) (getCachedView(R.id.fabView) as FloatFabView?)?.hide()
        if (quickMatchVisible) {
            fabAnimator?.stop()
            val fabView = getCachedView(R.id.quickMatchFabView) as LinearLayout? ?: return
            fabAnimator = YoYo.with(Techniques.FadeOutRight)
                .onEnd(HideOnEndCallback(fabView))
                .repeat(0)
                .duration(200)
                .playOn(fabView)
        }
    }

    /**
     * Examples: 150 shows "99+", 5 shows "5", and 0 or any negative count hides the badge and sets
     * "0". A null view makes each branch a no-op.
     */
    fun setBadgeCount(view: TextView?, count: Int) {
        if (count > 99) {
            view?.isVisible = true
            view?.text = "99+"
        } else if (count > 0) {
            view?.isVisible = true
            view?.text = "$count"
        } else {
            view?.isVisible = false
            view?.text = "0"
        }
    }

    /**
     * Logged in: the fab shows only when the flag is not true and LoginManager.isMale is true. The
     * charge container is hidden when the flag is true, shown when the user is not male, and
     * hidden otherwise. Logged out: the quick-match fab is hidden when the flag is true and shown
     * otherwise. The non-null casts throw if the layout lacks these views.
     */
    open fun updateQuickEntries() {
        if (LoginManager.hasLoggedIn()) {
            if (AppGlobals.extraInfo?.magaEnabled != true && LoginManager.isMale) {
                val fabView = getCachedView(R.id.fabView) as FloatFabView
                fabView.visibility = View.VISIBLE
                fabVisible = true
                // Observed only on the path that shows the fab, so fab state follows deepState
                // only when it is visible.
                ChatEvents.deepState.observeLatest(FabVisibilityObserver(this))
            } else {
                (getCachedView(R.id.fabView) as FloatFabView).visibility = View.GONE
                fabVisible = false
            }
            if (AppGlobals.extraInfo?.magaEnabled == true) {
                (getCachedView(R.id.quickChargeVipContainer) as FrameLayout).visibility = View.GONE
            } else if (LoginManager.hasLoggedIn() && !LoginManager.isMale) {
                (getCachedView(R.id.quickChargeVipContainer) as FrameLayout).visibility = View.VISIBLE
                (getCachedView(R.id.quickChargeVipTag) as SVGAImageView?)
                    ?.let { SvgaHelper.loadAsset(it, "vip_packet_effect.svga") }
                (getCachedView(R.id.quickChargeVipTag) as SVGAImageView?)
                    ?.let { vipEffectViews.put(it.id, it) }
                (getCachedView(R.id.quickChargeVipTag) as SVGAImageView?)?.let {
                    it.setOnClickListener(QuickChargeVipClickListener(it, true, it, 500L, this))
                }
                (getCachedView(R.id.closeVipChargeTag) as ImageView?)?.let {
                    it.setOnClickListener(ChargeVipClickListener(it, true, it, 500L, this))
                }
            } else {
                (getCachedView(R.id.quickChargeVipContainer) as FrameLayout).visibility = View.GONE
            }
        } else {
            if (AppGlobals.extraInfo?.magaEnabled == true) {
                (getCachedView(R.id.quickMatchFabView) as LinearLayout).visibility = View.GONE
                quickMatchVisible = false
                getCachedView(R.id.femaleUserContainer)!!.visibility = View.GONE
            } else {
                quickMatchVisible = true
                getCachedView(R.id.femaleUserContainer)!!.visibility = View.GONE
                (getCachedView(R.id.quickMatchFabView) as LinearLayout).visibility = View.VISIBLE
                quickMatchVisible = true
                (getCachedView(R.id.quickMatchFabView) as LinearLayout?)?.let {
                    it.setOnClickListener(WomanFabClickListener(it, true, it, 500L, this))
                }
            }
        }
    }

    /**
     * Receives whatever layout is passed in; this page passes the quick-match fab, not a top menu
     * container.
     */
    class HideOnEndCallback(private val chatTopMenusContainer: LinearLayout) :
        YoYo.AnimatorCallback {
        override fun call(animator: Animator) {
            chatTopMenusContainer.visibility = View.GONE
        }
    }

    // 聊天操作结果：1 置顶，2 取消置顶，3 删除
    suspend fun handleChatMenuAction(chat: Chat) {
        // The opposite of the current pin state is passed to the action screen with the chat.
        val pin = !chat.isPin
        // A null result or any code other than 1, 2 or 3 reaches the return before the unpin call,
        // so nothing happens.
        val action = router.navigateForResult("chatAction", args = ChatActionArgs(chat, pin)) as Int?
        if (action == 3) {
            delay(100)
            // Deletes only on an explicit true; cancel returns false, and any other result is
            // treated the same way.
            val confirmed = ConfirmDialog.show(
                getString(2131886129),
                "是否要删除此聊天",
                canCancel = true,
                okResult = true,
                cancelResult = false,
                okText = getString(2131886352),
                cancelText = getString(2131886245)
            )
            if (confirmed == true) {
                viewModel.deleteChat(chat.chatId, ChatDeletedCallback(this))
            }
            return
        }
        if (action == 1) {
            // Success and failure each show their own toast; any other result shows nothing.
            val result = viewModel.topChat(chat)
            if (result is Result.Success) context.showToast("置顶成功")
            if (result is Result.Failure) result.error.toastError(context)
            return
        }
        if (action != 2) {
            return
        }
        val result = viewModel.untopChat(chat)
        if (result is Result.Success) context.showToast("取消置顶")
        if (result is Result.Failure) result.error.toastError(context)
    }

    /**
     * Receives the quick-match fab from showFloatingButtons; making it visible at start lets the
     * fade-in be seen.
     */
    class ShowOnStartCallback(private val chatTopMenusContainer: LinearLayout) :
        YoYo.AnimatorCallback {
        override fun call(animator: Animator) {
            chatTopMenusContainer.visibility = View.VISIBLE
        }
    }

}
