/*
 * Runs the registration entry screen, where the user picks a sex, accepts the privacy terms and
 * signs in by carrier one-tap auth, by WeChat or on the phone-number page. Each login button
 * disables itself for 500 ms and starts a main-thread coroutine; when the checkbox is unticked,
 * that coroutine first goes through showPrivacyDialogOrNot. The one-tap path sets up
 * MobAuthHelper, requests a token, authenticates with the chosen sex, stores the session and goes
 * home, and it falls back to openMobileLogin on most failures. Lifecycle callbacks start and stop
 * the looping list and a coroutine that changes a displayed people count every three seconds. The
 * sex field is shared by the selection rows, the quick-login request and the arguments passed to
 * the mobile login page.
 */
package app.login

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import com.github.florent37.shapeofview.shapes.CircleView
import com.google.android.material.button.MaterialButton
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.alreria.android.widget.loop.LoopScrollView
import app.R
import app.acl.AppGlobals
import app.api.ApiHolder
import app.chat.message.appendQueryParamsForSelfHost
import app.chat.message.applyWindowInsets
import app.chat.message.navigate
import app.crash.LoginType
import app.debug.DebugFlags
import app.mobauth.AuthError
import app.mobauth.InitError
import app.mobauth.MobAuthHelper
import app.mobauth.MobAuthType
import app.mobauth.TokenEmptyError
import app.mobauth.VerifyFailedError
import app.result.Result
import app.route.ui.BaseFragment
import sdk.kit.base.nav.host.NavHostActivity
import app.route.ui.ThemeColors
import app.ui.moreaction.Analytics as LoadingPage
import app.util.LoginStorage
import app.util.SpanDateUtils
import app.util.authenticate
import app.util.buildTermsSpannable
import app.util.loginFlow
import app.util.LoginReport
import app.util.toastMessage
import app.util.showError
import app.util.showToast
import app.util.toast
import app.wechat.WeChatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.random.Random

open class RegisterPage : BaseFragment() {

    companion object

    /**
     * Ensures the "message" toast is shown only once per fragment instance, even if onViewCreated
     * runs again for a recreated view.
     */
    private var agreementShown = false
    /**
     * Set once WeChat login starts. After that, dismiss skips the intercept page and sends the
     * task straight to the background.
     */
    private var wechatLoginStarted = false
    /**
     * This is a public field so the intercept callback can set it. Once it is true, later back
     * presses go straight to moveTaskToBack.
     */
    @JvmField var wxLoginInterceptShown = false

    override val layoutId: Int = 2131558590

    /**
     * Reads the checkbox on every access instead of caching it. It yields false when the view or
     * the box is absent, which sends clicks through the privacy dialog path.
     */
    private val isPrivacyChecked: Boolean
        get() = view?.findViewById<CheckBox>(R.id.privacyCheckIcon)?.isChecked ?: false

    /**
     * Back press never finishes the activity; it sends the task to the background. Before WeChat
     * login has started, outside audit mode and while the intercept flag is unset, the
     * "wxLoginIntercept" page is shown first; its callback (VisibilityResultAction) sets the flag.
     */
    override fun dismiss() {
        if (!wechatLoginStarted) {
            if (AppGlobals.extraInfo?.magaEnabled != true && !wxLoginInterceptShown) {
                navigate<Boolean?>(router, "wxLoginIntercept", null, null, null) { VisibilityResultAction(this).invoke(it) }
                return
            }
        }

        requireActivity().moveTaskToBack(true)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Needs the view, so it runs after super.onViewCreated and binds whatever items holds at
        // this moment.
        updateList()

        if (!agreementShown) {
            agreementShown = true
            // A missing "message" argument becomes an empty string before it reaches toastMessage.
            val msg = arguments?.getString("message").orEmpty()
            toastMessage(msg, true)
        }

        applyWindowInsets()

        setupAgreementText()

        // Sex selection - click row/container to select
        setSex(sex)
        // The woman row needs confirmation from the "selectSex" page. Only a true result switches
        // to 2; null or false keeps the current choice. A click when 2 is already selected does
        // nothing.
        requireView().findViewById<LinearLayout>(R.id.sexWomanContainer)?.setOnClickListener { view ->
            view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                if (sex == 2) return@launch
                if (confirmSexSelection() == true) setSex(2)
            }
            // Clicks are re-enabled after 500 ms whether or not the coroutine has finished, so a
            // dialog that is still open does not keep the row locked.
            view.postDelayed({ view.isClickable = true }, 500)
        }
        // The man row switches to 1 at once, with no confirmation step.
        requireView().findViewById<LinearLayout>(R.id.sexManContainer)?.setOnClickListener { view ->
            view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch { if (sex != 1) setSex(1) }
            view.postDelayed({ view.isClickable = true }, 500)
        }

        // Mobile quick login
        requireView().findViewById<MaterialButton>(R.id.mobileLoginQuick)?.setOnClickListener { view ->
            view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // With the box unticked, the quick login runs only if the privacy dialog returns a
                // confirmation.
                if (!isPrivacyChecked) showPrivacyDialogOrNot { onMobileLoginQuickClick() } else onMobileLoginQuickClick()
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }

        // WeChat login is shown only when it is configured and available
        val wechatAppId = AppGlobals.thirdPlatform?.wechat?.login?.appId
        // Both a non-empty app id and an installed WeChat are required. The spacer is shown or
        // hidden together with the button so that no empty gap is left in the layout.
        if (!wechatAppId.isNullOrEmpty() && WeChatHelper.isInstalled()) {
            requireView().findViewById<Space>(R.id.loginInnerSpace)!!.visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.wechatLogin)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<Space>(R.id.loginInnerSpace)!!.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.wechatLogin)!!.visibility = View.GONE
        }
        requireView().findViewById<MaterialButton>(R.id.wechatLogin)?.setOnClickListener { view ->
            view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                if (!isPrivacyChecked) showPrivacyDialogOrNot { startWechatLogin() } else startWechatLogin()
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }

        // Mobile login
        requireView().findViewById<MaterialButton>(R.id.mobileLogin)?.setOnClickListener { view ->
            view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                // Uses the same privacy gate as the other buttons, with the branches written in
                // the opposite order.
                if (isPrivacyChecked) openMobileLogin() else showPrivacyDialogOrNot { openMobileLogin() }
            }
            view.postDelayed({ view.isClickable = true }, 500)
        }

        requireView().findViewById<CheckBox>(R.id.privacyCheckIcon)?.apply {
            // The box starts ticked unless magaEnabled is true. In that mode, every login button
            // goes through the privacy dialog first.
            isChecked = AppGlobals.extraInfo?.magaEnabled != true
            // Clearing the tint lets the check drawable show its own colours.
            buttonTintList = null
        }

    }

    override fun onResume() {
        // Starts a fresh counter loop and cancels any earlier job. onPause and onDestroyView stop
        // it again.
        startRandomPeopleCount()
        launch { view?.findViewById<LoopScrollView>(R.id.loopView)?.start() }
        super.onResume()
    }

    // Clears the top padding of the root; insets are passed on unchanged
    open fun applyWindowInsets() {
        // The !! throws if the layout has no registerRoot. The lambda returns the insets so they
        // still reach child views.
        requireView().findViewById<LinearLayout>(R.id.registerRoot)!!.applyWindowInsets { v, insets, padding ->
            v.setPadding(v.paddingLeft, 0, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    open fun setupAgreementText() {
        view?.findViewById<TextView>(R.id.agreementBottomTip)?.apply {
            // The clickable spans in this text respond to taps only because a LinkMovementMethod
            // is installed on the view below.
            text = buildTermsSpannable(context, requireActivity() as NavHostActivity, getString(2131886524))
            linksClickable = true
            movementMethod = LinkMovementMethod()
        }
    }

    /**
     * A single adapter instance that updateList refills and reattaches to the loop view.
     */
    internal val adapter = RegisterTopItemBinder()
    /**
     * Empty by default, so the loop view shows nothing unless this is assigned before updateList
     * runs.
     */
    internal var items = listOf<RegisterTopModal>()

    open fun updateList() {
        // Clearing before appending means repeated calls do not duplicate items.
        adapter.items.clear()
        adapter.items += items
        requireView().findViewById<LoopScrollView>(R.id.loopView)!!.adapter = adapter
    }

    override fun onPause() {
        // Stops the counter and the scrolling so neither keeps updating the view while the screen
        // is not in front.
        stopRandomPeopleCount()
        view?.findViewById<LoopScrollView>(R.id.loopView)?.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Also stopped here because the counter loop writes into the view that is about to be
        // destroyed.
        stopRandomPeopleCount()
        view?.findViewById<LoopScrollView>(R.id.loopView)?.stop()
        super.onDestroyView()
    }

    suspend fun onMobileLoginQuickClick() {
        // The loading page is hidden on the auth success branch, on the auth failure branch and on
        // request failure, before any navigation.
        LoadingPage.show(router)
        System.currentTimeMillis()
        val navAct = activity as? NavHostActivity
        if (navAct != null) {
            val secret = AppGlobals.thirdPlatform?.aliYunConfig?.mobileSdkSecret
            secret?.length
            val applicationContext = navAct.applicationContext
            // The SDK's own privacy box is preset with the same magaEnabled condition as this
            // screen's checkbox default. The two terms links use the content host adjusted by
            // appendQueryParamsForSelfHost.
            val config = AuthUIConfig.Builder()
                .setNavColor(Color.parseColor("#FFFFFF"))
                .setLogoImgPath("ic_round")
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLogBtnText(navAct.getString(2131886571))
                .setLogBtnTextColor(Color.WHITE)
                .setAppPrivacyOne(
                    navAct.getString(2131887236),
                    appendQueryParamsForSelfHost("${ApiHolder.contentHost}/term/terms_of_service")
                )
                .setAppPrivacyTwo(
                    navAct.getString(2131886851),
                    appendQueryParamsForSelfHost("${ApiHolder.contentHost}/term/privacy_policy")
                )
                .setSloganTextColor(Color.parseColor("#666666"))
                .setSloganTextSize(16)
                .setLogBtnBackgroundPath("bg_mobile_login_btn")
                .setAppPrivacyColor(Color.BLACK, Color.parseColor("#8970FF"))
                .setProtocolLayoutGravity(Gravity.CENTER)
                .setSloganText(navAct.getString(R.string.app_name))
                .setStatusBarColor(Color.BLACK)
                .setLightColor(false)
                .setPrivacyState(AppGlobals.extraInfo?.magaEnabled != true)
                .create()
            // A missing secret is passed on as an empty string.
            MobAuthHelper.init(applicationContext, secret ?: "", config)
        }

        // Runs even when the activity is not a NavHostActivity, in which case the SDK was not
        // initialised by this call.
        val result = MobAuthHelper.request(MobAuthType.Auth)
        // A successful request only means the one-tap step succeeded. The server login happens in
        // authenticate, which uses the current sex.
        if (result is Result.Success) {
            val act = activity
            if (act != null) {
                val authResult = authenticate(act, sex)
                if (authResult is Result.Success) {
                    val auth = authResult.data
                    // The sid is set on LoginManager and saved under "sid" before the user is
                    // saved and before any navigation.
                    LoginManager.sid = auth.sid
                    LoginStorage.store.putString("sid", LoginManager.sid)
                    LoginManager.saveUser(auth)
                    LoadingPage.hide(router)
                    val routerActivity = act as NavHostActivity
                    // Errors go to showError. Inside the block, navigation to /home comes before
                    // the login state is broadcast and the MobQuick login is reported.
                    routerActivity.loginFlow({ err -> showError(err) }) {
                        delay(100)
                        navigate(router, "/home")
                        LoginManager.notifyLoginState(true)
                        LoginReport.reportLogin(LoginType.MobQuick)
                    }
                } else if (authResult is Result.Failure) {
                    val err = authResult.error
                    LoadingPage.hide(router)
                    // An AuthError keeps the user on this page with no fallback. The other errors
                    // show a toast or log and then open the phone login page. Errors of an unknown
                    // kind are also passed to LoginManager.invokeLogin.
                    when (err) {
                        is VerifyFailedError -> {
                            toast(err.message)
                            openMobileLogin()
                        }
                        is TokenEmptyError -> {
                            toast("token is empty")
                            openMobileLogin()
                        }
                        is InitError -> {
                            toast("SDK REPORT ERROR")
                            if (DebugFlags.enabled) {
                                // The throwable's message is logged only when DebugFlags is
                                // enabled.
                                err.throwable.message?.let { msg -> Log.d("MobAuth", msg) }
                            }
                            openMobileLogin()
                        }
                        is AuthError -> {}
                        else -> {
                            if (DebugFlags.enabled) Log.d("MobAuth", "report a error -> ${err.message}")
                            openMobileLogin()
                            LoginManager.invokeLogin(err)
                        }
                    }
                }
            }
        }
        // When the one-tap request itself fails, the loading page is hidden and the phone page
        // opens with no toast.
        if (result is Result.Failure) {
            val err = result.error
            if (DebugFlags.enabled) Log.d("MobAuth", "auth mobile report a error -> ${err.message}")
            LoadingPage.hide(router)
            openMobileLogin()
        }
    }

    /**
     * Passes the current sex and checkbox state so the phone page starts with the same choices.
     */
    fun openMobileLogin() {
        navigate(
            router,
            "mobileLogin",
            mapOf(
                "sex" to sex,
                "checked_privacy" to isPrivacyChecked
            )
        )
    }

    suspend fun startWechatLogin() {
        // The flag is set before the login call, so later back presses skip the intercept page
        // even if WeChat login is cancelled.
        wechatLoginStarted = true
        WeChatHelper.login(DialogLaunchAction(this)::invoke)
    }

    /**
     * Any value other than 1 shows the woman state. For example, setSex(2) shows the woman check
     * icon and the man mask and hides the other two views.
     */
    open fun setSex(sex: Int) {
        view?.findViewById<ImageView>(R.id.sexWomanCheckedIcon)?.isVisible = sex != 1
        view?.findViewById<ImageView>(R.id.sexManCheckedIcon)?.isVisible = sex == 1
        view?.findViewById<CircleView>(R.id.manUnSelectMask)?.isVisible = sex != 1
        view?.findViewById<CircleView>(R.id.womanUnSelectMask)?.isVisible = sex == 1
        // The field is updated even when the view is null, so later requests still use the new
        // value.
        this.sex = sex
    }

    /**
     * Returns null when the page gives no result. The woman-row handler treats null as no change.
     */
    open suspend fun confirmSexSelection(): Boolean? =
        router.awaitResult<Boolean?>("selectSex")

    suspend fun showPrivacyDialogOrNot(block: suspend () -> Unit) {
        // When the agreement is not enabled for registration, only a toast appears and block never
        // runs, so the user has to tick the box by hand.
        if (AppGlobals.paramConfig?.showAgreementAtRegister != true) {
            context.showToast(2131886828)
            return
        }

        // A null result counts as a decline.
        val confirmed: Boolean = router.awaitResult<Boolean?>("privacyConfirm") ?: false
        delay(200)
        if (confirmed) {
            // Ticks the box so that the next click skips the dialog.
            view?.findViewById<CheckBox>(R.id.privacyCheckIcon)?.isChecked = true
            block()
        } else {
            // Declining sends the app to the background, the same way a back press does.
            activity?.moveTaskToBack(true)
        }
    }

    /**
     * Holds 1 for the man row and 2 for the woman row, and starts at 1.
     */
    @JvmField var sex = 1

    /**
     * Keeping a single job handle lets a restart cancel the previous loop instead of running two
     * loops.
     */
    private var randomCountJob: Job? = null
    /**
     * Zero means the count has not been seeded yet. The first tick then picks a value from 2000 to
     * 2999.
     */
    private var randomPeopleCount = 0
    /**
     * Holds the direction of drift: true means the count is falling.
     */
    private var rising = false

    open fun startRandomPeopleCount() {
        randomCountJob?.let {
            it.cancel()
            randomCountJob = null
        }
        randomCountJob = launch {
            while (true) {
                ensureActive()
                // Worked trace: at 4990 with rising false, a step of 30 gives 5020. The next tick
                // takes the 5000 branch, subtracts and sets rising, so the count drifts down until
                // it reaches 2000 or below and then climbs again.
                if (randomPeopleCount <= 0) {
                    randomPeopleCount = Random.nextInt(2000, 3000)
                } else if (randomPeopleCount >= 5000) {
                    randomPeopleCount -= Random.nextInt(80)
                    rising = true
                } else if (randomPeopleCount <= 2000) {
                    randomPeopleCount += Random.nextInt(80)
                    rising = false
                } else if (rising) {
                    randomPeopleCount -= Random.nextInt(80)
                } else {
                    randomPeopleCount += Random.nextInt(80)
                }

                val s = getString(2131886727, randomPeopleCount)
                // Highlighted range runs from the first to the last digit
                val st = s.indexOfFirst { it.toString().toIntOrNull() != null }
                val ed = s.indexOfLast { it.toString().toIntOrNull() != null }
                // A detached fragment ends the whole job here, not just the current tick.
                val context = context ?: return@launch
                view?.findViewById<TextView>(R.id.matchOppositeSexTextTips)?.text =
                    SpanDateUtils.buildColoredSpan(s, st, ed, ThemeColors.primaryColor(context))

                // Waits three seconds between updates. Cancelling the job during this delay or at
                // ensureActive ends the loop.
                delay(3000)
            }
        }
    }

    open fun stopRandomPeopleCount() {
        // This only cancels the job. The handle stays set, and startRandomPeopleCount cancels it
        // again before replacing it.
        randomCountJob?.cancel()
    }

}
