/*
 * Shows a refreshable list of recommended users and turns taps on its rows into actions. Initial
 * load, pull-to-refresh and load-more each take cached coordinates and ask the view model to
 * replace or extend the list. The list's items are paired with a duration from an activity-wide
 * view model, pushed into the controller, and then used to stop the spinners and show or hide the
 * empty view. The controller's row callbacks lead to a say-hi flow behind a location dialog, a
 * chat, a detail screen or voice playback, and are cleared when the view goes away.
 */
package app.match

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.drawable.BaseListFragment
import app.home.coroutine.ChatConfig
import app.home.coroutine.CountdownViewModel
import app.home.coroutine.LocationSource
import app.home.coroutine.PlaygroundUtils
import app.location.easy.DialogHelper
import app.model.UserInfo
import app.chat.message.sendCallRequest
import app.login.UserSession
import app.util.combineWith
import app.me.relationship.openChatWith
import app.util.createClassicsHeader
import app.util.launchWithDefaults
import app.util.runOnActivity
import l0.t.c.l
import com.alreria.android.R
import com.alreria.android.pages.match.MatchController
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

open class MatchRecommendPage : BaseListFragment<MatchController>() {
    /**
     * The property's getter and the open function below would both compile to getMatchViewModel(),
     * so the getter is renamed to avoid a JVM signature clash.
     */
    @get:JvmName("pageMatchViewModel")
    val matchViewModel by viewModels<RecommendViewModel>()

    /** The list's view model; a subclass hands its own (another recommend source). */
    open fun getMatchViewModel(): RecommendViewModel = matchViewModel
    /**
     * Scoped to the activity, so every fragment of that activity shares this duration.
     */
    private val locationViewModel by activityViewModels<CountdownViewModel>()

    override fun createController(context: Context): MatchController {
        return MatchController().apply {
            onSayHiClick = l {
                requestLocation(it)
            }
            onChatClick = l {
                openChat(it)
            }
            onItemClick = l {
                checkDetail(it)
            }
            // Rows whose user has no voice slogan URL do nothing.
            onVoiceClick = l { user ->
                user.voiceSloganUrl?.let { url ->
                    VoicePlayer.INSTANCE.play(context, url, user.userId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated runs the first fetch once per fragment, not
        // again each time the view is rebuilt.
        PlaygroundUtils.withCachedLocation { lat, lon ->
            getMatchViewModel().refresh(lat, lon)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each pair rebinds the whole controller, and a null or empty list shows the empty view.
        getMatchViewModel().items.combineWith(locationViewModel.durationSeconds) { items, duration ->
            items to duration
        }.observe(viewLifecycleOwner) { (items, duration) ->
            controller.setData(items, duration, UserSession.isMale)
            handleLoadResult(items.isNullOrEmpty())
        }
        getMatchViewModel().error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Passing false stops the spinners and hides the empty view, even when the list is
                // empty.
                handleLoadResult(false)
            }
        }
        withRefreshLayout { setEnableLoadMore(true) }
    }

    override fun createRefreshHeader(): RefreshHeader {
        return createClassicsHeader(requireContext())
    }

    override fun createRefreshFooter(): RefreshFooter {
        return ClassicsFooter(context)
    }

    /**
     * A null animator turns off row change animations.
     */
    override fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return null
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        PlaygroundUtils.withCachedLocation { lat, lon ->
            getMatchViewModel().refresh(lat, lon)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PlaygroundUtils.withCachedLocation { lat, lon ->
            getMatchViewModel().loadMore(lat, lon)
        }
    }

    override fun onDestroyView() {
        // These lambdas capture this fragment, and clearing them stops row taps from reaching it
        // once its view is gone.
        controller.onSayHiClick = null
        controller.onChatClick = null
        controller.onItemClick = null
        controller.onVoiceClick = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Playback stops whenever the page leaves the screen.
        VoicePlayer.INSTANCE.stop()
        super.onStop()
    }

    private fun handleLoadResult(isEmpty: Boolean) {
        withRefreshLayout {
            // Both are finished because one handler serves refresh and load-more alike.
            finishRefresh()
            finishLoadMore()
        }
        if (isEmpty) {
            showEmpty()
        } else {
            hideEmpty()
        }
    }

    fun checkDetail(userInfo: UserInfo){
        launchWithDefaults {
            runOnActivity(activity, 39) {
                router.navigateForResult<Any?>(
                    "user",
                    mapOf(
                        "userInfo" to userInfo,
                        "source" to "recommend"
                    )
                ) { result ->
                    if (result == "action_sayhi"){
                        // Only the "action_sayhi" result updates that user's follow state, and any
                        // other result is ignored.
                        getMatchViewModel().updateFollowState(userInfo.userId)
                    }
                }
            }
        }
    }

    fun requestLocation(userInfo: UserInfo, source: LocationSource = ChatConfig.defaultSource) {
        // Without a context nothing happens, and the say-hi flow starts only from the dialog's
        // callback, using the location it hands back.
        context?.let { ctx ->
            DialogHelper.show(
                ctx,
                getString(R.string.permission_location_match)
            ) { location ->
                launchTask {
                    SayHiContinuation(this@MatchRecommendPage, ctx, userInfo, location).invoke()
                }
            }
        }
    }

    fun openChat(userInfo: UserInfo) {
        launchWithDefaults {
            runOnActivity(activity, 33) {
                openChatWith(router, userInfo.userId)
            }
        }
    }
}
