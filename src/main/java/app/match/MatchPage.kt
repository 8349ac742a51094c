/*
 * Builds the match home screen: a collapsible app bar, a tab pager whose titles come from
 * AppLayoutConfig.layoutNames, a row of header cards rebuilt from dispatched config items, an
 * optional broadcast ticker, and floating buttons chosen by LoginManager gender and the
 * magaEnabled flag. Looping animations, the broadcast list and SVGA players run only while both
 * isResumed and isShown are true. onResume and onShown each start them only if the other flag is
 * already set, so whichever of the two arrives last starts them, and onPause or onHidden stops the
 * animations and the broadcast list. svgaViews gathers every SVGA player so the lifecycle handlers
 * can drive them together, and onDestroyView stops and detaches everything. appBarState, kept
 * current by the offset listener, restores the app bar on resume and decides whether scrolling
 * hides the floating buttons.
 */
package app.match

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.util.valueIterator
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.opensource.svgaplayer.SVGAImageView
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.FloatFabView
import com.alreria.android.widget.MovePerceptionConstraintView
import com.alreria.android.widget.broadcast.BroadcastListView
import app.acl.AppGlobals
import app.acl.HostManager
import app.util.DensityUtils
import app.debug.DebugFlags
import app.home.coroutine.BroadcastListener
import app.login.LoginManager
import match.bgmatch.BgMatchHolder
import app.route.stack.StackListener
import app.route.ui.BaseFragment
import app.router.Router
import app.ui.broadcast.BroadcastAdapter
import app.user.detail.ExpandState
import app.util.AppLayoutConfig
import app.util.SvgaHelper
import app.util.TitledFragmentStateAdapter
import app.util.logTag
import app.util.launchWithDefaults
import app.util.parseColorOrDefault
import app.util.runOnActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Default
import pb.Group

/**
 * MainActivity registers it as a callback in onResume, and onDestroyView removes it.
 */
class MatchPage : BaseFragment(), StackListener.BackHandler, BroadcastListener {

    override val layoutId: Int = R.layout.fragment_match

    /**
     * Holds the handles of the endless Bounce animations on float bubbles, so stopAnimations can
     * stop them all and empty the list before the next start adds a fresh set.
     */
    private val animations = arrayListOf<YoYo.YoYoString>()

    /**
     * Holds the current fade on the female-user container; each move event stops it before
     * starting the next fade, so two fades never run on the view at once.
     */
    private var femaleUserAnimator: YoYo.YoYoString? = null
    private var missionAnimator: YoYo.YoYoString? = null

    /**
     * Starts expanded and is changed only by appBarOffsetListener; onResume uses it to re-expand
     * or collapse the bar, and the move listener uses it to act only when the bar is collapsed.
     */
    private var appBarState: ExpandState = ExpandState.EXPEND
    private var broadcastAdapter: BroadcastAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Set true in onResume and false in onPause; every start path requires both this and isShown.
     */
    private var isResumed = false

    private var isShown = false

    /**
     * Broadcast background is stored under its view id (R.id.flowerAnimation), header cover
     * players under their hashCode; dispatchItems clears all but the background entry on each
     * rebuild.
     */
    @JvmField
    val svgaViews = SparseArray<SVGAImageView>()
    /**
     * Both flags are set at most once, in onViewCreated, from gender and magaEnabled; the scroll
     * move listener reads them to decide which floating views to hide or show.
     */
    private var isFemaleUserEnabled = false
    private var isCallFabEnabled = false

    /**
     * Maps the vertical offset to three states: with totalScrollRange 300, offset 0 gives EXPEND,
     * offset -150 gives abs 150 < 300 so INTERMEDIATE, and offset -300 gives COLLAPSED.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        if (offset == 0) {
            if (appBarState != ExpandState.EXPEND) {
                appBarState = ExpandState.EXPEND
            }
        } else {
            val abs = Math.abs(offset)
            if (abs >= appBarLayout.totalScrollRange) {
                if (appBarState != ExpandState.COLLAPSED) {
                    appBarState = ExpandState.COLLAPSED
                }
            } else {
                if (appBarState != ExpandState.INTERMEDIATE) {
                    appBarState = ExpandState.INTERMEDIATE
                }
            }
        }
    }

    /**
     * Navigates to the given url with no extra parameters inside a coroutine started by
     * launchWithDefaults.
     */
    fun openUrl(url: String, router: Router) {
        launchWithDefaults { router.navigate(url, emptyMap()) }
    }

    /**
     * Only bounces children already present in floatViewContainer; the float bubbles are added by
     * the header dispatch, so bubbles added after this call are not animated until the next start.
     */
    private fun startFloatAnimations() {
        val floatView = view?.findViewById<FrameLayout>(R.id.floatViewContainer)
        if (floatView != null) {
            // repeat(-1) loops each bounce endlessly, so the handle must be kept in animations for
            // stopAnimations to end it.
            for (v in floatView.children) {
                YoYo.with(Techniques.Bounce).repeat(-1).duration(1500).playOn(v)
                    .also(animations::add)
            }
        }
    }

    private fun startMissionAnimation() {
        val missionView = view?.findViewById<ImageView>(R.id.missionEntry)
        if (missionView != null) {
            // Starts after 2 s, then repeats the 2 s Tada indefinitely. onPause and
            // onHidden stop it through this handle.
            missionAnimator = YoYo.with(Techniques.Tada).delay(2000).repeat(-1)
                .duration(2000).playOn(missionView)
        }
    }

    /**
     * Undoes everything onViewCreated and the start paths set up: callback, broadcast list, offset
     * listener, bounce, SVGA, fade and mission animations, tab mediator, move listener and pager
     * adapter, all before the superclass call.
     */
    override fun onDestroyView() {
        (activity as MainActivity).removeCallback(this)
        val broadcastView = view?.findViewById<BroadcastListView>(R.id.broadcastView)
        broadcastView?.stop()
        val appBar = view?.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBar?.removeOnOffsetChangedListener(appBarOffsetListener)
        stopAnimations()
        // Every registered SVGA player is stopped, then the map is emptied so no player from this
        // view is kept.
        for (v in svgaViews.valueIterator()) {
            v.stopAnimation()
        }
        svgaViews.clear()
        femaleUserAnimator?.stop()
        femaleUserAnimator = null
        missionAnimator?.stop()
        missionAnimator = null
        // Detaching the mediator and nulling it lets the layoutNames observer of a later view
        // start from no mediator.
        tabMediator?.detach()
        tabMediator = null

        val moveView = view?.findViewById<MovePerceptionConstraintView>(R.id.scrollContent)
        moveView?.moveListener = null
        val matchContent = view?.findViewById<ViewPager2>(R.id.matchContent)
        // Clearing the pager adapter releases the tab adapter built from this fragment.
        matchContent?.setAdapter(null)

        super.onDestroyView()
    }

    /**
     * Stops only the bounce handles; the mission and fade animators have their own handles.
     */
    private fun stopAnimations() {
        animations.forEach { it.stop() }
        animations.clear()
    }

    /**
     * Stops the mission animation, broadcast list and bounces; the flag is cleared first so a
     * delayed float start already waiting sees the page as paused and does nothing.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false

        missionAnimator?.stop()

        val broadcastView = view?.findViewById<BroadcastListView>(R.id.broadcastView)
        broadcastView?.stop()

        stopAnimations()
    }

    /**
     * Counterpart of onResume: starts the animated parts only if the page is already resumed.
     */
    override fun onShown() {
        if (DebugFlags.enabled) {
            Log.d(this.logTag, "onShow ->")
        }
        isShown = true

        if (isResumed) {
            startMissionAnimation()
            startBroadcast()
            // After the one-second delay both flags are checked again, because the page may have
            // been paused or hidden in the meantime.
            launchInLifecycle {
                delay(1000)
                if (isResumed && isShown) {
                    startFloatAnimations()
                }
            }

            // Starts every header cover player and the broadcast background through SvgaHelper.
            svgaViews.valueIterator().forEach {
                SvgaHelper.INSTANCE.start(it)
            }
        }
    }

    /**
     * Mirrors onPause for visibility: clears isShown and stops the mission animation, broadcast
     * list and bounces.
     */
    override fun onHidden() {
        if (DebugFlags.enabled) {
            Log.d(this.logTag, "onHide ->")
        }
        isShown = false

        missionAnimator?.stop()

        val broadcastView = view?.findViewById<BroadcastListView>(R.id.broadcastView)
        broadcastView?.stop()

        stopAnimations()
    }

    /**
     * Counterpart of onShown: starts the animated parts only if the page is already shown.
     */
    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) {
            Log.d(this.logTag, "onResume ->")
        }
        (activity as MainActivity).addCallback(this)
        isResumed = true

        if (isShown) {
            startMissionAnimation()
            startBroadcast()
            val appBar = view?.findViewById<AppBarLayout>(R.id.appBarLayout)
            // Restores the bar without animation: EXPEND or INTERMEDIATE expand it fully,
            // COLLAPSED keeps it collapsed.
            appBar?.setExpanded(appBarState != ExpandState.COLLAPSED, false)

            launch {
                delay(1000)
                if (isResumed && isShown) {
                    startFloatAnimations()
                }
            }

            svgaViews.valueIterator().forEach {
                SvgaHelper.INSTANCE.start(it)
            }
        }
    }

    /**
     * Wires all views once per view creation; which broadcast and floating-button sections exist
     * is decided here from gender and magaEnabled and never changes for this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first local announcement is shown; with none, or no announcements at all, the
        // card is hidden.
        val localItem = AppGlobals.announcements?.local?.firstOrNull()
        val card = requireView().findViewById<MaterialCardView>(R.id.announcement)!!
        if (localItem != null) {
            card.visibility = View.VISIBLE
            // Clicks are disabled for 500 ms after each tap so a double tap opens the web page
            // only once.
            card.setOnClickListener {
                card.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    router.navigate("web", mapOf("url" to localItem.url))
                }
                card.postDelayed({
                    card.isClickable = true
                }, 500)
            }
        } else {
            card.visibility = View.GONE
        }
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)!!
        appBar.addOnOffsetChangedListener(appBarOffsetListener)
        // Each new title list rebuilds the tab adapter and mediator, bound to viewLifecycleOwner
        // so updates stop with the view.
        AppLayoutConfig.layoutNames
            .observe(viewLifecycleOwner, object : Observer<List<String>> {
                override fun onChanged(titles: List<String>) {
                    val extraInfo = AppGlobals.extraInfo
                    // Male users, or any user when extraInfo has magaEnabled, get
                    // SecondaryTabsAdapter; everyone else gets MainTabsAdapter.
                    val adapter: TitledFragmentStateAdapter = if( LoginManager.isMale() || (extraInfo != null && extraInfo.magaEnabled) ) {
                        SecondaryTabsAdapter(this@MatchPage, titles)
                    } else {
                        MainTabsAdapter(this@MatchPage, titles)
                    }
                    // The old mediator is detached before the new adapter is set, so it stops
                    // syncing tabs with the replaced adapter.
                    tabMediator?.detach()
                    val contentView = requireView().findViewById<ViewPager2>(R.id.matchContent)!!
                    contentView.setAdapter(adapter)
                    val tabView = requireView().findViewById<TabLayout>(R.id.matchTabs)
                    tabMediator = TabLayoutMediator(
                        tabView!!,
                        contentView!!,
                        TabTextConfigurator(adapter)
                    ).also { it.attach() }
                }
            })
        val scrollContent =
            requireView().findViewById<MovePerceptionConstraintView>(R.id.scrollContent)!!
        // The listener receives true while content is moving and false when it stops; moving hides
        // the call fab and fades the female container out, stopping shows and fades them back.
        scrollContent.setMoveEventListener {
            if (it) {
                // While the bar is expanded or partly expanded, movement does nothing, so the
                // floating views are hidden only once the header has scrolled fully away.
                if (appBarState != ExpandState.COLLAPSED) {
                    return@setMoveEventListener
                }
                if (isCallFabEnabled) {
                    val callFabView = requireView().findViewById<FloatFabView>(R.id.callFabView)
                    callFabView?.hide()
                }

                if (isFemaleUserEnabled) {
                    femaleUserAnimator?.stop()
                    val femaleView = requireView().findViewById<View>(R.id.femaleUserContainer)
                    if (femaleView == null) {
                        return@setMoveEventListener
                    }
                    // A single 200 ms FadeOutRight, with ViewHider(femaleView) as its end
                    // callback.
                    femaleUserAnimator = YoYo.with(Techniques.FadeOutRight)
                        .onEnd(ViewHider(femaleView))
                        .repeat(0)
                        .duration(200L)
                        .playOn(femaleView)
                }
            } else {
                if (isCallFabEnabled) {
                    val callFabView = requireView().findViewById<FloatFabView>(R.id.callFabView)
                    callFabView?.show()
                }
                if (isFemaleUserEnabled) {
                    femaleUserAnimator?.stop()
                    val femaleView = requireView().findViewById<View>(R.id.femaleUserContainer)
                    if (femaleView == null) {
                        return@setMoveEventListener
                    }
                    // The fade in passes VisibilityAnimatorCallback as its start callback, run
                    // before the slide back in.
                    femaleUserAnimator = YoYo.with(Techniques.FadeInRight)
                        .onStart(VisibilityAnimatorCallback(femaleView))
                        .repeat(0)
                        .duration(200L)
                        .playOn(femaleView)
                }
            }
        }
        // Rebuilds the header from scratch on each dispatch. Item views, float bubbles and the
        // svgaViews map (all but the broadcast background) are cleared first.
        AppLayoutConfig.dispatchItems { items ->
            val container =
                requireView().findViewById<LinearLayout>(R.id.headerItemsContainer)!!
            // An empty or null item list hides the whole header row and leaves the previous child
            // views in place.
            container.visibility = if (!items.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (items.isNullOrEmpty()) {
                container.isVisible = false
            } else {
                container.isVisible = true
                container.removeAllViews()
                val floatViewContainer =
                    requireView().findViewById<FrameLayout>(R.id.floatViewContainer)
                floatViewContainer?.removeAllViews()
                val matchType = BgMatchHolder.matchType
                // The broadcast background is saved across the clear and put back under
                // R.id.flowerAnimation, so only header cover players are dropped on rebuild.
                val broadcastSvgaBg = svgaViews.get(R.id.flowerAnimation)
                svgaViews.clear()
                if (broadcastSvgaBg != null) {
                    svgaViews.put(R.id.flowerAnimation, broadcastSvgaBg)
                }
                for ((index, headerItem) in items.withIndex()) {
                    val view =
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_match_header,
                            container,
                            false
                        )
                    val imgView = view.findViewById<ImageView>(R.id.groupIntroduceIcon)
                    val coverSvgaImage = view.findViewById<SVGAImageView>(R.id.svgaImageView)!!
                    val coverImage = view.findViewById<ImageView>(R.id.groupIntroduce)!!
                    val titleTextView = view.findViewById<TextView>(R.id.groupIntroduceTitle)!!
                    val subTitleView = view.findViewById<TextView>(R.id.groupIntroduceSubTitle)!!
                    val itemRootView = view.findViewById<View>(R.id.iconRight)!!
                    val matchingText = view.findViewById<TextView>(R.id.flagView)!!

                    val icon = headerItem.frontImageUrl

                    // When a match is already running of the kind this card routes to (voice with
                    // matchType 1, video with matchType 3), the flag text replaces both cover
                    // views.
                    if (headerItem.jumpRouterInfo.startsWith("voice") && matchType == 1) {
                        matchingText.setVisibility(View.VISIBLE)
                        coverSvgaImage.setVisibility(View.GONE)
                        coverImage.setVisibility(View.GONE)
                    } else if (headerItem.jumpRouterInfo.startsWith("video") && matchType == 3) {
                        matchingText.setVisibility(View.VISIBLE)
                        coverSvgaImage.setVisibility(View.GONE)
                        coverImage.setVisibility(View.GONE)
                    } else {
                        matchingText.setVisibility(View.GONE)
                        // Load svga
                        if (icon.endsWith("svga")) {
                            coverImage?.isVisible = false
                            if (coverSvgaImage != null) {
                                coverSvgaImage.setVisibility(View.VISIBLE)
                                SvgaHelper.loadUrl(
                                    coverSvgaImage,
                                    icon
                                )
                                // Keeps the player from clearing its animation when detached, so
                                // it can be restarted by the lifecycle handlers.
                                coverSvgaImage.setClearsAfterDetached(false)

                                // Keyed by hashCode, so every cover player gets its own entry and
                                // the lifecycle handlers start it with the rest.
                                svgaViews.put(
                                    coverSvgaImage.hashCode(),
                                    coverSvgaImage
                                )
                            }
                        } else {
                            coverSvgaImage?.isVisible = false
                            coverImage?.isVisible = true
                            // Center-cropped with 4 dp rounded corners.
                            Glide.with(coverImage!!)
                                .load(icon)
                                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(4f)))
                                .into(coverImage!!)
                        }

                    }

                    // The background image is scaled with centerInside, so it fits inside the
                    // view.
                    Glide.with(imgView!!)
                        .load(headerItem.backgroundImageUrl)
                        .centerInside()
                        .into(imgView!!)

                    titleTextView.text = headerItem.title
                    // A null or empty title hides the view; missing or unparsable colors fall back
                    // to black for the title and grey for the subtitle.
                    titleTextView.isVisible = !headerItem.title.isNullOrEmpty()
                    titleTextView.setTextColor(
                        parseColorOrDefault(
                            headerItem.titleTextColor,
                            "#000000"
                        )
                    )
                    subTitleView.text = headerItem.subTitle
                    subTitleView.setTextColor(
                        parseColorOrDefault(
                            headerItem.subTitleTextColor,
                            "#999999"
                        )
                    )
                    // Weight 1 with zero-size intent lets each card share the row width equally,
                    // e.g. three items each take a third, minus 4 dp margins on every side.
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1.0f
                        )
                    layoutParams.setMargins(
                        DensityUtils.dpToPx(4.0f),
                        DensityUtils.dpToPx(4.0f),
                        DensityUtils.dpToPx(4.0f),
                        DensityUtils.dpToPx(4.0f)
                    )
                    view.layoutParams = layoutParams
                    // Each card gets a MatchClickListener with the same 500 ms value used by the
                    // other debounced clicks, plus the header item and this page.
                    itemRootView?.setOnClickListener(
                        MatchClickListener(
                            itemRootView,
                            true,
                            itemRootView,
                            500L,
                            headerItem,
                            this@MatchPage
                        )
                    )
                    // The item sn is set as the click view tag only when non-empty.
                    if (headerItem.sn.isNotEmpty()) {
                        itemRootView.tag = headerItem.sn
                    }
                    container.addView(view)
                    val floatInfo = headerItem.floatView
                    // Float bubbles are built only for male users, only when the container exists,
                    // and only when the item has an icon url or HTML content.
                    if (floatInfo != null && LoginManager.isMale()) {
                        if (floatViewContainer != null && (floatInfo.iconUrl.isNotEmpty() || floatInfo.contentHtml.isNotEmpty())) {
                            val floatView = layoutInflater.inflate(
                                R.layout.item_head_float_view,
                                floatViewContainer,
                                false
                            )
                            val topImage =
                                floatView.findViewById<ImageView>(R.id.topImage)!!
                            val contentTextView =
                                floatView.findViewById<TextView>(R.id.content)!!
                            topImage.isVisible = floatInfo.iconUrl.isNotEmpty()
                            if (floatInfo.iconUrl.isNotEmpty()) {
                                Glide.with(topImage!!)
                                    .load(floatInfo.iconUrl)
                                    .into(topImage!!)
                            }
                            contentTextView.text =
                                HtmlCompat.fromHtml(floatInfo.contentHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
                            // Measuring with UNSPECIFIED gives the bubble its natural width before
                            // it is laid out.
                            floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                            val width = floatView.measuredWidth
                            // Each layout change of the header card calls ViewCenteringListener
                            // with that width, the bubble and the container.
                            view.addOnLayoutChangeListener(ViewCenteringListener(width, floatView, floatViewContainer))
                        }
                    }
                }
            }
        }

        // The mission entry is optional in the layout; clicks are debounced for 500 ms like the
        // announcement card.
        val missionEntry = requireView().findViewById<ImageView>(R.id.missionEntry)
        if (missionEntry != null) {
            missionEntry.setOnClickListener {
                missionEntry.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    runOnActivity(activity, 35) {
                        val base = HostManager.apiHost
                        // Appends a slash only when missing, so a host "x" becomes "x/" and "x/"
                        // stays the same, and the path is never doubled or joined without a
                        // separator.
                        val root = if (base.endsWith("/")) base else "$base/"
                        val url = "${root}playground/task/tasks_page?sid=${LoginManager.sid}"
                        router.navigate("web", mapOf(
                            "url" to url,
                            "debug" to false
                        ))
                    }
                }
                missionEntry.postDelayed({ missionEntry.isClickable = true }, 500)
            }
        }

        // Null extraInfo counts as false, so the flag is on only when explicitly true.
        val magaEnabled = AppGlobals.extraInfo?.magaEnabled == true

        // The broadcast ticker and its flower background exist only for users who are not female
        // when magaEnabled is off; otherwise broadcastAdapter stays null and every broadcast start
        // is skipped.
        if (!magaEnabled && !LoginManager.isFemale()) {
            val playView = requireView().findViewById<ViewStub>(R.id.broadcastViewStub)!!
            val broadcastSvgaBg = playView.inflate().findViewById<SVGAImageView>(R.id.flowerAnimation)!!
            SvgaHelper.loadAsset(
                broadcastSvgaBg,
                "flower_dance.svga"
            )
            // The key equals R.id.flowerAnimation, which the header rebuild relies on to keep this
            // player.
            svgaViews.put(
                broadcastSvgaBg.id,
                broadcastSvgaBg
            )
            // The adapter gets DefaultConfigProvider.INSTANCE plus text and search handlers that
            // receive this page.
            broadcastAdapter = BroadcastAdapter()
                .apply {
                    config = DefaultConfigProvider.INSTANCE
                    textHandler = NonEmptyStringHandler(this@MatchPage)
                    searchHandler = KeyWordSearchHandler(this@MatchPage)
                }
            val broadcastView =
                requireView().findViewById<BroadcastListView>(R.id.broadcastView)
            broadcastView?.setAdapter(broadcastAdapter)
            broadcastView?.setNoticeBlock(BroadcastItemUpdater(broadcastView, this@MatchPage))
            broadcastView?.setOnNoDataBlock(BroadcastStopAction(broadcastView))
        }

        // Male users get the call fab unless magaEnabled, plus a second item subscription that
        // passes each dispatch to FabUpdater; the female container is always hidden for them.
        if (LoginManager.isMale()) {
            val callFabView = requireView().findViewById<FloatFabView>(R.id.callFabView)!!
            callFabView.visibility = if (!magaEnabled) View.VISIBLE else View.GONE
            if (!magaEnabled) {
                isCallFabEnabled = true
                // 电话呼叫按钮
                AppLayoutConfig.dispatchItems { FabUpdater(this@MatchPage).invoke(it) }
            }
            val femaleView = requireView().findViewById<View>(R.id.femaleUserContainer)!!
            femaleView.visibility = View.GONE
        } else {
            val femaleView = requireView().findViewById<View>(R.id.femaleUserContainer)!!
            femaleView.visibility = if (!magaEnabled) View.VISIBLE else View.GONE
            if (!magaEnabled) {
                isFemaleUserEnabled = true
                // 女性用户赚钱，做个任务
                val moneyFab = requireView().findViewById<ImageView>(R.id.earnMoneyFabView)
                // Both fabs get debounced listeners with the same 500 ms value and a reference to
                // this page.
                moneyFab?.setOnClickListener(MatchFabClickListener(moneyFab, true, moneyFab, 500L, this@MatchPage))

                val missionFab = requireView().findViewById<ImageView>(R.id.missionFab)
                missionFab?.setOnClickListener(
                    MatchFabSecondClickListener(
                        missionFab,
                        true,
                        missionFab,
                        500L,
                        this@MatchPage
                    )
                )
            }
            val callFabView = requireView().findViewById<FloatFabView>(R.id.callFabView)
            callFabView?.isVisible = false
        }
    }

    /**
     * The flags and adapter are checked inside the launched block, so the state at run time, not
     * at call time, decides whether the list starts.
     */
    fun startBroadcast() {
        launchInLifecycle {
            if (isResumed && isShown && broadcastAdapter != null) {
                view?.findViewById<BroadcastListView>(R.id.broadcastView)?.start()
            }
        }
    }

    override fun onPartyBroadcast(broadcast: Group.PartyBroadcast?) {
    }

    /**
     * LED broadcasts only restart the list when a broadcast section exists and the page is resumed
     * and shown; startBroadcast checks the same conditions again when it runs.
     */
    override fun onLedBroadcast(message: Default.LedBroadcastMessage) {
        if (broadcastAdapter != null) {
            if (isResumed && isShown) {
                startBroadcast()
            }
        }
    }
}
