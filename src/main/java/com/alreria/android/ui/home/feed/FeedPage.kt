/*
 * A feed screen built on DiscoverRecommendPage. Its nested view model fetches pages of posts from
 * the API, and its Epoxy controller turns the loaded posts and optional banner items into rows,
 * passing taps back to the page's own handlers. The page connects those handlers when the base
 * class asks for a controller, and pads the list once the view exists. The new-post button gets a
 * throttled listener that navigates to the "newFeed" route.
 */
package com.alreria.android.ui.home.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.util.DensityUtils
import app.discover.feed.DiscoverRecommendPage
import app.discover.feed.DiscoverRecommendViewModel
import app.discover.feed.FeedItem
import app.discover.feed.FeedResponse
import app.discover.feed.FeedTopBannerEpoxyModel
import app.feed.explore.FeedExploreEpoxy
import app.feed.explore.startVoiceCall
import app.login.LoginManager
import app.model.UserInfo
import app.api.ApiResponse
import app.ui.api.UIApi
import app.util.FeedItem as BannerItem
import app.util.SpanDateUtils
import app.util.launchWithDefaults
import app.util.runOnActivity
import l0.t.c.l
import com.alreria.android.R
import com.alreria.android.pages.discover.DiscoverFeedController
import com.scwang.smartrefresh.header.MaterialHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedPage : DiscoverRecommendPage() {

    /**
     * Created lazily on first access and scoped to this fragment, so getViewModel hands the base
     * class this same instance every time.
     */
    private val vm by viewModels<FeedViewModel>()

    override fun getViewModel(): DiscoverRecommendViewModel {
        return vm
    }

    override fun createRefreshHeader(): com.scwang.smartrefresh.layout.api.RefreshHeader {
        return MaterialHeader(requireContext())
    }

    override val layoutId: Int
        get() = 2131558924

    override fun initView() {
        // Both lookups use safe calls, so when the view or the button is absent no listener is
        // attached. The 500 ms here is the window during which the button stays unclickable after
        // a tap.
        view?.findViewById<LinearLayout>(R.id.releaseNewFeed)?.let { releaseNewFeed ->
            releaseNewFeed.setOnClickListener(ThrottledClickListener(releaseNewFeed, true, releaseNewFeed, 500L, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.apply {
            // Left, top, right and bottom padding are 16, 16, 8 and 0 dp, converted to pixels for
            // the device.
            setPadding(
                DensityUtils.dp2px(16.0f),
                DensityUtils.dp2px(16.0f),
                DensityUtils.dp2px(8.0f),
                DensityUtils.dp2px(0.0f)
            )
        }
    }

    override fun createController(context: Context): DiscoverFeedController {
        // Each callback is assigned before the controller is returned, so every row built later
        // routes its taps to this page's methods.
        return Controller().also { controller ->
            controller.userAvatarClick = { checkUserDetail(it) }
            controller.imageClick = { item: FeedItem, index: Int -> previewImages(item, index) }
            controller.onMoreActionClick = { showMoreAction(it.userInfo) }
            controller.thumbupClick = { item: FeedItem, isUp: Boolean -> thumbUp(item, isUp) }
            // Inside this lambda the tapped UserInfo is the receiver. It is copied to a local
            // before launching so the launched block uses that user explicitly.
            controller.voiceCallToClick = {
                val userInfo = this
                this@FeedPage.launchWithDefaults { startVoiceCall(context, userInfo) }
            }
            controller.onBannerClick = { onBannerClick(it) }
        }
    }

    class FeedViewModel : DiscoverRecommendViewModel() {
        override suspend fun doCallApi(type: String, page: Int): retrofit2.Call<ApiResponse<FeedResponse>> {
            // Forwards the feed type and page number, and passes empty strings for the last two
            // arguments.
            return UIApi.get().getFeedList(type, page, "", "")
        }
    }

    class Controller : DiscoverFeedController() {

        /**
         * Called with the tapped post's UserInfo as the receiver.
         */
        var voiceCallToClick: (UserInfo.() -> Unit)? = null

        override fun buildModels(
            dataList: List<FeedItem>?,
            showLoading: Boolean?,
            bannerItem: List<BannerItem>?
        ) {
            // The banner row is added only when the list is non-null and non-empty. Its fixed id
            // "banner" keeps it a single stable model.
            if (!bannerItem.isNullOrEmpty()) {
                add(FeedTopBannerEpoxyModel().apply {
                    id("banner")
                    items = bannerItem
                    onItemClick = l { this@Controller.onBannerClick?.invoke(it) }
                })
            }

            // Posts that carry videos are left out of this list.
            dataList?.filter { it.videoUrls.isNullOrEmpty() }?.forEachIndexed { index, item ->
                val userInfo = item.userInfo
                add(FeedExploreEpoxy().apply {
                    // The id is the position after filtering. If posts A, B and C arrive and only
                    // B has videos, A and C get ids 0 and 1.
                    id(index)
                    feedId(item.id)
                    content(item.content)
                    avatarUrl(userInfo.avatarUrl.orEmpty())
                    nickname(userInfo.nickname.orEmpty())
                    // Viewing details and starting a voice call are both allowed only when the
                    // poster's sex differs from the logged-in user's gender.
                    canCheckDetail(userInfo.sex != LoginManager.getGender())
                    canShowVoiceCall(userInfo.sex != LoginManager.getGender())
                    sex(userInfo.sex)
                    ageInt(userInfo.age)
                    heightStr(userInfo.height.orEmpty())
                    jobStr("")
                    astrologyStr(userInfo.astrology.orEmpty())
                    imageUrlList(item.images.orEmpty())
                    // releaseTime is in seconds (the Int "timestamp") and is shown relative to now.
                    timeStr(SpanDateUtils.INSTANCE.formatRelativeSeconds(item.releaseTime))
                    thumbUpStatus(item.userIsThumbUp)
                    // The more-actions button is hidden on the user's own posts.
                    canShowMore(userInfo.userId != LoginManager.getUid())
                    onAvatarClick { this@Controller.userAvatarClick?.invoke(userInfo) }
                    onImageClick { index1 -> this@Controller.imageClick?.invoke(item, index1) }
                    onThumbupClick { this@Controller.thumbupClick?.invoke(item, it) }
                    onMoreActionClick { this@Controller.onMoreActionClick?.invoke(item) }
                    onVoiceCallClick { this@Controller.voiceCallToClick?.invoke(userInfo) }
                })
            }
        }
    }

    // Optionally keeps the view unclickable for delayTime after each click.
    class ThrottledClickListener(
        private val target: View,
        private val isThrottle: Boolean,
        private val timeView: View,
        private val delayTime: Long,
        private val fragment: FeedPage
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (isThrottle) {
                target.isClickable = false
            }
            // launch returns at once, so the re-enable below is scheduled right away rather than
            // after navigation. When isThrottle is false, the button never becomes unclickable.
            CoroutineScope(Dispatchers.Main).launch {
                runOnActivity(fragment.requireActivity(), 24) {
                    fragment.router.navigate("newFeed")
                }
            }
            if (isThrottle) {
                target.postDelayed({ target.isClickable = true }, delayTime)
            }
        }
    }
}
