/*
 * Builds the settings screen: each row opens a route, a web page or a dialog, and the status
 * labels are filled from the login profile and from the activity-scoped UserViewModel. onCreate
 * asks the view model to refresh. onViewCreated observes its profitInfo, so the real-name and
 * Alipay rows update whenever that data changes. The camera permission helper is created in
 * onViewCreated and permission results are forwarded to it, so it must exist before any result
 * arrives. Each row's click handler follows one pattern: the view becomes unclickable, the work is
 * launched on the main dispatcher, and clickability returns 500 ms later.
 */
package app.price.setting

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.acl.AppGlobals
import app.callkit.CallModule
import app.core.R
import app.core.ViewIds
import app.location.easy.MicrophonePermissionHelper
import app.prefs.LocationPrefs
import app.login.LoginManager
import app.api.ApiHolder
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.ui.moreaction.ChatFragment
import app.util.showFeaturePrompt
import app.util.logAsync
import app.util.showBeautyGuideDialog
import app.util.showToast
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_setting

    /**
     * Assigned in onViewCreated; a permission result delivered before that would reach an
     * uninitialized lateinit and throw.
     */
    private lateinit var permissionUtils: MicrophonePermissionHelper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded so the helper can run the granted or denied callback set up in onViewCreated:
        // open beauty settings, or show a toast.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's navigation button closes this page.
        view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.run {
            setNavigationOnClickListener {
                dismiss()
            }
        }
        // 美颜功能
        permissionUtils = MicrophonePermissionHelper(
            fragment = this@SettingPage,
            context = view.context,
            rationale = "需要获得相机权限",
            permissions =listOf(Manifest.permission.CAMERA),
            onPermissionGranted = {
                CallModule.get().beautyApi().openSettings(router)
            },
            onPermissionDenied = {
                view.context.showToast("请授予App相机权限")
            }
        )
        // Read once; the mobile-bound label and the bindMobile click check both use this snapshot,
        // so a phone bound later shows only after the view is rebuilt.
        val profile = LoginManager.getUserProfile()
        val isDev = "huawei" == "dev"
        val version = "1.0.3.6d1e048c${if (!isDev) "" else ".dev"}"
        val ver = view.findViewById<TextView>(ViewIds.versionInfo)!!
        ver.text = version
        val beautyStatus = view.findViewById<TextView>(ViewIds.beautyStatus)!!
        // When beauty is enabled, the opened text is shown in blue. Otherwise the not-open text
        // keeps the layout color, and a guide may pop up.
        if (CallModule.get().beautyApi().isEnabled()) {
            beautyStatus.setText(R.string.text_opened_state)
            beautyStatus.setTextColor(Color.parseColor("#54A7FF"))
        } else {
            beautyStatus.setText(R.string.text_no_open_state)
            // The guide is offered under the same condition that makes the beauty row visible
            // below: magaEnabled is not true and the user is female.
            if (AppGlobals.extraInfo?.magaEnabled != true && LoginManager.isFemale()) {
                //显示引导弹窗
                val openBeautyGuide =
                    LocationPrefs.prefs().getLong("beauty_guide", 0) + 24 * 3600 * 1000L
                // Example: a stored value of 0 gives a threshold of 86,400,000 ms, which any real
                // clock exceeds, so the guide shows. A stored time T blocks the guide until T plus
                // 24 hours.
                val currentTimeMillis = System.currentTimeMillis()
                // 24小时引导1次
                if (currentTimeMillis > openBeautyGuide) {
                    launch {
                        showBeautyGuideDialog(requireContext())
                    }
                }
            }
        }

        // Hidden when magaEnabled is true or the user is not female; this is the exact opposite of
        // the guide condition above.
        val beautyBox = view.findViewById<LinearLayout>(ViewIds.beautySetting)!!
        beautyBox.visibility =
            if (AppGlobals.extraInfo?.magaEnabled == true || !LoginManager.isFemale())  View.GONE else View.VISIBLE
        beautyBox.setOnClickListener {
            // Debounce: a second tap within 500 ms is ignored because the view stays unclickable
            // until the delayed post restores it.
            beautyBox.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // Checked at tap time. When beauty is enabled, the camera permission is requested
                // and a grant opens the beauty settings; otherwise the guide dialog is shown.
                if (CallModule.get().beautyApi().isEnabled()) {
                    permissionUtils.requestPermission()
                } else {
                    showBeautyGuideDialog(beautyBox.context)
                }
            }
            beautyBox.postDelayed({
                beautyBox.isClickable = true
            },500)
        }

        // 通知设置
        view.findViewById<TextView>(ViewIds.notifySetting)?.apply {
            setOnClickListener {
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    router.push("notificationOpts")
                }
                 postDelayed({
                    isClickable = true
                },500)
            }
        }

        // 验证手机
        val userInfo = profile
        // A null profile counts as not bound.
        val isMobileAuth = userInfo?.isMobileAuth ?: false
        val bindMobileStatus = view.findViewById<TextView>(ViewIds.bindMobileStatus)!!
        if (isMobileAuth) {
            bindMobileStatus.text = getString(R.string.text_mobile_bound)
            bindMobileStatus.setTextColor(Color.parseColor("#54A7FF"))
        } else {
            bindMobileStatus.text = getString(R.string.text_no_auth)
        }
        // Activity-scoped LiveData tied to the view lifecycle: it delivers the current value once
        // the view is started, and again after each refresh.
        viewModel.profitInfo.observe(viewLifecycleOwner) {
            it?.apply {
                // Both statuses must be present. If either is null, neither row is updated and
                // both keep their layout text.
                val nameAuth = name ?: return@apply
                val aliPayAuth = alipay ?: return@apply

                requireView().findViewById<TextView>(ViewIds.realNameAuthStatus)!!.also { tv ->
                    val linear = requireView().findViewById<LinearLayout>(ViewIds.realNameAuth)!!
                    // Approved and pending lock the row. Not submitted, and any other status,
                    // leave it clickable with verify or retry text.
                    tv.text = when {
                        nameAuth.isApproved() -> {
                            linear.isClickable = false
                            getString(R.string.text_authed)
                        }
                        nameAuth.isNotSubmitted() -> {
                            linear.isClickable = true
                            getString(R.string.text_auth_verify)
                        }
                        nameAuth.isPending() -> {
                            linear.isClickable = false
                            getString(R.string.text_auth_ing)
                        }
                        else -> {
                            linear.isClickable = true
                            getString(R.string.text_auth_retry)
                        }
                    }
                    // Only the approved status changes the label color, to blue.
                    if (nameAuth.isApproved())
                        tv.setTextColor(Color.parseColor("#54A7FF"))
                }

                // The Alipay row follows the same rules as the real-name row, including the blue
                // color for approved.
                if (aliPayAuth.isApproved())
                    requireView().findViewById<TextView>(ViewIds.aliPayAuthStatus)!!.setTextColor(Color.parseColor("#54A7FF"))
                requireView().findViewById<TextView>(ViewIds.aliPayAuthStatus)!!.also { tv ->

                    val linear = requireView().findViewById<LinearLayout>(ViewIds.aliPayAuth)!!
                    tv.text = when {
                        aliPayAuth.isApproved() -> {
                            linear.isClickable = false
                            getString(R.string.text_authed)
                        }
                        aliPayAuth.isNotSubmitted() -> {
                            linear.isClickable = true
                            getString(R.string.text_auth_verify)
                        }
                        aliPayAuth.isPending() -> {
                            linear.isClickable = false
                            getString(R.string.text_auth_ing)
                        }
                        else -> {
                            linear.isClickable = true
                            getString(R.string.text_auth_retry)
                        }
                    }
                }
            }
        }

        // 招呼语消息
        view.findViewById<TextView>(ViewIds.sayHiMessage)?.apply {
            setOnClickListener {
                isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                        // The lambda is handed to showFeaturePrompt. When it runs,
                        // messengerEnabled is read from the profile at that moment and is false if
                        // the profile or its settings are null.
                        showFeaturePrompt(requireActivity(), 49, router) {
                            router.push("messageAssistant", mapOf("messengerEnabled" to (LoginManager.getUserProfile()?.settings?.messengerEnabled == true)))
                        }
                }
                postDelayed({
                    isClickable = true
                },500)
            }
        }

        // 价格设置
        view.findViewById<TextView>(ViewIds.priceSetting)?.let { it ->
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Uses the same prompt gate as the greeting row, with its own identifier,
                    // before opening price settings.
                    showFeaturePrompt(requireActivity(), 50, router) {
                        router.push("priceSetting")
                    }
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 手机认证
        view.findViewById<LinearLayout>(ViewIds.bindMobile)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Uses the snapshot taken at view creation, so tapping does nothing once the
                    // phone was already bound when the view was built.
                    if (!isMobileAuth)
                        router.push("bindmobile")
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 实名认证
        view.findViewById<LinearLayout>(ViewIds.realNameAuth)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Read at tap time. Navigation is skipped only while the status is pending; a
                    // missing status still opens the page.
                    val status = viewModel.profitInfo.value?.name
                    if (status == null || !status.isPending())
                        router.push("realNameAuth")
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 支付宝认证
        view.findViewById<LinearLayout>(ViewIds.aliPayAuth)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Same rule as the real-name row: only a pending Alipay status blocks
                    // navigation.
                    val status = viewModel.profitInfo.value?.alipay
                    if (status == null || !status.isPending())
                        router.push("aliPayAuth")
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 用户协议
        view.findViewById<TextView>(ViewIds.userAgreement)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // The page address is the content host plus a fixed path, and the web route
                    // opens it.
                    router.push("web",
                        mapOf("url" to "${ApiHolder.contentHost}/term/terms_of_service")
                    )
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 隐私政策
        view.findViewById<TextView>(ViewIds.privacyPolicy)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Same web route as the agreement, with the privacy-policy path.
                    router.push("web",
                        mapOf("url" to "${ApiHolder.contentHost}/term/privacy_policy")
                    )
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 关于我们
        view.findViewById<TextView>(ViewIds.about)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Same web route, with the about-us path.
                    router.push("web",
                        mapOf("url" to "${ApiHolder.contentHost}/help/about_us")
                    )
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 注销账号
        view.findViewById<TextView>(ViewIds.destructAccount)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    router.push("destructAccount")
                }
                it.postDelayed({
                    it.isClickable = true
                },500)
            }
        }

        // 退出登录
        view.findViewById<TextView>(ViewIds.logout)?.let {
            it.setOnClickListener {
                it.isClickable = false
                CoroutineScope(Dispatchers.Main).launch {
                    // Suspends until the dialog returns. The result is compared with false, so a
                    // null result is treated like keeping the session.
                    val act = ChatFragment.show(
                        content = "您确定要退出登录吗？",
                        cancelable = false,
                        positiveText = "我再想想",
                        negativeText = "去意已决"
                    )
                    // Only the negative button (去意已决) gives false and logs out; the positive one
                    // (我再想想) gives true and keeps the session.
                    if (act == false) {
                        logAsync("")
                    }
                }
                it.postDelayed({
                    it.isClickable = true
                },500)

            }
        }

    }


    /**
     * Shared with the hosting activity and created lazily on first access, which happens in
     * onCreate. Declaring it after onViewCreated therefore does not affect the order of calls.
     */
    private val viewModel: UserViewModel by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists, so profitInfo may already hold data when the
        // observer attaches in onViewCreated.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
