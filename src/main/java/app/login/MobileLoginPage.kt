/*
 * Runs a phone-number and SMS-code login screen, with an optional WeChat login button. A valid
 * phone number enables the send button, which asks LoginManager for a code and then starts a
 * countdown kept in loginJob. The phone watcher reads that job, so the button stays disabled while
 * the countdown is active. Typing a 4- or 8-character code starts loginWithPhoneAndSms on its own.
 * Every request first passes checkPrivacyChecked, and all view lookups assume onViewCreated has
 * already run.
 */
package app.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.acl.AppGlobals
import app.chat.message.navigate
import app.core.ViewIds
import app.error.CodeException
import app.keyboard.KeyboardUtils
import app.result.Result
import app.route.ui.BaseFragment
import app.ui.moreaction.AuthRouterAction
import app.util.buildTermsSpannable
import app.util.loginFlow
import app.util.setGone
import app.util.showError
import app.util.showToast
import app.wechat.WeChatHelper
import app.ui.moreaction.Analytics as LoadingPage
import sdk.kit.base.nav.host.NavHostActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alreria.android.pages.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can override setupAgreementText.
 */
open class MobileLoginPage : BaseFragment() {
    /**
     * requireArguments throws if the page was opened without a bundle. A missing "sex" key reads
     * as 0, and the value is passed unchanged to loginWithMobile.
     */
    val sex by lazy {
        requireArguments().getInt("sex")
    }
    private val checkedPrivacy by lazy {
        arguments?.getBoolean("checked_privacy") ?: false
    }

    /**
     * Holds the running countdown. It is cancelled before a new one starts, so only one countdown
     * runs at a time.
     */
    private var loginJob: Job? = null
    override val layoutId = R.layout.mobile_login_page

    fun startCountdown(seconds: Int) {
        loginJob?.cancel()
        // Launched on the page itself and run with this page and the given number of seconds.
        loginJob = this.launch {
            with(MobileLoginCountDown(this@MobileLoginPage, seconds)) { invoke() }
        }
    }

    /**
     * LinkMovementMethod is what lets the clickable spans in the built text respond to taps. The
     * host activity must be a NavHostActivity, or the cast throws.
     */
    open fun setupAgreementText() {
        requireView().findViewById<TextView>(ViewIds.agreementBottomTip)!!.apply {
            // 构建协议提示文本
            text = buildTermsSpannable(
                this.context,
                requireActivity() as NavHostActivity,
                getString(R.string.terms_and_privacy)
            )

            // 允许点击链接
            linksClickable = true
            // 设置链接点击处理
            movementMethod = LinkMovementMethod()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // --- 工具栏返回逻辑 ---
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            // Hands this page and a null result to the router host's checkResult.
            getRouterHost().checkResult(this, null)
        }

        // 初始状态：如果 magaEnabled 为 true，隐私政策默认不勾选
        val isPrivacyModeEnabled = AppGlobals.extraInfo?.magaEnabled == true
        val privacyIcon = requireView().findViewById<CheckBox>(ViewIds.privacyCheckIcon)!!
        privacyIcon.isChecked = !isPrivacyModeEnabled
        // 清除按钮 tint
        privacyIcon.buttonTintList = null

        setupAgreementText()

        // 初始禁用发送验证码按钮
        val getSmsCodeBtn = requireView().findViewById<MaterialButton>(ViewIds.getSmsCodeBtn)!!
        // Stays disabled until the phone watcher sees a valid number.
        getSmsCodeBtn.isEnabled = false

        val phoneEditText = requireView().findViewById<EditText>(ViewIds.phoneEditText)!!

        // 手机号文本框监听
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val editText = requireView().findViewById<EditText>(ViewIds.phoneEditText)!!;
                val text = editText.text.toString().trim()
                // 发送按钮：至少11位且以1开头
                getSmsCodeBtn.isEnabled = text.length >= 11 && text.startsWith("1") && loginJob?.isActive != true
                // Only input of exactly 11 characters that does not start with 1 opens the alert,
                // and each edit that leaves it at 11 such characters opens it again.
                if (text.length == 11 && !text.startsWith("1")) {
                    getRouterHost().navigate("phoneIllegalAlert")
                }
            }
        })

        // 发送验证码点击逻辑
        getSmsCodeBtn?.setOnClickListener {
            // The button becomes clickable again after 500 ms, whether or not the request below
            // has finished.
            getSmsCodeBtn.isClickable = false

            // 在主线程协程中请求验证码
            CoroutineScope(Dispatchers.Main).launch {
                // If the privacy box is unchecked, no code is requested; the check shows its own
                // toast.
                if (!checkPrivacyChecked()) return@launch

                val phoneNumber = this@MobileLoginPage.view?.findViewById<EditText>(ViewIds.phoneEditText)?.text?.toString()?.trim() ?: return@launch
                // Requests a code for the "register" purpose with country code 86.
                val result = LoginManager.instance.requestSmsCode(phoneNumber, "register", 86)

                when (result) {
                    is Result.Success -> {
                        getSmsCodeBtn.context.showToast(R.string.mobile_login_sms_sent)
                        // A 60-second countdown replaces any earlier one through startCountdown.
                        startCountdown(60)
                    }
                    is Result.Failure -> {
                        Log.e("MOBILE", "get sms code error ->${result.error.message}")
                        showError(result.error)
                    }

                }
            }

            // 防抖，500ms 后恢复可点击
            getSmsCodeBtn.postDelayed({ getSmsCodeBtn.isClickable = true }, 500)
        }

        // 验证码文本框监听
        val smsCodeEditText = requireView().findViewById<EditText>(ViewIds.smsCodeEditText)!!
        smsCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val verificationCode = editable?.toString() ?: ""
                // Login starts automatically whenever the typed code reaches 4 or 8 characters. A
                // 4-character code may be the start of an 8-character one, so its attempt waits a
                // second and is dropped if the code was changed meanwhile.
                if (verificationCode.length == 4 || verificationCode.length == 8) {
                    launch {
                        if (verificationCode.length == 4) {
                            delay(1000)
                            // For example, if "1234" becomes "12345" within the second, the text
                            // no longer matches and this attempt ends; the 4-character code never
                            // logs in.
                            if (this@MobileLoginPage.view?.findViewById<EditText>(ViewIds.smsCodeEditText)?.text?.toString() != verificationCode) return@launch
                        }
                        if (!checkPrivacyChecked()) return@launch

                        val editText = this@MobileLoginPage.view?.findViewById<EditText>(ViewIds.phoneEditText);
                        val phone = editText?.text?.toString()?.trim() ?: return@launch
                        // Uses the same phone rule as the send button, so a valid code with a bad
                        // number only shows a toast.
                        if (phone.length < 11 || !phone.startsWith("1")) {
                            context.showToast(R.string.mobile_login_phone_format_error)
                            return@launch
                        }
                        val text1 = this@MobileLoginPage.view?.findViewById<EditText>(ViewIds.smsCodeEditText);
                        val code = text1?.text?.toString()?.trim() ?: return@launch
                        // The text is read again and trimmed, so a code that had surrounding
                        // spaces when it triggered can fail here.
                        if (code.length != 4 && code.length != 8) {
                            context.showToast(R.string.mobile_login_sms_error_tip)
                            return@launch
                        }

                        loginWithPhoneAndSms(phone, code)
                    }
                }
            }
        })

        // 第三方登录按钮初始化
        val wechatAppId = AppGlobals.thirdPlatform?.wechat?.login?.appId
        // The WeChat option shows only when an app id is configured and WeChat is installed; both
        // views follow the same flag.
        val showWechat = !wechatAppId.isNullOrEmpty() && WeChatHelper.isInstalled()

        requireView().findViewById<LinearLayout>(ViewIds.otherLoginWay)!!.visibility = if (showWechat) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.wechatLogin)!!.visibility = if (showWechat) View.VISIBLE else View.GONE

        // 微信登录点击事件
        val wechatLoginBtn = requireView().findViewById<MaterialButton>(ViewIds.wechatLogin)!!
        wechatLoginBtn?.setOnClickListener {
            wechatLoginBtn.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                if (checkPrivacyChecked()) {
                    loginWithWechat()
                }
            }
            wechatLoginBtn.postDelayed({ wechatLoginBtn.isClickable = true }, 500)
        }

        // 自动弹出键盘逻辑
        launch {
            // Waits 200 ms before focusing. If the view is gone by then, the let block is skipped
            // and no keyboard opens.
            delay(200)
            val context = requireContext()
            this@MobileLoginPage.view?.findViewById<EditText>(ViewIds.phoneEditText)?.let { editText ->
                editText.requestFocus()
                KeyboardUtils.showSoftInput(context, editText)
            }
        }

        // 点击空白处收起键盘
        val rootView = requireView().findViewById<LinearLayout>(ViewIds.rootView)!!
        // A tap on blank space hides the keyboard, and the same 500 ms lock as the buttons blocks
        // repeat taps.
        rootView?.setOnClickListener {
            rootView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                KeyboardUtils.hideSoftInput(rootView.context, rootView)
            }
            rootView.postDelayed({ rootView.isClickable = true }, 500)
        }
    }

    /**
     * Returns true only when the privacy box exists and is checked. A missing view counts as
     * unchecked and also shows the toast.
     */
    private fun checkPrivacyChecked(): Boolean {
        val privacyIcon = view?.findViewById<CheckBox>(ViewIds.privacyCheckIcon)
        if (privacyIcon?.isChecked != true) {
            context?.showToast(R.string.please_check_privacy_first)
            return false
        }
        return true
    }

    // ---- 手机号验证码登录 ----
    suspend fun loginWithPhoneAndSms(phone: String, smsCode: String) {
        view?.findViewById<TextView>(ViewIds.errorText)?.setGone(true)
        LoadingPage.show(getRouterHost())
        val startTime = System.currentTimeMillis()

        val result = LoginManager.instance.loginWithMobile(phone, smsCode, 86, sex, "")
        when (result) {
            is Result.Success -> {
                val router = getRouterHost()
                router.runWhenIdle(AuthRouterAction(router))
                val mainActivity = activity as? MainActivity
                mainActivity?.apply {
                    onLoginSuccess()
                    this.loginFlow(
                        { error -> showError(error) },
                        {
                            this@MobileLoginPage.getRouterHost().navigate("/home")
                            LoginManager.instance.notifyLoginState(true)
                        }
                    )
                }
            }

            is Result.Failure -> {
                val router = getRouterHost()
                router.runWhenIdle(AuthRouterAction(router))
                val error = result.error
                // Only a CodeException with code 60014 is shown inline under the input; every
                // other failure is passed to LoginManager.handleAuthError.
                if (error is CodeException && error.code == 60014) {
                    view?.findViewById<TextView>(ViewIds.errorText)?.setGone(false)
                    view?.findViewById<TextView>(ViewIds.errorText)?.text = getString(
                        R.string.enter_valid_code_tip
                    )
                } else {
                    LoginManager.instance.handleAuthError(error)
                }
            }
        }
    }

    // ---- 微信登录逻辑 ----
    fun loginWithWechat() {
        // WeChatHelper gets the invoke of a ScopeLaunchAction built on this page as its callback.
        WeChatHelper.login(ScopeLaunchAction(this)::invoke)
    }
}
