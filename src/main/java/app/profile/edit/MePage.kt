/*
 * Builds the signed-in user's "me" screen: avatar, name and ID, VIP buttons, a daily sign-in row,
 * a top row of profit items, a list of menu entries, a banner flipper and count badges. Each
 * section is redrawn from its own LiveData source: the user profile, the sign-in result, the
 * sign-in flag and the layout config. Observers are tied to the view lifecycle, so they stop when
 * the view is destroyed. Views are found through a per-view id cache that `onDestroyView` clears
 * last. The badges find their rows by tag, so they only show once `renderProfitAndEntries` has
 * built those rows.
 */
package app.profile.edit

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.util.valueIterator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.card.MaterialCardView
import com.mobile.auth.R as AuthR
import com.opensource.svgaplayer.SVGAImageView
import com.alreria.android.R
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.home.MeCheckInItem
import com.alreria.android.widget.CanListenerScrollerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.acl.AppGlobals
import app.core.ViewIds
import app.chat.message.openRoute
import app.chat.message.runRequest
import app.login.LoginManager
import sdk.kit.im.host.vm.HomeViewModel
import app.model.ProfileApi
import app.model.UserInfoRich
import core.error.ApiError
import app.result.Result
import app.pay.CallType
import app.pay.chargeVip
import app.playground.CheckInDetailResp
import app.playground.PlaygroundApi
import app.popup.model.PopUpBase
import app.route.stack.StackListener.BackHandler
import app.route.ui.BaseFragment
import app.route.ui.StatusBarTheme
import app.util.AppLayoutConfig
import app.util.MenuResponse
import app.util.OnClick
import app.util.SpanDateUtils
import app.util.SvgaHelper
import app.util.inflateNoAttach
import app.util.showError
import app.util.toast
import dev.chrisbanes.insetter.applyInsetter

/**
 * Both view models come from `activityViewModels`, so they are scoped to the hosting activity.
 * Their data outlives this fragment's view and is shared with any other fragment in that activity.
 */
class MePage : BaseFragment(), BackHandler {
    /**
     * Holds the endless bounce on the gift text. `refreshGiftDisplay` checks it so repeated calls
     * do not start a second bounce. `onDestroyView` stops it and drops it.
     */
    private var giftAnimation: YoYo.YoYoString? = null
    private var titleAnimation: YoYo.YoYoString? = null
    private val meViewModel: UserViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Started in `onStart` and `onHidden`, and stopped and emptied in `onDestroyView`.
     */
    private val svgaViews = SparseArray<SVGAImageView>()
    /**
     * Maps a view id to a view from the current view tree. It is created on first use and emptied
     * after the view is destroyed, so a later view tree never gets views from an earlier one.
     */
    private var viewCache: HashMap<Int, View>? = null

    override val layoutId: Int = R.layout.fragment_profile
    val theme: StatusBarTheme = StatusBarTheme.Dark

    // Looks up views by id once and keeps them until the view cache is cleared
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A miss falls through to `findViewById` on the fragment's root view.
        var cached = viewCache!![id]
        if (cached == null) {
            // With no view, or no match for the id, the method returns null and stores nothing. A
            // later call therefore searches again instead of caching the failure.
            val root = view ?: return null
            cached = root.findViewById<View>(id) ?: return null
            viewCache!![id] = cached
        }
        return cached
    }

    /**
     * Empties the map but keeps the instance, so the next lookup starts a fresh cache.
     */
    fun onDestroyViewCache() {
        viewCache?.clear()
    }


    /**
     * Stops the flipper and every animation while the cached views still belong to this view tree.
     * The cache is cleared only after `super.onDestroyView()`.
     */
    override fun onDestroyView() {
        (findViewCached(ViewIds.viewflipper) as? ViewFlipper)?.stopFlipping()
        svgaViews.valueIterator().forEach { it.stopAnimation() }
        svgaViews.clear()
        giftAnimation?.stop()
        giftAnimation = null
        titleAnimation?.stop()
        titleAnimation = null
        super.onDestroyView()
        onDestroyViewCache()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        (findViewCached(ViewIds.contentScrollView) as? CanListenerScrollerView)?.let { scrollView ->
            outState.putInt("scrollX", scrollView.scrollX)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore scroll position
        savedInstanceState?.getInt("scrollX")?.let { scrollX ->
            (findViewCached(ViewIds.contentScrollView) as? CanListenerScrollerView)?.scrollX =
                scrollX
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts loading the sign-in data. The result arrives through `signInResult`, whose
        // observer is registered just below.
        launchInLifecycle { meViewModel.refreshSignInDataAsync() }

        // Null values are skipped. Each non-null value rebuilds the whole sign-in row.
        meViewModel.signInResult.observe(viewLifecycleOwner) { data ->
            if (data != null) renderSignIn(data)
        }

        (findViewCached(ViewIds.editProfile) as LinearLayout).tag = "edit_profile"

        (findViewCached(ViewIds.content) as LinearLayout).applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        (findViewCached(ViewIds.vipContainer) as? LinearLayout)?.OnClick {
            if (AppGlobals.config?.magaEnabled == true) {
                val result = routerHost.chargeVip(false, CallType.RECHARGE, CallType.RECHARGE.toChargeReason(), "", requireContext())
                if (result is Result.Success<*>) {
                    context.toast(R.string.success)
                }
            } else {
                val url = AppGlobals.remoteConfig?.internal?.buyVipPage?.url
                if (!url.isNullOrEmpty()) openRoute(
                    routerHost,
                    "web",
                    mapOf("url" to url + "?sid=" + LoginManager.getSid())
                )
            }
        }

        // Registers the VIP-state observer and the open-VIP click. The free-trial button's click
        // is set up separately, just below.
        setupVipButton()

        // Free trial VIP button
        (findViewCached(ViewIds.openVipFree) as? Button)?.OnClick {
            // On failure, error code 60047 gets its own fixed toast. Every other error goes
            // through `showError`.
            val result = runRequest { ProfileApi.api().setFreeVip(it) }
            if (result is Result.Failure) {
                val error = result.error
                if (error is app.error.CodeException && error.code == 60047) {
                    toast("您已经领取过体验VIP，请勿重复领取")
                } else {
                    error.showError()
                }
            }
            val afterToast = result.doOnSuccess {
                toast("您已成功开通体验VIP")
            }

            // A failed claim skips the profile refresh. After a successful claim, `refreshAsync`
            // runs, and the VIP buttons are set up again only if that refresh also succeeds.
            val refreshed = when (afterToast) {
                is Result.Failure -> afterToast
                is Result.Success<*> -> meViewModel.refreshAsync()
            }
            if (refreshed is Result.Success<*>) {
                setupVipButton()
            }
        }

        (findViewCached(ViewIds.refresher) as SmartRefreshLayout).apply {
            setEnableLoadMore(false)
            setEnableRefresh(false)
            setEnableOverScrollBounce(true)
            val header = ClassicsHeader(context).apply {
                setFinishDuration(0)
                setAccentColor(Color.parseColor("#FFD552F3"))
                setEnableLastTime(false)
            }
            setRefreshHeader(header)

            // Starts two independent coroutines. Only the user refresh calls `finishRefresh`,
            // after it has shown any error, so the layout refresh does not hold the indicator
            // open.
            setOnRefreshListener {
                launchInLifecycle {
                    AppLayoutConfig.refreshLayout()
                }
                launchInLifecycle {
                    val result = LoginManager.refreshUser()
                    if (result is Result.Failure) {
                        result.error.showError()
                    }
                    finishRefresh()
                }
            }
        }

        // Always hidden on this page. The `!!` throws if the layout has no view with this id.
        findViewCached(ViewIds.femaleUserContainer)!!.visibility = View.GONE

        // On each non-null profile: the avatar is loaded circle-cropped, the user id is formatted
        // into a string resource, and the nickname is shown. The click handlers are set again on
        // every emission; for the avatar and name rows, `setOnClickListener` replaces the previous
        // listener.
        meViewModel.userProfile.observe(viewLifecycleOwner, Observer { it: UserInfoRich? ->
            if (it != null) {
                Glide.with(findViewCached(ViewIds.avatar) as ImageView)
                    .load(it.avatarUrl)
                    .circleCrop()
                    .into(findViewCached(ViewIds.avatar) as ImageView)

                (findViewCached(ViewIds.userId) as TextView).text =
                    getString(R.string.itemfemalesearch, it.userId)

                (findViewCached(ViewIds.userName) as TextView).text = it.nickname

                (findViewCached(ViewIds.editProfile) as? LinearLayout)?.OnClick {
                    openRoute(routerHost, "profile")
                }
                (findViewCached(ViewIds.avatar) as? ImageView)?.let { it.setOnClickListener(MePageClickListener(it, true, it, 500L, this)) }
                (findViewCached(ViewIds.nameIdContainer) as? LinearLayout)?.let { it.setOnClickListener(MePageRowClickListener(it, true, it, 500L, this)) }
            }
        })

        // Each emission first rebuilds the profit row and the menu entries, then the banner. A
        // null `banner` list counts as empty.
        AppLayoutConfig.versionLive.observe(viewLifecycleOwner) { action: MenuResponse ->

            renderProfitAndEntries(action)

            val itemList = action.banner ?: emptyList()

            // If the fragment is no longer attached to a context, this returns after the menus are
            // rendered but before the banner is touched.
            val context = this@MePage.context ?: return@observe

            (findViewCached(ViewIds.viewflipper) as ViewFlipper).apply {
                // Flipping stops before the children are replaced and restarts only for two or
                // more banners. Three banners rotate; one banner stays still; zero banners hide
                // the whole card.
                stopFlipping()
                if (itemList.isEmpty()) {
                    (findViewCached(ViewIds.banner) as MaterialCardView).visibility = View.GONE
                } else {
                    (findViewCached(ViewIds.banner) as MaterialCardView).visibility = View.VISIBLE

                    if (childCount > 0) removeAllViews()
                    itemList.forEach { item ->
                        val view = LayoutInflater.from(context).inflate(
                            R.layout.fragment_profile_banner,
                            null
                        )

                        addView(view,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))


                        val homeBannerItem = view.findViewById<ImageView>(R.id.galleryImg)!!
                        Glide.with(homeBannerItem).load(item.image).into(homeBannerItem)
                        homeBannerItem.OnClick {
                            // A banner with a null path ignores taps.
                            openRoute(routerHost, item.path ?: return@OnClick)
                        }
                    }

                    // Start flipping only if there are multiple items (banners)
                    if (itemList.size > 1) {
                        startFlipping()
                    }
                }
            }
        }

        // Badge counts
        meViewModel.unreadVisible.observe(viewLifecycleOwner) { count: Int ->
            val badge = this@MePage.view?.findViewWithTag<View>("sessionCS")
                ?.findViewById<TextView>(R.id.unread_badge)
            if (badge != null) {
                // 150 shows "99+", 5 shows "5", and 0 or any negative count hides the badge with
                // text "0".
                val text = when {
                    count > 99 -> {
                        badge.visibility = View.VISIBLE
                        "99+"
                    }

                    count > 0 -> {
                        badge.visibility = View.VISIBLE
                        count.toString()
                    }

                    else -> {
                        badge.visibility = View.GONE
                        "0"
                    }
                }
                badge.text = text
            }
        }

        // The IM heartbeat carries the new visitors and the new likes since they were last seen.
        homeViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is HomeViewModel.HomeEvent.HeartBeat) {
                // Each counter is narrowed with `toInt()`. The tags "minetia" and "wholikeme" must
                // match the `sn` values set as tags on the profit items, or the badge lookup
                // returns null and nothing is shown.
                setBadgeCount(findWhoSeeBadge("minetia"), event.counters.newVisitorTotal.toInt(), "minetia")
                setBadgeCount(findLikeBadge("wholikeme"), event.counters.newLikeTotal.toInt(), "wholikeme")
            }
        }
    }

    /**
     * When hidden, this recomputes the gift text and restarts every SVGA animation.
     */
    override fun onHidden() {
        refreshGiftDisplay()
        svgaViews.valueIterator().forEach { it.startAnimation() }
    }

    /**
     * When shown, this hides the gift text and stops its bounce.
     */
    override fun onShown() {
        hideGiftDisplay()
    }


    override fun onStart() {
        super.onStart()
        // Each start recomputes the gift text and starts all SVGA animations again. `onStop`
        // undoes only the gift part.
        refreshGiftDisplay()
        svgaViews.valueIterator().forEach { imageView ->
            imageView.startAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        hideGiftDisplay()
    }

    /**
     * The observer is registered only while the fragment is not destroyed and a view exists.
     * `viewLifecycleOwner` throws `IllegalStateException` when the fragment has no view, which the
     * `try` turns into "skip".
     */
    private fun setupVipButton() {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // viewLifecycleOwner is not available while the fragment has no view
            val owner = try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                null
            }
            if (owner != null) {
                // The emitted Boolean is used as the VIP flag. It chooses the renew or open label,
                // and when `magaEnabled` is true and the flag is false, it shows the free-trial
                // button instead of the open button. The button not shown is set to GONE, so the
                // two share the same space.
                meViewModel.hasSignedIn.observe(owner, Observer { isVip ->
                    (findViewCached(ViewIds.openVip) as? Button)?.apply {
                        text = if (isVip) {
                            getString(R.string.m_renew)
                        } else {
                            getString(R.string.m_open_vip)
                        }
                    }

                    val mAgaEnabled = AppGlobals.config?.magaEnabled == true

                    if (mAgaEnabled && !isVip) {
                        (findViewCached(ViewIds.openVipFree) as? Button)?.visible()
                        (findViewCached(ViewIds.openVip) as? Button)?.hide(true)
                    } else {
                        (findViewCached(ViewIds.openVipFree) as? Button)?.hide(true)
                        (findViewCached(ViewIds.openVip) as? Button)?.visible()
                    }
                })
            }
        }

        (findViewCached(ViewIds.openVip) as? Button)?.OnClick {
            // Same web route as the container's non-`maga` path. Without a configured URL, the tap
            // does nothing.
            val url = AppGlobals.remoteConfig?.internal?.buyVipPage?.url
            if (!url.isNullOrEmpty()) {
                openRoute(
                    routerHost,
                    "web",
                    mapOf("url" to "$url?sid=${LoginManager.getSid()}")
                )
            }
        }
    }

    /**
     * Visibility follows `hasRewardNote()`. Without a note, the view is hidden and nothing more is
     * done.
     */
    private fun refreshGiftDisplay() {
        val needsAlert = meViewModel.hasRewardNote()
        (findViewCached(ViewIds.giftDisplay) as? TextView)?.visible(needsAlert)
        if (!needsAlert) return
        // Keeps repeated `onStart`/`onHidden` calls from stacking a second bounce while one is
        // still running.
        if (giftAnimation?.isRunning == true) return
        (findViewCached(ViewIds.giftDisplay) as? TextView)?.apply {
            OnClick {
                openRoute(routerHost, "profile")
            }
            // The label comes from one of two string resources, chosen by `LoginManager.isMale`.
            text = if (LoginManager.isMale) {
                getString(R.string.pd)
            } else {
                getString(R.string.fc)
            }
            // An endless bounce, 2000 ms per cycle. The handle is kept so it can be stopped later.
            giftAnimation = YoYo.with(Techniques.Bounce)
                .repeat(YoYo.INFINITE)
                .duration(2000)
                .playOn(this)
        }
    }

    /**
     * Hides the text and stops the bounce. The handle stays set, and the running check in
     * `refreshGiftDisplay` decides whether to start a new one.
     */
    private fun hideGiftDisplay() {
        (findViewCached(ViewIds.giftDisplay) as? TextView)?.visible(false)
        giftAnimation?.stop()
    }

    /**
     * With a null badge, every step is a no-op. Only the "wholikeme" tag gets a plus sign: 7 shows
     * "+7" there and "7" elsewhere. Over 99 shows "99+" for both, and zero or less hides the
     * badge.
     */
    private fun setBadgeCount(badge: TextView?, count: Int, tag: String) {
        when {
            count > 99 -> {
                badge?.visible()
                badge?.text = "99+"
            }

            count > 0 -> {
                badge?.visible()
                badge?.text = if (tag == "wholikeme") "+$count" else "$count"
            }

            else -> {
                badge?.visible(false)
                badge?.text = "0"
            }
        }
    }

    /**
     * Searches the profit row by tag and returns the child with id `badge`. Visitor items use a
     * different child id, handled in `findWhoSeeBadge`.
     */
    private fun findLikeBadge(tag: String): TextView? {
        val likeContainer = findViewCached(ViewIds.line_profit) as? LinearLayout
        val likeItem = likeContainer?.findViewWithTag<View>(tag)
        return likeItem?.findViewById(R.id.badge)
    }

    private fun findWhoSeeBadge(tag: String): TextView? {
        val profitContainer = findViewCached(ViewIds.line_profit) as? LinearLayout
        val whoSeeItem = profitContainer?.findViewWithTag<View>(tag)
        return whoSeeItem?.findViewById(R.id.visit_badge)
    }

    /**
     * Called from the click handlers in `renderSignIn`. On success, the value is cast to
     * `CheckInDayInfoResp`, which throws if it has another type. The sign-in data is reloaded, so
     * the row redraws through its observer, and a check-in popup is queued.
     */
    suspend fun toSignIn(index: Int) {
        val response = runRequest { PlaygroundApi.default().checkClockIn(it) }
        if (response is Result.Success<*>) {
            val checkIn = response.value as app.playground.CheckInDayInfoResp
            meViewModel.refreshSignInDataAsync()
            val dayInfo = checkIn.data
            RealTimePopUpController.enqueuePopUp(
                PopUpBase("check_in_success", "check_in_success", "checkInSuccess", mapOf<String, Any>(
                    "icon_url" to (dayInfo.iconUrl ?: ""),
                    "continuous_days" to (index + 1),
                    "title" to (dayInfo.title ?: ""),
                    "dialog_title" to (dayInfo.dialogTitle ?: ""),
                ), null)
            )
        }
        if (response is Result.Failure) {
            response.error.showError()
        }
    }

    /**
     * Clears the row first, so repeated emissions never add duplicate days. A null or empty
     * `dailyList` hides the card and leaves the row empty.
     */
    private fun renderSignIn(detail: CheckInDetailResp) {
        with(findViewCached(ViewIds.line_signin) as LinearLayout) {
            if (childCount > 0) {
                (findViewCached(ViewIds.line_signin) as LinearLayout).removeAllViews()
            }
        }
        val dailyList = detail.dailyList
        if (dailyList.isNullOrEmpty()) {
            (findViewCached(ViewIds.signInContainer) as? MaterialCardView)?.visible(false)
        } else {
            (findViewCached(ViewIds.signInContainer) as? MaterialCardView)?.visible()
            for ((index, info) in dailyList.withIndex()) {
                // Inflated against the row, so its layout params match a `LinearLayout` child. It
                // is not attached until `addView` at the end of the loop.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.fragment_profile_viptask,
                    findViewCached(ViewIds.line_signin) as LinearLayout,
                    false
                )
                val gift = view.findViewById<MeCheckInItem>(R.id.daily_reward_checkin)!!
                val tvSignTag = view.findViewById<TextView>(R.id.tv_sign_tag)!!
                (gift.findCachedViewById(ViewIds.title) as? TextView)?.text = info.day.toString()
                val count = "+${info.rewardNum}"
                (gift.findCachedViewById(ViewIds.count) as? TextView)?.text = count
                // Days not yet checked get the selected state, on the item and on its count, icon
                // and title. Checked days clear it, so a recycled state never stays on.
                if (info.checked.not()) {
                    gift.isSelected = true
                    (gift.findCachedViewById(ViewIds.count) as? TextView)?.isSelected = true
                    (gift.findCachedViewById(ViewIds.icon) as? ImageView)?.isSelected = true
                    (gift.findCachedViewById(ViewIds.title) as? TextView)?.isSelected = true
                } else {
                    gift.isSelected = false
                    (gift.findCachedViewById(ViewIds.count) as? TextView)?.isSelected = false
                    (gift.findCachedViewById(ViewIds.icon) as? ImageView)?.isSelected = false
                    (gift.findCachedViewById(ViewIds.title) as? TextView)?.isSelected = false
                }
                if (info.isCurrent) {
                    // The count shown is `index` + 1 when today is checked, and `index` when it is
                    // not. The current day at index 3 shows 4 once checked, and 3 before.
                    val subTitle = getString(
                        R.string.has_check_in_days, if (info.checked) {
                            index + 1
                        } else {
                            index
                        }
                    )
                    // Highlight the digits of the day count
                    val firstDigit = subTitle.indexOfFirst { it.toString().toIntOrNull() != null }
                    val lastDigit = subTitle.indexOfLast { it.toString().toIntOrNull() != null }
                    val endExclusive = lastDigit + 1
                    (findViewCached(ViewIds.sign_text) as TextView).text =
                        SpanDateUtils.buildColoredSpan(subTitle, firstDigit, endExclusive, Color.parseColor("#B014D4"))
                }
                // The sign-in button signs in for the current day. A tap on a day view uses that
                // day's own index.
                if (detail.active) {
                    (findViewCached(ViewIds.tv_tosign_in) as TextView).isClickable = true

                    if (info.isCurrent) (findViewCached(ViewIds.tv_tosign_in) as? TextView)?.OnClick {
                        toSignIn(index)
                    }
                    view.OnClick {
                        toSignIn(index)
                    }
                    (findViewCached(ViewIds.tv_tosign_in) as TextView).text = "签到"
                    if (info.isCurrent) {
                        val text = "今日可领"
                        tvSignTag.text = text

                        tvSignTag.visibility = View.VISIBLE
                    }
                } else {
                    (findViewCached(ViewIds.tv_tosign_in) as TextView).text = "已签到"

                    (findViewCached(ViewIds.tv_tosign_in) as TextView).isClickable = false
                    (findViewCached(ViewIds.tv_tosign_in) as TextView).setOnClickListener(null)
                    if (info.isTomorrow) {
                        val text = "明日可领"
                        tvSignTag.text = text

                        tvSignTag.visibility = View.VISIBLE
                    }
                }
                // Days without an icon URL fall back to a bundled drawable.
                if (info.iconUrl.isNullOrEmpty()) {
                    (gift.findCachedViewById(ViewIds.icon) as? ImageView)?.setImageResource(R.drawable.ic_diamond_big)
                } else {
                    (gift.findCachedViewById(ViewIds.icon) as? ImageView)?.apply {
                        Glide.with(gift)
                            .load(info.iconUrl)
                            .into(this)
                    }
                }
                (findViewCached(ViewIds.line_signin) as LinearLayout).addView(view)
            }
        }
    }

    /**
     * If either menu list is null, the method returns before clearing anything, so the old views
     * stay on screen.
     */
    private fun renderProfitAndEntries(prefResp: MenuResponse?) {
        if (prefResp == null) return
        val entriesList = prefResp.menus ?: return
        val profitList = prefResp.topMenus ?: return
        with(findViewCached(ViewIds.entries) as LinearLayout) {
            // Clear old entries
            if (childCount > 0) {
                (findViewCached(ViewIds.entries) as LinearLayout).removeAllViews()
            }

            // Clear profit container as well
            with(findViewCached(ViewIds.line_profit) as LinearLayout) {
                if (childCount > 0) (findViewCached(ViewIds.line_profit) as LinearLayout).removeAllViews()
            }

            val inflater = LayoutInflater.from(this@MePage.context)

            //////// Render Top Profit Menu
            // Show the container only when there are profit items
            (findViewCached(ViewIds.profitContainer) as? MaterialCardView)?.visible(profitList.isNotEmpty())
            for (entry in profitList.withIndex()) {
                with(entry) {
                    val profitItemView = inflater.inflate(
                        R.layout.fragment_profit_bar,
                        (findViewCached(ViewIds.line_profit) as LinearLayout),
                        false
                    )
                    val fullUrl = value.iconUrl
                    val iconView =
                        profitItemView.findViewById<ImageView>(R.id.likeme_icon)!!
                    Glide.with(requireContext()).load(fullUrl).into(iconView)
                    profitItemView.findViewById<TextView>(R.id.profit_name)?.text = value.title
                    // The `sn` tag is what `findLikeBadge` and `findWhoSeeBadge` search for when
                    // heartbeat counts arrive.
                    profitItemView.tag = value.sn

                    profitItemView.setOnClickListener(MeMenuClick(profitItemView, true, profitItemView, 500L, value, index, this@MePage, inflater, profitList))
                    (findViewCached(ViewIds.line_profit) as LinearLayout).addView(profitItemView)
                }
            }

            //////// Render Entries Menu
            for (item in entriesList.withIndex()) {
                with(item) {
                    val view = inflater.inflateNoAttach(
                        R.layout.fragment_profile_item,
                        (findViewCached(ViewIds.entries) as LinearLayout)
                    )
                    val fullUrl = value.iconUrl
                    val iconView = view.findViewById<ImageView>(AuthR.id.icon)!!
                    Glide.with(requireContext()).load(fullUrl).into(iconView)
                    view.findViewById<TextView>(R.id.name)?.text = value.title
                    // The "sessionCS" entry is only tagged, for the unread badge. It gets no
                    // trailing text.
                    if (value.path == "sessionCS") {
                        view.tag = "sessionCS"
                    } else {
                        view.findViewById<TextView>(R.id.tvTrailingText)?.let {
                            val text = value.moreText
                            val highlightKeyword = value.keyWord
                            val rawKeywordColor = value.keyWordColor

                            // An empty or missing colour falls back to grey. `Color.parseColor`
                            // throws `IllegalArgumentException` on a string it cannot parse.
                            val colorString = if (rawKeywordColor.isNullOrEmpty()) {
                                "#999999"
                            } else {
                                value.keyWordColor
                            }
                            val keywordColor = Color.parseColor(colorString)

                            // Only the first match of the keyword is coloured. For text "3 new"
                            // and keyword "3", the span covers 0 up to 1. A blank text or keyword
                            // leaves the text plain.
                            val spannable = if (text.isNullOrBlank() || highlightKeyword.isNullOrBlank()) {
                                text
                            } else {
                                val spannableString = SpannableStringBuilder(text)
                                val start = text.indexOf(highlightKeyword)
                                if (start >= 0) {
                                    val end = start + highlightKeyword.length
                                    spannableString.setSpan(
                                        ForegroundColorSpan(keywordColor),
                                        start,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                spannableString
                            }
                            it.text = spannable

                            val rawColor = value.moreTextColor
                            val finalColor = if (rawColor.isNullOrEmpty()) "#999999" else value.moreTextColor
                            it.setTextColor(Color.parseColor(finalColor))
                        }
                    }
                    view.OnClick {
                        openRoute(routerHost, value.path)
                    }
                    (findViewCached(ViewIds.entries) as LinearLayout).addView(view)
                    // Dividers go only between entries, so n entries get n − 1 dividers.
                    if (index < entriesList.size - 1) {
                        (findViewCached(ViewIds.entries) as LinearLayout).addView(
                            inflater.inflateNoAttach(
                                R.layout.fragment_profile_devider,
                                (findViewCached(ViewIds.entries) as LinearLayout)
                            )
                        )
                    }
                }
            }
        }
    }
}

/** Shows the view (or hides it, taking no space, for false). */
private fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Hides the view: gone (taking no space) or invisible. */
private fun View.hide(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}
