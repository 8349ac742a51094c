package app.login

import android.util.Log
import app.crash.Analytics
import app.crash.LoginType
import app.error.CodeException
import app.result.Result
import app.util.LoginReport
import app.util.ReportTypeMapper
import app.util.createCoroutineScope
import app.util.delay
import app.util.launchInScope
import app.util.loginFlow
import app.util.showErrorToast
import app.util.showToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import m0.a.q0_2

/**
 * Completes a WeChat login from an auth result: exchanges the code with the server, then either
 * routes home and reports the login, or shows the failure.
 */
class MobileLoginWxLoginAction(
    private val page: ManualDismissAction,
    private val authResult: Result<Any?>
) {
    suspend fun execute() {
        if (authResult is Result.Success) {
            // A successful auth result must carry a SendAuth.Resp; any other payload throws
            // ClassCastException here.
            val resp = authResult.data as SendAuth.Resp
            if (BuildConfig.DEBUG) {
                Log.v("WECHAT", "授权成功，" + "code=" + resp.code)
            }
        }

        val loginResult = authResult.suspendMap { data ->
            val resp = data as SendAuth.Resp
            LoginManager.instance.loginWithWechat(resp.code, page.scope.sex.value)
        }

        if (loginResult is Result.Success) {
            val lifecycleOwner = page.scope.activity
            // With no activity attached, a successful login silently skips routing home and all
            // reporting.
            if (lifecycleOwner != null) {
                val router = MobileLoginPage.getRouter(page.scope)
                (lifecycleOwner as CallViewModel).loginFlow(
                    onError = { error ->
                        showErrorToast(error)
                    },
                    indicator = {
                        delay(100)
                        val router = MobileLoginPage.getRouter(page.scope)
                        router.openRoute("/home")

                        LoginManager.instance.notifyLoginState(true)
                        Analytics.track("af_login",
                            ReportTypeMapper(
                                loginType = LoginType.WeChat
                            )
                        )

                        val scope = createCoroutineScope(q0_2.a)

                        scope.launchInScope(
                            loginParams = LoginReport(loginType = LoginType.WeChat)
                        )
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
                showToast(msg)
            } else {
                LoginManager.instance.handleAuthError(error)
            }
        }
    }
}
