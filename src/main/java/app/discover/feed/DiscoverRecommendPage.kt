/*
 * Shows a recommended feed list with banners and turns each item action into navigation, a
 * greeting, a like or a chat. Creation, pull-to-refresh and load-more each launch a coroutine
 * object in the view model's scope. Results come back through recommendData and stateLiveData,
 * which are observed in onViewCreated; they fill the controller and close the refresh and
 * load-more indicators. Click handlers are set on the controller in createController and cleared
 * in onDestroyView. Every view model access goes through the open getViewModel(), so a subclass
 * can swap the feed source.
 */
package app.discover.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.R
import app.acl.AppGlobals
import app.drawable.BaseListFragment
import app.home.coroutine.ChatConfig
import app.home.coroutine.LocationSource
import app.me.relationship.openChatWith
import app.pay.PaymentManager
import app.util.showError
import app.util.showToast
import app.location.easy.DialogHelper
import app.login.LoginManager
import app.model.UserInfo
import app.util.FeedItem as BannerItem
import app.util.SvgaHelper
import app.util.createClassicsHeader
import app.util.handleMoreAction
import app.util.launchWithDefaults
import app.util.runOnActivity
import app.util.tryNavToOr404
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.opensource.svgaplayer.SVGAImageView
import com.alreria.android.pages.discover.DiscoverFeedController
import com.alreria.android.pages.home.MainActivity
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import e.e.a.b.c
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m0.a.q0_2

open class DiscoverRecommendPage : BaseListFragment<DiscoverFeedController>() {

    override val layoutId: Int = R.layout.page_discover_recommend

    /**
     * The JvmName is needed because the property's generated getter would otherwise have the same
     * JVM signature, getViewModel(), as the open function below.
     */
    @get:JvmName("pageViewModel")
    private val viewModel by viewModels<DiscoverRecommendViewModel>()

    /** The feed's view model; a subclass hands its own (another feed source). */
    open fun getViewModel(): DiscoverRecommendViewModel = viewModel
    //发布奖励提示的弹跳动画
    private var bounceAnimator: YoYo.YoYoString? = null

    /**
     * Stops the bounce animation and clears its handle, then nulls all eight listeners set in
     * createController, so the controller keeps no lambdas that capture this fragment once its
     * view is gone.
     */
    override fun onDestroyView() {
        bounceAnimator?.stop()
        bounceAnimator = null
        view?.findViewById<SVGAImageView>(R.id.newFeedBtn)?.e()
        controller.apply {
            setThumbupClick(null)
            setImageClick(null)
            setUserAvatarClick(null)
            setOnSayHiClick(null)
            setOnChatClick(null)
            setOnMoreActionClick(null)
            setOnBannerClick(null)
            setOnVideoClick(null)
        }
        super.onDestroyView()
    }

    /**
     * Does nothing when the fragment is detached (no context). The dialog callback may hand a null
     * location; the coordinates are then sent as null strings. On success the user is marked as
     * greeted in the view model so the list can show it.
     */
    private fun showLocationPermission(
        userInfo: UserInfo,
        scene: LocationSource = ChatConfig.chatFeedsScene
    ) {
        context?.let { context ->
            DialogHelper.show(
                context,
                getString(R.string.permission_location_match)
            ) { location ->
                // The greeting goes out once the location is granted; it carries the location.
                launchWithDefaults {
                    runOnActivity(activity, 40) {
                        val result = PaymentManager.sendLocation(
                            context, router, userInfo.userId, scene,
                            location?.latitude?.toString(), location?.longitude?.toString()
                        )
                        // A failed send only shows the error; the user's greeting state is left
                        // unchanged.
                        result.onFailure { it.showError() }
                        result.onSuccess {
                            context.showToast(R.string.sended_sayhi)
                            getViewModel().changeToSayStatus(userInfo.userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * The work runs in viewModelScope rather than the view's scope, so it outlives view
     * recreation; its result reaches the screen only through the LiveData observers.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getViewModel().viewModelScope.launch(block = RefreshCoroutine(getViewModel()))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getViewModel().viewModelScope.launch(block = LoadMoreCoroutine(getViewModel()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load starts before the view exists; the observers registered later in
        // onViewCreated receive its result.
        getViewModel().viewModelScope.launch(block = RefreshCoroutine(getViewModel()))
    }

    override fun createFooter(): RefreshFooter = ClassicsFooter(requireContext())

    override fun createRefreshHeader(): RefreshHeader = createClassicsHeader(requireContext())

    /**
     * Restarts the publish button animation on every resume.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<SVGAImageView>(R.id.newFeedBtn)?.let { svgaImageView ->
            SvgaHelper.INSTANCE.start(svgaImageView)
        }
    }

    /**
     * Goes to the generic user page when nobody is logged in (uid null) or the tapped user is
     * someone else. Only the "action_sayhi" result changes state, marking that user as greeted;
     * any other result is ignored. The viewer's own profile opens myUserPage with no result.
     */
    fun checkUserDetail(userInfo: UserInfo) {
        val uid = LoginManager.getUid()
        val userId = userInfo.userId
        if (uid == null || userId != uid) {
            launchWithDefaults {
                runOnActivity(activity, 39) {
                    router.navigateForResult<Any?>(
                        "user",
                        mapOf("userInfo" to userInfo),
                        callback = { result ->
                            when (result) {
                                //点击了sayhi
                                "action_sayhi" -> {
                                    getViewModel().changeToSayStatus(userInfo.userId)
                                }
                            }
                        }
                    )
                }
            }

        } else {
            router.navigate("myUserPage")
        }
    }

    fun onBannerClick(feedItem: BannerItem) {
        val nav = feedItem.path
        launchWithDefaults {
            // The activity cast yields null when the host is not MainActivity; tryNavToOr404 then
            // gets no activity.
            tryNavToOr404(nav, router, activity = activity as? MainActivity)
        }
    }

    fun previewImages(feedsModel: FeedItem, index: Int) {
        // Null URLs and thumbnails become empty strings rather than being dropped, so both lists
        // stay index-aligned with images and with index. A feed with null images gives two empty
        // lists.
        val urls = ArrayList<String>().also { list ->
            list.addAll(feedsModel.images?.map { it.url ?: "" } ?: emptyList())
        }
        val thumbnails = ArrayList<String>().also { list ->
            list.addAll(feedsModel.images?.map { it.thumbnail ?: "" } ?: emptyList())
        }
        // The poster's id is sent only when the genders differ and the poster is not the viewer.
        // Example: a viewer of one gender opening a post by a different user of the other gender
        // sends that user's id; a same-gender poster sends 0L.
        val senderId: Long = if (LoginManager.getGender() != feedsModel.userInfo.sex) {
            //不是用户自己的信息
            val uid = LoginManager.getUid()
            if (uid == null || (uid != feedsModel.userInfo.userId)) {
                feedsModel.userInfo.userId
            } else {
                0L
            }
        } else {
            0L
        }
        router.navigateForResult<Any?>(
            "feedImageGallery", mapOf(
                "urls" to urls,
                "thumbnails" to thumbnails,
                "index" to index,
                "userId" to senderId,
                "thumbCount" to feedsModel.thumbUpCount,
                "feed_id" to feedsModel.id,
                "already_thumb_up" to feedsModel.userIsThumbUp,
                "can_start_chat" to feedsModel.userInfo.isConnected(),
            )
        ) { result ->
            (result as Pair<*, *>?)?.let { (thumbUp, sayhi) ->
                val isThumbUp = thumbUp as Boolean
                val needSayHi = sayhi as Boolean
                getViewModel().updateLikeCount(feedsModel.id, isThumbUp)
                if (needSayHi) {
                    getViewModel().changeToSayStatus(feedsModel.userInfo.userId)
                }

            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again on recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getViewModel().let { vm ->
            vm.recommendData.observe(viewLifecycleOwner) { result ->
                controller.setData(result.feeds, true, result.banners)
                refreshable {
                    finishRefresh()
                    finishLoadMore()
                    // An empty or null page turns off further load-more.
                    setNoMoreData(result.feeds.isNullOrEmpty())
                }
            }
            // Any non-null state value closes both indicators and re-enables load-more; the value
            // itself is not read.
            vm.stateLiveData.observe(viewLifecycleOwner) { only ->
                if (only != null) {
                    refreshable {
                        finishRefresh()
                        finishLoadMore()
                        setNoMoreData(false)
                    }
                }
            }
        }
    }

    /**
     * Each controller callback forwards to a method of this page; onDestroyView clears the same
     * set.
     */
    override fun createController(context: Context): DiscoverFeedController {
        return DiscoverFeedController().apply {
            setImageClick { feedsModel, index ->
                previewImages(feedsModel, index)
            }
            setThumbupClick { feedsModel, isUnLike ->
                thumbUp(feedsModel, isUnLike)
            }
            setOnMoreActionClick {
                showMoreAction(it.userInfo)
            }
            setUserAvatarClick {
                checkUserDetail(it)
            }
            setOnSayHiClick {
                showLocationPermission(it)
            }
            setOnChatClick { user ->
                launchWithDefaults {
                    runOnActivity(activity, 33) { openChatWith(router, user.userId) }
                }
            }
            setOnBannerClick {
                this@DiscoverRecommendPage.onBannerClick(it)
            }
            setOnVideoClick { feedsModel, videoInfo ->
                router.navigate(
                    "videoPlay",
                    mapOf("video_url" to (videoInfo.videoUrl ?: ""))
                )
            }
        }
    }

    /**
     * Open so a subclass can change the page's view setup; it runs from onViewCreated, once the
     * view exists.
     */
    protected open fun initView() {
        view?.findViewById<SVGAImageView>(R.id.newFeedBtn)?.let { svgaImageView ->
            //点击后暂时禁用，500ms 后恢复，防止重复点击
            svgaImageView.setOnClickListener {
                svgaImageView.isClickable = false
                // The scope is created per click and is not tied to the fragment's lifecycle, so
                // the navigation coroutine is not cancelled with the view.
                CoroutineScope(q0_2.a()).launch {
                    runOnActivity(activity, 24) {
                        router.navigate("newFeed")
                    }
                }
                svgaImageView.postDelayed({ svgaImageView.isClickable = true }, 500)
            }

        }

        refreshable {
            // Both refresh and load-more gestures are switched on here, matching onRefresh and
            // onLoadMore.
            setEnableLoadMore(true)
            setEnableRefresh(true)
        }
        recyclerView?.apply {
            // Padding is applied on left, top and right only; the bottom stays 0.
            setPadding(c.a(16f), c.a(16f), c.a(16f), 0)
        }
        view?.findViewById<SVGAImageView?>(R.id.newFeedBtn)?.let {
            SvgaHelper.loadAsset(it, "pbulish_feed_effect.svga")
        }
        // The reward hint appears only for users who are not male and only when magaEnabled is not
        // true. Missing extra info also counts as not enabled.
        if (!LoginManager.isMale() &&
            AppGlobals.getExtraInfo()?.magaEnabled != true
        ) {
            view?.findViewById<TextView>(R.id.releaseFeedReward)?.let { releaseFeedReward ->
                releaseFeedReward.visibility = View.VISIBLE
                // The handle is kept so that onDestroyView can stop the bounce (two repeats of
                // 1000 ms) if the view goes away first.
                bounceAnimator = YoYo.with(Techniques.Bounce)
                    .repeat(2)
                    .duration(1000)
                    .onEnd(HideRewardAnimatorCallback(this))
                    .playOn(view?.findViewById<TextView>(R.id.releaseFeedReward))
            }
        }
    }

    fun showMoreAction(userInfo: UserInfo) {
        launchWithDefaults {
            runOnActivity(activity, 38) {
                // A null commentOrNickname is passed on as an empty string.
                handleMoreAction(
                    router,
                    userInfo.commentOrNickname.orEmpty(),
                    userInfo.userId
                )
            }
        }
    }

    fun thumbUp(feedsModel: FeedItem, unlike: Boolean) {
        launchWithDefaults {
            runOnActivity(activity, 37) {
                // The request is handed to viewModelScope from inside the activity block, so once
                // it starts it is no longer tied to the activity; unlike is forwarded as given.
                getViewModel().viewModelScope.launch { ThumbUpCoroutine(getViewModel(), unlike, feedsModel.id)() }
            }
        }
    }

}
