/*
 * Shows a refreshable list of same-city users and handles greeting, chat, detail and
 * voice-playback actions for each entry. Loading goes through the view model with the cached
 * location, on creation, pull-to-refresh and load-more. The item list is combined with the
 * activity-scoped countdown duration to feed the controller. A separate observer ends the refresh
 * indicators and toggles the empty view. Click callbacks are set when the controller is created
 * and cleared when the view is destroyed.
 */
package app.match

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alreria.android.R
import com.alreria.android.pages.match.MatchController
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import app.drawable.BaseListFragment
import app.model.UserInfo
import app.home.coroutine.CountdownViewModel
import app.home.coroutine.PlaygroundUtils
import app.home.coroutine.LocationSource
import app.location.easy.DialogHelper
import app.pay.PaymentManager
import app.login.LoginManager
import app.match.VoicePlayer
import app.result.Result
import app.util.runOnActivity
import app.util.showError
import l0.t.c.l
import app.util.combineWith
import app.util.createClassicsHeader
import app.util.launchWithDefaults
import app.util.showToast

open class MatchSameCityPage : BaseListFragment<MatchController>() {

    /** Open so a subclass can supply its own view model; every load and follow-state update goes through it. */
    open val viewModel: SameCityViewModel by viewModels()

    /**
     * Activity-scoped, so this countdown is shared with other fragments of the same activity, and
     * its durationSeconds is shown next to each list.
     */
    private val recommendViewModel: CountdownViewModel by activityViewModels()

    /**
     * Loading starts here rather than in onViewCreated, so it runs once per fragment instance; a
     * recreated view observes the items already loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlaygroundUtils.withCachedLocation { lat, lng ->
            viewModel.refresh(lat, lng)
        }
    }

    override fun createRefreshFooter(): RefreshFooter {
        return ClassicsFooter(requireContext())
    }

    override fun createRefreshHeader(): RefreshHeader {
        return createClassicsHeader(requireContext())
    }

    // ✅ 创建控制器
    override fun createController(context: Context): MatchController {
        // Each callback forwards to a method of this page; a voice click with a null
        // voiceSloganUrl does nothing.
        return MatchController().apply {
            onSayHiClick = l {
                sayHiClick(it)
            }
            onChatClick = l {
                openChat(it)
            }
            onItemClick = l {
                checkDetail(it)
            }
            onVoiceClick = l { user ->
                user.voiceSloganUrl?.let { url ->
                    VoicePlayer.INSTANCE.play(context, url, user.userId)
                }
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller re-renders when either the items or the duration emits, and isFemale is
        // read again on every emission.
        viewModel.items.combineWith(
            recommendViewModel.durationSeconds
        ) { members, duration ->
            members to duration
        }.observe(viewLifecycleOwner, Observer { pair ->
            getControllerView().setData(
                pair?.first,
                pair?.second,
                LoginManager.instance.isFemale()
            )
        })

        // A null or empty list shows the empty view and a non-empty one hides it; both cases also
        // end any pending refresh or load-more.
        viewModel.items.observe(viewLifecycleOwner, Observer { members ->
            handleLoadResult(members.isNullOrEmpty())
        })

        // A null error is ignored; a non-null one stops the indicators and hides the empty view
        // without changing the displayed items.
        viewModel.error.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                handleLoadResult(false)
            }
        })

        refreshable {
            setEnableLoadMore(true)
        }
    }

    /**
     * Replaces the list using the cached location, so a pull reloads from the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        PlaygroundUtils.withCachedLocation { lat, lng ->
            viewModel.refresh(lat, lng)
        }
    }

    /**
     * Appends the next page for the same cached location, which the view model is given again on
     * every call.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PlaygroundUtils.withCachedLocation { lat, lng ->
            viewModel.loadMore(lat, lng)
        }
    }

    override fun onPause() {
        // Playback is stopped before the superclass call, so audio does not keep playing once the
        // page leaves the foreground.
        VoicePlayer.INSTANCE.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        getControllerView().apply {
            // Clearing the callbacks stops the controller from calling into this fragment after
            // its view is gone.
            onSayHiClick = null
            onChatClick = null
            onItemClick = null
            onVoiceClick = null
        }
        super.onDestroyView()
    }

    private fun handleLoadResult(isEmpty: Boolean) {
        refreshable {
            // Both indicators are finished because the caller does not record whether a refresh or
            // a load-more is pending.
            finishRefresh()
            finishLoadMore()
        }
        if (isEmpty) showEmpty() else hideEmpty()
    }

    // ✅ 打开聊天
    fun openChat(userInfo: UserInfo) {
        launchWithDefaults {
            MatchSameCityOpenChat(this@MatchSameCityPage, userInfo).invoke()
        }
    }

    // ✅ 打招呼
    // Asks for the location permission first; the greeting is sent from the callback.
    fun sayHiClick(userInfo: UserInfo, scene: LocationSource = LocationSource.SAME_CITY) {
        // Nothing happens while the fragment is detached from a context.
        val context = context ?: return
        DialogHelper.show(
            context,
            getString(R.string.permission_location_match)
        ) {
            launchWithDefaults {
                val result = PaymentManager.sayHi(context, router, userInfo.userId, scene)
                // Only Failure and Success are handled; any other result leaves the screen
                // unchanged.
                if (result is Result.Failure) {
                    // 处理发送消息失败
                    result.error.showError()
                }
                if (result is Result.Success<*>) {
                    // 更新关注状态
                    context.showToast(R.string.sended_sayhi)
                    viewModel.updateFollowState(userInfo.userId)
                }
            }
        }
    }

    // ✅ 查看详情
    fun checkDetail(userInfo: UserInfo) {
        launchWithDefaults {
            runOnActivity(activity, 39) {
                // If the detail page reports "action_sayhi", the follow state is updated just as
                // after a direct greeting.
                router.navigateForResult<Any?>("user", mapOf("userInfo" to userInfo, "source" to "city")) { action ->
                    if (action == "action_sayhi") viewModel.updateFollowState(userInfo.userId)
                }
            }
        }
    }

}
