/*
 * Shows users who liked the current user in a two-column grid that refreshes and pages, fed by
 * WhoLikeMeViewModel's list paired with a flag from the activity-scoped UserViewModel. Controller
 * callbacks send taps to chat, profile detail, a greeting flow, voice playback or the VIP purchase
 * flow. Each list or error emission ends both refresh indicators and toggles the empty view. A
 * successful purchase refreshes both view models, so the grid and the VIP banner render again from
 * fresh data.
 */
package app.me.relationship

import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.HomeStateNotifier
import app.R
import app.chat.message.navigate
import app.chat.ui.ChatActionCallback
import app.drawable.BaseListFragment
import app.location.easy.DialogHelper
import app.login.LoginManager
import app.profile.edit.UserViewModel
import app.match.VoicePlayer
import app.model.UserInfo
import app.pay.PayScene
import app.pay.chargeVip
import app.result.Result
import app.util.combineWith
import app.util.createClassicsHeader
import app.util.launchWithDefaults
import app.util.showFeaturePrompt
import app.util.showError
import com.google.android.material.button.MaterialButton
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.pages.me.relationship.WhoLikeMeController
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * viewModel and updateChargeVipAlert are open so a subclass can supply its own data source or
 * banner rule.
 */
open class WhoLikeMeListPage : BaseListFragment<WhoLikeMeController>(), ChatActionCallback {
    open val viewModel: WhoLikeMeViewModel by viewModels()
    /**
     * Scoped to the host activity, so its refresh also reaches any other fragment observing the
     * same instance.
     */
    private val ownerViewModel: UserViewModel by activityViewModels()
    override val layoutId = R.layout.who_like_me_list_page

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)

    override fun createFooter(): RefreshFooter = ClassicsFooter(context)

    override fun createHeader(): RefreshHeader = createClassicsHeader(requireContext())

    /**
     * Every callback receives the tapped UserInfo; dimmed items open the purchase flow with that
     * user's id as relatedId.
     */
    override fun createController(context: Context) = WhoLikeMeController().apply {
        setOnChatClick { openChat(it) }
        setOnItemClick { checkDetail(it) }
        setOnSayHiClick { sayHi(it) }
        setOnDimItemClick { gotoChargeVipAndRefresh(it.userId) }
        setOnVoiceClick { userInfo ->
            val url = userInfo.voiceSloganUrl
            // Items without a voice slogan URL ignore the tap.
            if (url != null) {
                VoicePlayer.INSTANCE.play(context, url, userInfo.userId)
            }
        }
    }

    /**
     * Detaching the lambdas before super means the controller holds no references back into this
     * fragment once its view is gone.
     */
    override fun onDestroyView() {
        // 清理事件处理器
        controller.setOnSayHiClick(null)
        controller.setOnChatClick(null)
        controller.setOnItemClick(null)
        controller.setOnDimItemClick(null)
        controller.setOnVoiceClick(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops any clip started from this list when the fragment leaves the foreground.
        VoicePlayer.INSTANCE.stop()
        super.onPause()
    }

    override fun onAction() {
        // The 200 ms delay runs on lifecycleScope, so the refresh is dropped if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            delay(200)
            viewModel.refresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val noDataMessageTextView = view.findViewById<TextView>(R.id.noDataMessageTextView)
        noDataMessageTextView?.text = getString(R.string.wlm_empty_message)
        refreshable {
            setEnableLoadMore(true)
            setEnableRefresh(true)
        }
        // combineWith pairs the latest list with the flag; for example, a list [A, B] with flag
        // false gives the controller false, shows the banner and hides the empty view.
        viewModel.likeList
            .combineWith(ownerViewModel.hasSignedIn) { a, b -> a to b }
            .observe(viewLifecycleOwner) {
                controller.setData(it.first, it.second ?: false)
                updateChargeVipAlert(it)
                updateListState(!it.first.isNullOrEmpty())
                // Only signalled when hosted in MainActivity; other hosts skip it.
                if ((activity as? MainActivity) != null) {
                    HomeStateNotifier.instance.notifyHomeVisible()
                }
            }
        // A non-null error counts as having data, so indicators stop but the empty message stays
        // hidden.
        viewModel.error.observe(viewLifecycleOwner) {
            it?.let {
                updateListState(true)
            }
        }
        view.findViewById<LinearLayout>(R.id.chargeVipAlertContainer)?.setOnClickListener{
            gotoChargeVipAndRefresh()
        }

        view.findViewById<MaterialButton>(R.id.chargeVip)?.let { chargeVip ->
            chargeVip.setOnClickListener {
                // 500ms 内禁止重复点击
                chargeVip.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    gotoChargeVipAndRefresh()
                }

                // Re-enabled 500 ms after the tap whatever the purchase outcome, because the
                // purchase runs in its own coroutine.
                chargeVip.postDelayed({ chargeVip.isClickable = true }, 500)
            }
        }


    }

    override fun showEmptyView() {
        val emptyView = view?.findViewById<LinearLayout>(R.id.emptyView)
        emptyView?.isVisible = true
    }

    override fun hideEmptyView() {
        val emptyView = view?.findViewById<LinearLayout>(R.id.emptyView)
        emptyView?.isVisible = false
    }

    private fun updateListState(hasData: Boolean) {
        refreshable {
            // Both finishers run because either gesture may be the one in progress.
            finishRefresh()
            finishLoadMore()
        }
        if (hasData) {
            hideEmptyView()
        } else {
            showEmptyView()
        }
    }

    open fun updateChargeVipAlert(pair: Pair<List<UserInfo>?, Boolean?>) {
        // Shown only when the list is non-empty and the flag is exactly false: a null or empty
        // list, or a null flag, hides it.
        requireView().findViewById<LinearLayout>(R.id.chargeVipAlertContainer)?.isVisible =
            pair.first?.isEmpty() == false && pair.second == false

    }

    fun sayHi(userInfo: UserInfo) {
        val context = context ?: return
        // Unverified users go to purchase tagged with this user's id; verified users see a dialog
        // built from the location-permission message, whose callback position is passed to the
        // view model.
        if (LoginManager.instance.isVerified().not()) {
            gotoChargeVipAndRefresh(userInfo.userId)
        } else {
            val requestLocationMessage = getString(R.string.permission_location_match)
            DialogHelper.show(
                context, requestLocationMessage
            ) { position ->
                launchWithDefaults {
                    viewModel.sayHi(context, userInfo, position)
                }
            }
        }
    }

    /**
     * userId is null when triggered from the banner or button rather than from a specific item.
     */
    private fun gotoChargeVipAndRefresh(userId: Long? = null) {
        launchWithDefaults {
            // The fragment may be detached by the time the coroutine runs; in that case nothing
            // happens.
            val context = context ?: return@launchWithDefaults
            val result = router.chargeVip(
                style = PayScene.WHO_LIKE_ME,
                reason = PayScene.WHO_LIKE_ME.toChargeReason(),
                context = context,
                relatedId = userId,
            )
            // Only Success and Failure are handled; any other result leaves the screen unchanged.
            if (result is Result.Success<*>) {
                val needChange = result.value
                ownerViewModel.refresh()
                viewModel.refresh()
            }
            if (result is Result.Failure) {
                result.error.showError()
            }
        }
    }

    fun openChat(userInfo: UserInfo) {
        launchWithDefaults {
            // Same verification gate as sayHi, checked before the feature prompt is shown.
            if (LoginManager.instance.isVerified().not()) {
                gotoChargeVipAndRefresh(userInfo.userId)
                return@launchWithDefaults
            }
            showFeaturePrompt(requireActivity(), 33, router) {
                openChatWith(router, userInfo.userId)
            }
        }
    }

    /**
     * Unlike openChat there is no verification check; the prompt's callback navigates to the
     * "user" route carrying the UserInfo.
     */
    fun checkDetail(userInfo: UserInfo) {
        launchWithDefaults {
            showFeaturePrompt(requireActivity(), 39, router) {
                navigate(
                    router, "user", mapOf("userInfo" to userInfo)
                )
            }
        }

    }
}
