/*
 * Shows one user's profile as a fragment: a header photo pager, the user's info fields, a tabbed
 * content pager and a bottom action bar for calling, greeting, chatting, exchanging and liking,
 * plus a "more" popup and a gift double-hit controller. onCreate starts the view model with the
 * user id and the optional preloaded detail. onViewCreated wires the views and observes the view
 * model's LiveData, so each emission (chatInfo, pageInfo, pageItems, nextUserId, isLike,
 * sayHiStatus) redraws its part of the page. Views are looked up through findChildView, whose
 * cache is only valid between onViewCreated and onDestroyView. The app-bar listener writes
 * toolbarState and onResume reads it.
 */
package app.user.detail

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPagerFixed
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alreria.android.R
import com.alreria.android.widget.DoubleHitView
import com.alreria.android.widget.SexAndAgeTagView
import app.acl.AppGlobals
import app.acl.GiftSpec
import app.call.session.CallManager
import app.chat.page.Chat2SessionPage
import app.chat.session2.GiftDoubleHitController
import app.location.easy.DialogHelper
import app.login.LoginManager
import app.match.VoicePlayer
import app.model.PhotoInfo
import app.model.UserInfo
import app.model.UserInfoRich
import app.ComponentLocator
import app.chat.message.navigate
import app.chat.message.navigateWithResult
import app.chat.message.sendCallMessage
import app.me.relationship.openChatWith
import app.util.openChatRoute
import app.util.runOnActivity
import sdk.kit.im.ext.fadeOut
import androidx.lifecycle.lifecycleScope
import app.route.ui.BaseFragment
import app.util.OnClick
import app.result.Result
import app.util.dpToPx
import app.util.toggleBlacklist
import app.util.setVisible
import app.util.showToast
import app.util.showError
import app.util.toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands itself to its helper objects (pager adapters, tab configurator, double-hit runner and
 * binders), so their callbacks come back into this page's public members.
 */
class UserPage : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_main

    /**
     * Read lazily, and requireArguments throws when the fragment has no arguments. The userInfo
     * getter applies !! to this value until pageInfo has one, so a route without "userInfo" fails
     * on the first access in onCreate.
     */
    private val userInfoArg by lazy {
        requireArguments().getParcelable<UserInfo>("userInfo")
    }

    /**
     * Optional preloaded detail; it is null when there are no arguments or no "userDetail" entry,
     * and it is passed to initData as it stands.
     */
    private val userDetailResp by lazy {
        arguments?.getParcelable<UserDetailResp>("userDetail")
    }

    /**
     * A missing "source" argument becomes an empty string before it reaches initData.
     */
    private val source by lazy {
        requireArguments().getString("source") ?: ""
    }

    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment;
     * getUserViewModelInstance exposes this same instance to collaborators.
     */
    private val viewModel by viewModels<UserPageViewModel>()

    fun getUserViewModelInstance(): UserPageViewModel = viewModel

    /**
     * Created in onViewCreated. Until then it is null, and gifts sent through onSendNewGift are
     * silently dropped by the ?. call.
     */
    private var doubleHitController: GiftDoubleHitController? = null

    /**
     * Starts as EXPEND to match an app bar at offset 0. The offset listener rewrites it only on a
     * change of state, and onResume restores the collapsed look from it.
     */
    private var toolbarState = ExpandState.EXPEND
    private var contentAdapter: FragmentStateAdapter? = null
    private var headerPhotoAdapter: PagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set only for the free-call animation in onViewCreated; onStop cancels it and sets it back to
     * null.
     */
    private var freeCallJob: Job? = null
    /**
     * Replaced on each showMorePopup call; onBackPressed dismisses whichever one was shown last.
     */
    private var moreMenuPopup: PopupWindow? = null

    private var photoGalleryHelper: Chat2SessionPage? = null
    /**
     * Handed back to the router on back press as the page's result.
     */
    var remarkText: String? = null

    /**
     * Maps view ids to the views found under the fragment root; created on first use and emptied
     * by clearFindViewByIdCache.
     */
    private var inflatedViewCache: HashMap<Int, View?>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildView(viewId: Int): T? {
        if (inflatedViewCache == null) {
            inflatedViewCache = HashMap()
        }
        var found = inflatedViewCache!![viewId]
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById<View>(viewId)
            inflatedViewCache!![viewId] = found
        }
        return found as T?
    }

    /** Runs block in the page's lifecycle scope, on the main thread (playback events update the header). */
    fun openCoroutine(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

    /**
     * Clears the base class cache and this page's own cache together, so no view from a destroyed
     * hierarchy is handed out later.
     */
    override fun clearFindViewByIdCache() {
        super.clearFindViewByIdCache()
        inflatedViewCache?.clear()
    }

    /**
     * Fades the free-call view if the layout has one; used by the started-state job and again in
     * onStop.
     */
    fun resetFreeCallAnimation() {
        findChildView<View>(R.id.freeCallView)?.fadeOut()
    }

    fun resetWatchMeAnimation() {
        val watchMeView = findChildView<View>(R.id.watchMeSoLongView)
        watchMeView?.fadeOut()
    }

    // 底部栏里的通话按钮（普通栏或会员栏）
    private val bottomCallView: View?
        get() {
            // Looked up directly rather than through findChildView; only one bottom bar stub is
            // inflated, so at most one of the two ids resolves.
            return view?.findViewById<View>(R.id.bottomCallBtn)
                ?: view?.findViewById<View>(R.id.vipBarCallBtn)
        }

    /**
     * 用户信息: the user shown (after 下一位 the loaded one), the route's until the page loads.
     */
    val userInfo: UserInfo
        get() = viewModel.pageInfo.value?.toUserInfo() ?: userInfoArg!!

    /**
     * Picks the content adapter from the logged-in user's sex: a male viewer gets albums only, any
     * other viewer also gets videos. A previous mediator is detached before a new one attaches, so
     * repeated chatInfo emissions do not leave several mediators bound to the same TabLayout.
     */
    private fun setupContentTabs(resp: UserDetailResp) {
        val userInfo = resp.userInfoRich
        // 设置viewpager2
        contentAdapter = if (LoginManager.isMale()) {
            UserDetailPagerAdapter(this, userInfo, resp.albumPhotoList, this)
        } else {
            UserDetailVideoPagerAdapter(this, userInfo, resp.albumPhotoList, resp.videos, this)
        }
        // ViewPager2 keeps its RecyclerView as child 0; the safe cast leaves overscroll untouched
        // if that child is something else.
        val rv = findChildView<ViewPager2>(R.id.contentViewPager)!!.getChildAt(0) as? RecyclerView
        rv?.overScrollMode = View.OVER_SCROLL_NEVER
        findChildView<ViewPager2>(R.id.contentViewPager)!!.adapter = contentAdapter
        tabLayoutMediator?.detach()
        val infoAndTimeLineTabLayout = findChildView<TabLayout>(R.id.infoAndTimelineTabLayout)!!
        val viewPager = findChildView<ViewPager2>(R.id.contentViewPager)!!
        tabLayoutMediator = TabLayoutMediator(
            infoAndTimeLineTabLayout, viewPager,
            UserTabConfigurator(this, resp.avatarPhotoList, resp.albumPhotoList)
        ).apply { attach() }
    }

    /**
     * Fills the header fields from one UserInfoRich. It is called on each pageInfo emission, so
     * every field is set again rather than only the changed ones.
     */
    private fun populateUserInfo(userInfo: UserInfoRich) {
        findChildView<TextView>(R.id.nickname)!!.text = userInfo.getDisplayName()
        // 用户id
        findChildView<TextView>(R.id.idTv)!!.text = userInfo.userId.toString()

        val isMale = LoginManager.isMale()
        val online = userInfo.online
        val isCalling = userInfo.isCalling

        // The online-state row exists only for male viewers; for others it is hidden and its icon
        // and text are left as they were.
        findChildView<LinearLayout>(R.id.onlineStateContainer)!!.isVisible = isMale

        if (isMale) {
            // Order matters: calling is checked first, so a user who is both online and calling
            // shows the call state.
            when {
                isCalling -> {
                    // 正在通话
                    findChildView<ImageView>(R.id.onlineStateIcon)!!.setImageResource(R.drawable.online_state_call)
                    findChildView<TextView>(R.id.onlineStateText)!!.apply {
                        text = getString(R.string.user_page_call_state)
                        setTextColor(Color.parseColor("#FFE120"))
                    }
                }
                online -> {
                    // 在线
                    findChildView<ImageView>(R.id.onlineStateIcon)!!.setImageResource(R.drawable.online_state_online)
                    findChildView<TextView>(R.id.onlineStateText)!!.apply {
                        text = getString(R.string.user_page_online_state)
                        setTextColor(Color.parseColor("#44D7B6"))
                    }
                }
                else -> {
                    // 离线
                    findChildView<ImageView>(R.id.onlineStateIcon)!!.setImageResource(R.drawable.online_state_off)
                    findChildView<TextView>(R.id.onlineStateText)!!.apply {
                        text = getString(R.string.user_page_off_line_state)
                        setTextColor(Color.parseColor("#B5B5B5"))
                    }
                }
            }
        }

        // 年龄和性别
        findChildView<SexAndAgeTagView>(R.id.sexAndAgeContainer)!!.bind(userInfo.age, userInfo.sex)

        // 人工认证
        findChildView<ImageView>(R.id.authIconImage)!!.isVisible = userInfo.isHumanAuth

        // 实名对证
        findChildView<ImageView>(R.id.nameAuthIconImage)!!.isVisible = userInfo.isNameAuth

        // vip
        findChildView<ImageView>(R.id.vipIconImageView)!!.isVisible = userInfo.isVip

        // 价值
        if (LoginManager.isMale() && userInfo.isMale()) {
            findChildView<ImageView>(R.id.coinIconImageView)!!.isVisible = userInfo.showCoinIcon
        } else {
            findChildView<ImageView>(R.id.coinIconImageView)!!.isVisible = false
        }

        findChildView<TextView>(R.id.makeFriendSlogan)!!.text = userInfo.slogan
        findChildView<FrameLayout>(R.id.sloganContainer)!!.isVisible =
            !userInfo.slogan.isNullOrEmpty()

        // 语音介绍
        val voiceIntroduceUrl = userInfo.voiceSloganUrl
        // The voice row is hidden when the URL is null or empty. The click listener is still
        // attached, and it captures this emission's URL and user id.
        findChildView<LinearLayout>(R.id.voiceIntroduceView)!!.isVisible =
            !voiceIntroduceUrl.isNullOrEmpty()
        findChildView<LinearLayout>(R.id.voiceIntroduceView)?.OnClick {
            VoicePlayer.INSTANCE.play(requireContext(), voiceIntroduceUrl, userInfo.userId)
        }

        // For a viewer who is not female the charm row is always hidden. The wealth row shows only
        // for a male viewer, so a viewer reported as neither male nor female sees neither row,
        // even though the wealth text is still set.
        if (!LoginManager.isFemale()) {
            val wealthLevel = userInfo.wealthLevel
            findChildView<LinearLayout>(R.id.charmContainer)!!.isVisible = false
            findChildView<LinearLayout>(R.id.wealthContainer)!!.isVisible = LoginManager.isMale()

            // 财富值
            findChildView<TextView>(R.id.wealthLevelText)!!.text = wealthLevel.toString()
        }
    }

    /**
     * Copies the list so the LiveData value is never modified. A null or empty list becomes one
     * photo with the avatar URL from pageInfo, and that URL is null if pageInfo has not loaded
     * yet. Each emission builds a new adapter.
     */
    private fun setupHeaderPhotos(mList: List<PhotoInfo>?) {
        val genList = mList?.toMutableList() ?: mutableListOf()
        if (genList.isEmpty()) {
            val userInfo =
                viewModel.pageInfo.value
            genList.add(PhotoInfo(url = userInfo?.avatarUrl))
        }
        val headerPhotoViewPager = findChildView<ViewPagerFixed>(R.id.headerPhotoViewPager)
        headerPhotoViewPager?.let { viewPager ->
            headerPhotoAdapter = PhotoPagerAdapter(this, genList)
            viewPager.adapter = headerPhotoAdapter
        }
    }

    /**
     * Builds two lists in the same order and of the same length, so index i of "urls" and
     * "thumbnails" describe the same photo. A missing URL becomes an empty string; a missing
     * thumbnail stays null.
     */
    private fun navigateToGallery(photoList: List<PhotoInfo>, position: Int) {
        val urlList = ArrayList<String>()
        val thumbList = ArrayList<String?>(photoList.size)

        photoList.forEach { item ->
            urlList.add(item.url ?: "")
        }

        photoList.forEach { item ->
            thumbList.add(item.thumbnail)
        }

        navigate(
            router, "gallery", mapOf(
                "urls" to urlList,
                "thumbnails" to thumbList,
                "index" to position,
                "userId" to userInfo.userId
            )
        )
    }

    /**
     * 赠送礼物
     */
    suspend fun onSendNewGift(gift: GiftSpec, totalGiftCount: Int) {
        // Forwards the gift with the flag set to true; this does nothing while the controller is
        // null.
        doubleHitController?.onNewGiftCome(gift, totalGiftCount, true)
    }

    /**
     * 聊天点击
     */
    suspend fun chatClick(userId: Long) {
        // Opens the chat with this user id inside runOnActivity, passing the code the helper
        // takes.
        runOnActivity(activity, 33) {
            openChatWith(router, userId)
        }
    }

    /**
     * 打招呼点击
     */
    suspend fun helloClick(userId: Long) {
        // Without a context nothing is shown. The dialog's callback may receive a null location,
        // and it starts sayHiCoroutine in the lifecycle scope with whatever location it got.
        runOnActivity(activity, 40) {
            val context = context ?: return@runOnActivity
            DialogHelper.show(
                context,
                getString(R.string.permission_location_match)
            ) { location: Location? ->
                launchInLifecycle {
                    sayHiCoroutine(context, this@UserPage, userId, location)
                }
            }
        }
    }

    /**
     * 喜欢
     */
    suspend fun likeClick() {
        runOnActivity(activity, 41) {
            // Only a successful result toasts, choosing the text by the returned flag; a failed
            // like shows nothing here.
            viewModel.like().onSuccess { liked ->
                if (liked) {
                    context.showToast(R.string.like)
                } else {
                    context.showToast(R.string.likeFailed)
                }
            }
        }
    }

    /**
     * 微信交换
     */
    suspend fun wxExchangeClick(userId: Long) {
        // A failed startChat shows its error; a successful one opens the chat route with false as
        // the last flag.
        runOnActivity(activity, 25) {
            val result = ComponentLocator.chatRepo().startChat(userId)
            if (result is Result.Failure) {
                result.error.showError()
            }
            result.onSuccess { chat ->
                openChatRoute(router, chat, false)
            }
        }
    }

    /**
     * 发起通话，未选择类型时先弹出通话类型选择
     */
    suspend fun onCallClick(userId: Long, typeSelected: Boolean, isVideo: Boolean) {
        // Without a chosen type it pushes "callTypeSelect" and waits for a Boolean. A null answer,
        // such as a dismissed picker, ends the call attempt here. Example: the VIP call button
        // passes (false, false) and asks; the VIP video button passes (true, true) and goes
        // straight to video. The chosen type also picks the code, 19 or 18, given to
        // runOnActivity.
        val video = if (typeSelected) {
            isVideo
        } else {
            router.pushAsync<Any?>("callTypeSelect") as Boolean? ?: return
        }
        runOnActivity(activity, if (video) 19 else 18) {
            val result = ComponentLocator.chatRepo().startChat(userId)
            result.onSuccess { chat ->
                val context = context ?: return@onSuccess
                // The page reloads before the call message is sent, so the shown state is
                // refreshed even if sending fails later.
                viewModel.reload()
                // The call goes out as a call content in the chat once the call check lets it.
                sendCallMessage(lifecycleScope, context, chat, { CallManager.checkCall(it) }, video) { sent ->
                    if (sent is Result.Failure) toast(context, "发起通话失败")
                }
            }
            // Only failures show a toast.
            if (result is Result.Failure) {
                result.error.showError()
            }
        }
    }

    /**
     * The userInfo getter falls back to the route argument while pageInfo is empty, so this is
     * where a missing "userInfo" argument first fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initData(userInfo.userId, userDetailResp, source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates a controller per view and points its three callbacks at helpers built around
        // this page: the runner draws the hit, the fab visibility follows the hit state, and the
        // binder shows the count.
        doubleHitController = GiftDoubleHitController().apply {
            val runner = GiftDoubleHitRunner(this@UserPage)
            doubleHitHandler = { visible, gift, loaded -> runner(visible, gift, loaded) }
            val fabVisibility = DoubleHitFabVisibility(this@UserPage)
            hitStateListener = { fabVisibility.invoke(it) }
            val binder = GiftSpecBinder(this@UserPage)
            hitCountListener = { gift, count -> binder.invoke(gift, count) }
        }

        findChildView<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
        findChildView<MaterialToolbar>(R.id.toolbar)?.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.more) {
                launchInLifecycle {
                    showMorePopup()
                }
                true
            } else {
                false
            }
        }

        findChildView<ImageView>(R.id.navMoreImage)?.OnClick {
            showMorePopup()
        }

        findChildView<ImageView>(R.id.navBackImage)?.OnClick {
            onBackPressed()
        }

        // Sorts the offset into three states and acts only when the state changes. At offset 0 the
        // app bar is expanded; when the absolute offset is at least the scroll range it is
        // collapsed; anything between is intermediate. Collapsed and intermediate both show the
        // toolbar.
        findChildView<AppBarLayout>(R.id.appBarLayout)!!.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val absVerticalOffset = Math.abs(verticalOffset)
                when {
                    verticalOffset == 0 -> {
                        if (toolbarState != ExpandState.EXPEND) {
                            toolbarState = ExpandState.EXPEND
                            findChildView<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
                                setToolbarExpanded(toolbar, true)
                            }
                        }
                    }
                    absVerticalOffset >= appBarLayout.totalScrollRange -> {
                        if (toolbarState != ExpandState.COLLAPSED) {
                            toolbarState = ExpandState.COLLAPSED
                            findChildView<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
                                setToolbarExpanded(toolbar, false)
                            }
                        }
                    }
                    else -> {
                        if (toolbarState != ExpandState.INTERMEDIATE) {
                            toolbarState = ExpandState.INTERMEDIATE
                            findChildView<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
                                setToolbarExpanded(toolbar, false)
                            }
                        }
                    }
                }
                // Toolbar alpha follows how far the bar has scrolled, capped at 1. Example: offset
                // -150 with a range of 300 gives 0.5; offset -400 gives 1.33, which becomes 1.
                val factor = absVerticalOffset / appBarLayout.totalScrollRange.toFloat()
                val transparency = if (Math.abs(factor) > 1f) 1f else Math.abs(factor)
                findChildView<MaterialToolbar>(R.id.toolbar)?.alpha = transparency
            })

        // A null emission leaves the tabs as they are; each non-null one rebuilds the adapter and
        // the mediator.
        viewModel.chatInfo.observe(viewLifecycleOwner, Observer { resp ->
            if (resp != null) {
                // 设置tab条目
                setupContentTabs(resp)
            }
        })
        // The gift button is shown and its listener replaced on each non-null emission. The modal
        // receives userInfo as read at click time, so after loading the next user it targets that
        // user.
        viewModel.pageInfo.observe(viewLifecycleOwner, Observer { userInfoRich ->
            if (userInfoRich != null) {
                populateUserInfo(userInfoRich)
                findChildView<Button>(R.id.giftFab)!!.isVisible = true
                findChildView<Button>(R.id.giftFab)?.OnClick {
                    // 打开赠送弹窗
                    navigate(router, "giftModal", mapOf("userInfo" to userInfo))
                }
            }
        })

        // Runs on every emission, including null, which falls back to the avatar photo.
        viewModel.pageItems.observe(viewLifecycleOwner, Observer { userPhotos ->
            setupHeaderPhotos(userPhotos)
        })

        // The next button is enabled only while there is a next user (an id above 0). The click handler is set
        // again on every emission.
        viewModel.nextUserId.observe(viewLifecycleOwner, Observer<Long> { value ->
            findChildView<Button>(R.id.next)?.let { bt ->
                bt.isEnabled = value > 0L
            }
            // The listener is reattached on each emission; a disabled button does not deliver
            // clicks, so loadNext only runs while the id is above 0.
            findChildView<Button>(R.id.next)?.OnClick {
                viewModel.loadNext()
            }
        })

        // Checked once when the view is created, so the visibility of the like area does not
        // follow a later login within this view.
        val likeEnabled = LoginManager.isLogined()

        // 设置喜欢背景按钮
        findChildView<FrameLayout>(R.id.infoLikeBtnConstraints)!!.isVisible = likeEnabled

        if (likeEnabled) {
            // A null or false value shows the like button; only true shows the already-liked
            // button. Both buttons call likeClick, so the view model decides what a second like
            // does.
            viewModel.isLike.observe(viewLifecycleOwner, Observer { liked ->
                findChildView<MaterialButton>(R.id.likeBtn)?.isVisible = liked != true
                findChildView<MaterialButton>(R.id.alreadyLikeBtn)?.isVisible = liked == true
            })

            findChildView<MaterialButton>(R.id.likeBtn)?.OnClick {
                likeClick()
            }

            findChildView<MaterialButton>(R.id.alreadyLikeBtn)?.OnClick {
                likeClick()
            }
        }

        // VIP
        if (LoginManager.isLogined() && AppGlobals.extraInfo?.magaEnabled != true) {
            // A ViewStub can be inflated only once; this runs once per view creation, and exactly
            // one of the two stubs is inflated. Views inside the stub are looked up directly, not
            // through findChildView.
            this.view!!.findViewById<ViewStub>(R.id.bottomVipBar)!!.inflate()
            this.view?.findViewById<Button>(R.id.vipBarCallBtn)?.OnClick {
                onCallClick(userInfo.userId, false, false)
            }
            this.view?.findViewById<Button>(R.id.vipBarVideoBtn)?.OnClick {
                onCallClick(userInfo.userId, true, true)
            }
            val helloView = this.view?.findViewById<View>(R.id.bottomVipHello)
            helloView?.OnClick {
                // 打招呼
                helloClick(userInfo.userId)
            }
            val chatView = this.view?.findViewById<View>(R.id.bottomChatVip)
            chatView?.OnClick {
                // 聊天
                chatClick(userInfo.userId)
            }
            val exchangeView = this.view?.findViewById<View>(R.id.bottomExchangeBtn)
            if (exchangeView != null) {
                exchangeView.setVisible(AppGlobals.extraInfo?.magaEnabled == true)
            }
            exchangeView?.OnClick {
                wxExchangeClick(userInfo.userId)
            }
            // Swaps the hello and chat entries, so exactly one of them is visible for each status
            // value.
            viewModel.sayHiStatus.observe(viewLifecycleOwner, Observer { hasSaidHi ->
                chatView?.isVisible = hasSaidHi
                helloView?.isVisible = !hasSaidHi
            })
        } else {
            // Reached when the user is not logged in or the extra-info flag is set; the plain bar
            // uses the same handlers as the VIP bar.
            this.view!!.findViewById<ViewStub>(R.id.bottomBar)!!.inflate()
            this.view?.findViewById<View>(R.id.bottomCallBtn)?.OnClick {
                onCallClick(userInfo.userId, false, false)
            }
            val helloButton = this.view?.findViewById<Button>(R.id.bottomHelloBtn)
            helloButton?.OnClick {
                // 打招呼
                helloClick(userInfo.userId)
            }
            val chatButton = this.view?.findViewById<Button>(R.id.bottomChatBtn)
            chatButton?.OnClick {
                // 聊天
                chatClick(userInfo.userId)
            }
            val exchangeView = this.view?.findViewById<View>(R.id.bottomExchangeBtn)
            if (exchangeView != null) {
                exchangeView.setVisible(AppGlobals.extraInfo?.magaEnabled == true)
            }
            exchangeView?.OnClick {
                wxExchangeClick(userInfo.userId)
            }
            this.view?.findViewById<View>(R.id.bottomLikeBtn)?.OnClick {
                // 喜欢
                likeClick()
            }
            // The single like button shows the state through isSelected instead of swapping
            // buttons; null counts as not liked.
            viewModel.isLike.observe(viewLifecycleOwner, Observer { liked ->
                this.view?.findViewById<View>(R.id.bottomLikeBtn)?.isSelected = liked == true
            })
            viewModel.sayHiStatus.observe(viewLifecycleOwner, Observer { hasSaidHi ->
                chatButton?.isVisible = hasSaidHi
                helloButton?.isVisible = !hasSaidHi
            })
        }

        // Runs only for a female viewer with free calls left while the extra-info flag is not set.
        // The job is kept so that onStop can cancel it.
        if (LoginManager.freeCallTimes() > 0 &&
            AppGlobals.extraInfo?.magaEnabled != true &&
            LoginManager.isFemale()
        ) {
            freeCallJob = lifecycleScope.launchWhenStarted {
                resetFreeCallAnimation()
            }
        }
        // This job is not stored, so nothing here cancels it early; it ends with the lifecycle
        // scope.
        if (!LoginManager.isMale() && AppGlobals.extraInfo?.magaEnabled != true) {
            lifecycleScope.launchWhenStarted {
                WatchMeSoLongLambda(this@UserPage)()
            }
        }
    }

    /**
     * Dismisses the popup first so it does not stay above the page, then gives remarkText to the
     * router as this page's result.
     */
    fun onBackPressed() {
        moreMenuPopup?.dismiss()
        router.checkResult(this@UserPage, remarkText)
    }

    /**
     * Stops any voice intro and resets the play icon before the page leaves the foreground. The
     * double-hit cleanup is launched as a coroutine because stopAllAndClear is a suspend call.
     */
    override fun onPause() {
        VoicePlayer.INSTANCE.stop()
        findChildView<ImageView>(R.id.playStatusIcon)?.setImageResource(R.drawable.ic_play_red)
        launchInLifecycle {
            doubleHitController?.stopAllAndClear()
        }
        super.onPause()
    }

    /**
     * Fades the free-call view and cancels its job; onViewCreated is what starts it again.
     */
    override fun onStop() {
        resetFreeCallAnimation()
        freeCallJob?.cancel()
        freeCallJob = null
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // The app bar is set collapsed without animation, and the toolbar is shown at alpha 0.
        if (toolbarState == ExpandState.COLLAPSED) {
            findChildView<MaterialToolbar>(R.id.toolbar)?.apply {
                isVisible = true
                alpha = 0f
            }
            findChildView<AppBarLayout>(R.id.appBarLayout)?.setExpanded(false, false)
        }
    }

    /**
     * Popup事件
     */
    suspend fun onPopWindowClick(type: Int) {
        // Type 1 reports the user, 2 and 3 call toggleBlacklist with false and true and then
        // reload, and 4 opens remark editing. Any other type does nothing. A missing nickname
        // becomes an empty string.
        val nickname = viewModel.pageInfo.value?.nickname ?: ""
        when (type) {
            1 -> runOnActivity(activity, 38) {
                ChatTracker.reportUser(router, nickname, userInfo.userId)
            }
            2 -> {
                toggleBlacklist(router, false, userInfo.userId, nickname)
                viewModel.reload()
            }
            3 -> {
                toggleBlacklist(router, true, userInfo.userId, nickname)
                viewModel.reload()
            }
            4 -> navigateWithResult<Any?>(
                router,
                "modifyUserRemark",
                mapOf(
                    "set_to_user_id" to userInfo.userId,
                    "current_user_remark" to (userInfo.comment ?: "")
                )
            ) { result ->
                if (result as String? != null) {
                    context.showToast(R.string.remark_request_success)
                    viewModel.reload()
                }
            }
        }
    }

    /**
     * The mediator is detached and adapters dropped before super.onDestroyView. The cache is
     * cleared last, so the lookups above still find the old views.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        val contentViewPager2 = findChildView<ViewPager2>(R.id.contentViewPager)
        contentViewPager2?.adapter = null
        headerPhotoAdapter = null
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    suspend fun showMorePopup() {
        // The popup's second argument is the blacklist flag from chatInfo, false when it is not
        // loaded. The popup is anchored below the more icon, shifted 8dp left and 4dp down.
        val context = context ?: return
        val isFollowed = viewModel.chatInfo.value?.inBlackList ?: false
        moreMenuPopup = MoreActionPopup().createPopup(context, isFollowed, null) { type ->
            launchInLifecycle { onPopWindowClick(type) }
        }
        moreMenuPopup!!.showAsDropDown(
            findChildView<ImageView>(R.id.navMoreImage), -context.dpToPx(8), context.dpToPx(4), Gravity.BOTTOM
        )
    }

    /**
     * Expanded, the header's own back and more icons serve and the toolbar is hidden; otherwise
     * the toolbar shows (its alpha follows the scroll).
     */
    private fun setToolbarExpanded(toolbar: MaterialToolbar, expanded: Boolean) {
        toolbar.isVisible = !expanded
        findChildView<ImageView>(R.id.navBackImage)?.isVisible = expanded
        findChildView<ImageView>(R.id.navMoreImage)?.isVisible = expanded
    }

    companion object {
        /** A header photo was tapped: the photos open in "gallery" at that one. */
        @JvmStatic
        fun openGallery(page: UserPage, photos: List<PhotoInfo>, position: Int) = page.navigateToGallery(photos, position)
    }
}
