/*
 * Completes a WeChat sign-in started from the register dialog. The authorization code from
 * SendAuth.Resp is sent with the dialog's chosen sex to LoginManager.loginWithWechat. A success
 * runs the activity's loginFlow, which then opens /home, marks the user logged in and records the
 * login. A CodeException failure becomes a toast with its code and detail, and any other failure
 * goes to handleAuthError. All state comes from page.dialog and the authResult passed in.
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

class RegisterWxLoginAction(
    private val page: DialogLaunchAction,
    private val authResult: Result<Any?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; execute runs on the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // Logs the code only in DEBUG builds; a success whose data is not a SendAuth.Resp throws
        // ClassCastException.
        if (authResult is Result.Success) {
            val resp = authResult.data as SendAuth.Resp
            if (BuildConfig.DEBUG) {
                Log.v("WECHAT", "授权成功，" + "code=" + resp.code)
            }
        }

        val loginResult = authResult.flatMap { data ->
            val resp = data as SendAuth.Resp
            // Sex is taken from the dialog at the moment login runs, not when the action was
            // built.
            LoginManager.instance.loginWithWechat(resp.code, page.dialog.sex)
        }

        // Without an activity, a successful server login ends here, with no navigation and no
        // analytics.
        if (loginResult is Result.Success) {
            val lifecycleOwner = page.dialog.activity
            if (lifecycleOwner != null) {
                // onDone waits 100 ms, navigates to /home, notifies the logged-in state and logs
                // af_login with the WeChat type. It then launches LoginReport.reportLogin on a new
                // Default-dispatcher scope, apart from the callback.
                val router = page.dialog.router
                (lifecycleOwner as NavHostActivity).loginFlow(
                    onError = { error ->
                        showError(error)
                    },
                    onDone = {
                        delay(100)
                        val router = page.dialog.router
                        router.navigate("/home")

                        LoginManager.instance.notifyLoginState(true)

                        val actualType = LoginType.WeChat
                        Analytics.logEvent("af_login",
                            ReportTypeMapper(
                                actualType
                            )
                        )
                        val scope = createCoroutineScope(Dispatchers.Default)

                        scope.launchInScope { LoginReport.reportLogin(actualType) }
                    }
                )
            }
        }

        // Only a failure reaches here; a success with no activity matches neither branch.
        if (loginResult is Result.Failure) {
            val error = loginResult.error
            // A CodeException shows its code and detail in a toast; every other error goes to
            // handleAuthError.
            if (error is CodeException) {
                val msg = "微信授权事务异常 ${error.code} : ${error.detail}"
                // The toast uses the dialog's context rather than the activity, so it shows even
                // when the activity is null.
                page.dialog.context.showToast(msg)
            } else {
                LoginManager.instance.handleAuthError(error)
            }
        }
    }
}
