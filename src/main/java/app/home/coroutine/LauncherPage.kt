/*
 * Runs the app's startup sequence behind a splash page. It checks privacy consent, initializes the
 * host and call session, handles an upgrade prompt, waits for attribution, loads remote config and
 * the WeChat SDK, then either auto-logs in or routes to registration. initApp stops at the first
 * stage that ends startup, and checkUpgrade and initAppConfig return true to signal that stop.
 * launchTime, set when the view is created, lets both exit routes keep the splash visible for at
 * least two seconds.
 */
package app.home.coroutine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.acl.AppGlobals
import app.acl.HostManager
import app.attribution.attributionWithTimeout
import app.route.ui.BaseFragment
import app.call.session.CallSessionManager
import app.chat.message.navigate
import app.chat.message.awaitRouteResult
import app.core.ViewIds
import app.crash.Analytics
import app.debug.DebugFlags
import app.login.LoginManager
import sdk.kit.base.nav.host.NavHostActivity
import app.util.LoginStorage
import app.util.ToggleState
import app.util.fetchConfig
import app.util.isPrivacyConfirmed
import app.util.loginFlow
import app.util.logInit
import app.util.showError
import app.util.showErrorMessage
import app.wechat.WeChatSdk
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.blankj.utilcode.util.AppUtils.exitApp
import dev.chrisbanes.insetter.applyInsetter
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LauncherPage : BaseFragment() {

    override val layoutId: Int = R.layout.launcher_main_v2

    /**
     * Stays -1 until onViewCreated; with -1, ensureMinimalSplashDisplay would compute a huge
     * elapsed time and skip the wait.
     */
    var launchTime = -1L

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        view.requireViewById<FrameLayout>(ViewIds.root).applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        view.requireViewById<TextView>(ViewIds.versionText).text = "V1.0.3"
        launchTime = System.currentTimeMillis()
        // Runs initApp in the fragment's lifecycle scope, so it is not started before the CREATED
        // state.
        lifecycleScope.launchWhenCreated {
            initApp()
        }
    }

    suspend fun initApp() {
        // If the activity is not a NavHostActivity, startup stops silently and the splash remains.
        val host = activity as? NavHostActivity ?: return
        logInit("6")
        val privacyKey = "privacy_show"
        // Consent counts if either the stored flag or isPrivacyConfirmed is true; without it the
        // app exits after a short delay.
        val privacyConfirmed = LoginStorage.getLoginStore().getBoolean(privacyKey, false)
            || isPrivacyConfirmed(routerHost)
        if (!privacyConfirmed) {
            logInit("7")
            delayExit()
            return
        }
        logInit("8")
        if (!HostManager.initHost(host)) {
            logInit("9")
            return
        }
        logInit("10+")
        CallSessionManager.getInstance().init(host)
        // A true result means an exit is scheduled or a forced upgrade page was opened, so startup
        // must not continue.
        if (checkUpgrade()) {
            return
        } else {
            logInit("15")
            (host as? MainActivity)?.initImSdk()
            if (initAppConfig()) {
                return
            } else {
                // 初始化微信
                AppGlobals.thirdPlatform?.wechat?.login?.appId?.let { id ->
                    if (DebugFlags.infoEnabled) Log.i("INIT", "wechat sdk initialized. id -> $id")
                    WeChatSdk.appId = id
                    WeChatSdk.init(host)
                    if (DebugFlags.debugEnabled) Log.d("WECHAT", "init wechat sdk")
                }
                if (DebugFlags.infoEnabled) Log.i("INIT", "app config initialized.")
                logInit("17")
                // When the last login check is false, auto-login is skipped and the user goes
                // straight to registration.
                if (!LoginManager.lastLoginCheck.value) {
                    fallbackToRegister("18+")
                    return
                }
                logInit("18")
                // 尝试自动登录
                LoginManager.getSid().let { sid ->
                    if (sid.isNullOrEmpty()) {
                        fallbackToRegister("18+")
                        return
                    }
                    logInit("19")
                    host.showLoading()
                    // The first lambda handles failure by showing the error and falling back to
                    // registration; the trailing lambda handles success.
                    host.loginFlow({
                        it.showError()
                        fallbackToRegister("19+")
                    }) {
                        autoLoginSuccess("19++")
                    }
                }
            }
        }
    }

    fun delayExit() {
        lifecycleScope.launchWhenResumed {
            logInit("-1")
            // The one-second pause gives any error message time to be seen before the process
            // exits.
            delay(1000)
            exitApp()
        }
    }

    /**
     * Example: if 700 ms have passed since startTime, it waits 1300 ms; if 2500 ms have passed, it
     * returns at once.
     */
    suspend fun ensureMinimalSplashDisplay(startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        val minimal = 2000L
        if (elapsed < minimal) {
            delay(minimal - elapsed)
        }
    }

    suspend fun autoLoginSuccess(id: String) {
        ensureMinimalSplashDisplay(launchTime)
        logInit(id)
        routerHost.navigate("/home")
        LoginManager.notifyLoginState(true)
        // Tracked on a separate Default-dispatcher scope rather than lifecycleScope, so leaving
        // this page does not cancel the event.
        CoroutineScope(Dispatchers.Default).launch {
            Analytics.trackEvent("auto_login", null)
        }
    }

    suspend fun fallbackToRegister(id: String) {
        ensureMinimalSplashDisplay(launchTime)
        logInit(id)
        routerHost.navigate("/register")
    }

    suspend fun initAppConfig(): Boolean {
        logInit("16")
        // 等待归因回调
        suspendCancellableCoroutine<String?> { callback ->
            val ctx = requireContext()
            // Startup suspends until the attribution callback resumes it with a value that is then
            // discarded; the first lambda supplies the current sid.
            attributionWithTimeout(ctx, {
                LoginManager.getSid()
            }, {
                if (DebugFlags.infoEnabled) Log.i("ATTRIBUTION", "on app attribution loaded. $it")
                callback.resume(it)
            })
        }
        // Only the first element of the pair is checked; a non-null value is treated as an error,
        // so its description is shown and the app exits.
        fetchConfig().toPair().first?.let {
            logInit("16+")
            showErrorMessage(it.description)
            delayExit()
            return true
        } ?: run {
            // The toggle is enabled only when deepState is exactly 1, and is disabled when
            // extraInfo is null.
            ToggleState.INSTANCE.setEnabled(AppGlobals.extraInfo?.deepState == 1)
        }
        return false
    }

    suspend fun checkUpgrade(): Boolean {
        logInit("13")
        // Status 1 offers an optional upgrade and status 2 a forced one; any other status, or no
        // host, skips this block.
        if (HostManager.lastHost?.status?.let { it == 1 || it == 2 } == true) {
            logInit("14")
            val isForced = HostManager.lastHost?.status?.let { it == 2 } == true
            val result = routerHost.awaitRouteResult<Boolean>("upgrade", callback = LikePageContext(isForced))
            when {
                // A forced upgrade that is declined or returns null ends the app.
                isForced && result != true -> {
                    logInit("14+")
                    delayExit()
                    return true
                }
                result == true -> {
                    // 跳转动作
                    val url = HostManager.lastHost?.landPageUrl
                    if (!url.isNullOrEmpty()) {
                        // After the landing page opens, a forced upgrade stops startup without
                        // exiting, while an optional one lets startup continue.
                        startActivity(Intent().apply {
                            this.action = Intent.ACTION_VIEW
                            this.data = Uri.parse(url)
                        })
                        if (isForced) {
                            return true
                        }
                    } else {
                        // An accepted upgrade with no landing URL ends the app, whether or not it
                        // was forced.
                        Log.e("INIT", "app land page is empty")
                        logInit("14+")
                        delayExit()
                        return true
                    }
                }
            }
        }
        // Reached when there is no upgrade or an optional upgrade was declined, so startup
        // proceeds.
        return false
    }
}
