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
import app.home.coroutine.LocationHelper
import app.location.easy.LocationSource
import app.location.easy.SayHiScene
import app.chat.message.ChatMessage
import app.login.LoginManager
import app.match.VoicePlayer
import app.result.Result
import app.permission.PermissionHelper
import app.router.showDetailRoute
import app.util.combineWith
import app.util.createClassicsHeader
import app.util.launchWithContext
import app.util.launchWithDefaults
import app.util.logAsync
import app.util.showToast

open class MatchSameCityPage : BaseListFragment<MatchController>() {

    private val matchViewModel: MatchRecommendViewModel by viewModels()

    private val recommendViewModel: CountdownViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load waits for the last known location, so the list stays empty until that
        // callback fires.
        LocationHelper.getLastLocation { lat, lng ->
            getViewModel().load(lat, lng)
        }
    }

    override fun createRefreshFooter(): RefreshFooter {
        return ClassicsFooter(context)
    }

    override fun createRefreshHeader(): RefreshHeader {
        return createClassicsHeader(context)
    }

    // ✅ 创建控制器
    override fun createController(context: Context): MatchController {
        return MatchController().apply {
            onSayHiClick = {
                sayHiClick(this)
            }
            onChatClick = {
                openChat(this)
            }
            onItemClick = {
                checkDetail(this)
            }
            onVoiceClick = {
                voiceSloganUrl?.let { url ->
                    VoicePlayer.play(context, url, userId)
                }
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    /**
     * Open so a subclass can supply its own view model. Every load and follow-state update goes
     * through this call, not the field.
     */
    open fun getViewModel(): MatchRecommendViewModel {
        return matchViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Members and the countdown are combined so the list redraws when either one changes. The
        // controller also gets whether the logged-in user is female.
        combineWith(
            getViewModel().members,
            recommendViewModel.durationSeconds
        ) { members, duration ->
            members to duration
        }.observe(viewLifecycleOwner, Observer { pair ->
            getControllerView().setData(
                pair?.first,
                pair?.second,
                LoginManager.instance.isFemale()
            )
            // A null member list counts as empty and shows the empty view.
            handleLoadResult(pair?.first.isNullOrEmpty())
        })

        getViewModel().error.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                // An error stops both refresh spinners and hides the empty view instead of showing
                // it.
                handleLoadResult(false)
            }
        })

        refreshable {
            G(true)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        LocationHelper.getLastLocation { lat, lng ->
            getViewModel().load(lat, lng)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        LocationHelper.getLastLocation { lat, lng ->
            getViewModel().loadMore(lat, lng)
        }
    }

    override fun onPause() {
        // Playback is stopped before the page leaves the foreground.
        VoicePlayer.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // The handlers call back into this fragment, so they are cleared before the view goes
        // away.
        getControllerView().apply {
            onSayHiClick = null
            onChatClick = null
            onItemClick = null
            onVoiceClick = null
        }
        super.onDestroyView()
    }

    private fun handleLoadResult(isEmpty: Boolean) {
        refreshable {
            // Both are finished because this one path handles the results of refresh and of load
            // more.
            finishRefresh()
            finishLoadMore()
        }
        if (isEmpty) showEmpty() else hideEmpty()
    }

    // ✅ 打开聊天
    fun openChat(userInfo: UserInfo) {
        launchWithDefaults {
            ChatMessage.openChat(context, userInfo)
        }
    }

    // ✅ 打招呼
    // Asks for the location permission first; the greeting is sent from the callback.
    fun sayHiClick(userInfo: UserInfo, scene: SayHiScene = LocationSource.SAME_CITY) {
        // A detached fragment has no context, so the tap does nothing.
        val context = context ?: return
        PermissionHelper.requestLocation(
            context,
            getString(R.string.permission_location_match),
            showRationale = false
        ) {
            launchWithDefaults {
                // No coordinates are sent from this page.
                val result = ChatMessage.sendCallRequest(context, presenter, userInfo.userId, scene, null, null)
                if (result is Result.Failure) {
                    // 处理发送消息失败
                    result.error.logAsync()
                }
                if (result is Result.Success) {
                    // 更新关注状态
                    context.showToast(R.string.sended_sayhi)
                    // The follow state changes only on success; a failure is just logged.
                    getViewModel().updateFollowState(userInfo.userId)
                }
            }
        }
    }

    // ✅ 查看详情
    fun checkDetail(userInfo: UserInfo) {
        launchWithDefaults {
            launchWithContext(activity, 39) {
                // The detail page reports "action_sayhi" back, so a greeting sent there also
                // updates this list.
                presenter.showDetailRoute("user", mapOf("userInfo" to userInfo, "source" to "city")) { action ->
                    if (action == "action_sayhi") getViewModel().updateFollowState(userInfo.userId)
                }
            }
        }
    }

}
