/*
 * Finishes a WeChat sign-in once the SDK's authorization result arrives. The SendAuth.Resp code
 * and the page's chosen sex go to LoginManager.loginWithWechat. On success, the activity's
 * loginFlow runs and its onDone step opens /home and records the login. On failure, the error is
 * shown as a toast or passed to handleAuthError. The class is itself a suspend function of a
 * CoroutineScope, so it can be launched directly.
 */
package app.login

import android.util.Log
import app.crash.Analytics
import app.crash.LoginType
import app.error.CodeException
import app.result.Result
import app.util.LoginReport
import app.util.showError
import app.util.ReportTypeMapper
import com.alreria.android.BuildConfig
import kotlinx.coroutines.Dispatchers
import sdk.kit.base.nav.host.NavHostActivity
import app.util.createCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.util.launchInScope
import app.util.loginFlow
import app.util.showToast
import com.tencent.mm.opensdk.modelmsg.SendAuth

class MobileLoginWxLoginAction(
    private val page: ScopeLaunchAction,
    private val authResult: Result<Any?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; all work runs in execute on the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // The authorization code is logged only in DEBUG builds.
        if (authResult is Result.Success) {
            val resp = authResult.data as SendAuth.Resp
            if (BuildConfig.DEBUG) {
                Log.v("WECHAT", "授权成功，" + "code=" + resp.code)
            }
        }

        val loginResult = authResult.flatMap { data ->
            val resp = data as SendAuth.Resp
            // Success data is cast to SendAuth.Resp; a success holding any other type throws
            // ClassCastException here and at the debug cast above.
            LoginManager.instance.loginWithWechat(resp.code, page.scope.sex)
        }

        // A server success does nothing more when the page has no activity; when it does have one,
        // it must be a NavHostActivity for the cast below.
        if (loginResult is Result.Success) {
            val lifecycleOwner = page.scope.activity
            if (lifecycleOwner != null) {
                // onDone waits 100 ms, navigates to /home, marks the user logged in and logs
                // af_login. It then reports the login on a new Default-dispatcher scope, so the
                // report runs apart from this callback.
                val router = page.scope.router
                (lifecycleOwner as NavHostActivity).loginFlow(
                    onError = { error ->
                        showError(error)
                    },
                    onDone = {
                        delay(100)
                        val router = page.scope.router
                        router.navigate("/home")

                        LoginManager.instance.notifyLoginState(true)
                        Analytics.logEvent("af_login",
                            ReportTypeMapper(LoginType.WeChat)
                        )

                        val scope = createCoroutineScope(Dispatchers.Default)

                        scope.launchInScope { LoginReport.reportLogin(LoginType.WeChat) }
                    }
                )
            }
        }

        if (loginResult is Result.Failure) {
            val error = loginResult.error
            // A CodeException shows its code and detail in a toast; every other error goes to
            // handleAuthError.
            if (error is CodeException) {
                val msg = "微信授权事务异常 ${error.code} : ${error.detail}"
                // The toast uses the page's context, so it needs no activity, unlike the success
                // path.
                page.scope.context.showToast(msg)
            } else {
                LoginManager.instance.handleAuthError(error)
            }
        }
    }
}
