/*
 * Suspends until the phone-auth helper reports a login result, turning its listener callback into
 * a coroutine resume through AuthCallback.
 */
package app.login

import android.content.Context
import app.result.Result
import lib.common.auth.phone.AuthCallback
import lib.common.auth.phone.AuthListenerAdapter
import lib.common.auth.phone.PhoneAuthHolder
import kotlinx.coroutines.suspendCancellableCoroutine

/* 快速登录认证 */
suspend fun mobAuthQuick(context: Context): Result<AuthResult> {
    return suspendCancellableCoroutine {
        val callback = AuthCallback(it)
        PhoneAuthHolder.authHelper.setAuthListener(AuthListenerAdapter(callback))
        // Called after the listener is set, so the result can reach this continuation.
        PhoneAuthHolder.authHelper.getLoginToken(context, 30000)
    }
}
