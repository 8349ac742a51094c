package lib.common.auth.phone

import app.login.AuthResult
import app.mobauth.AuthError
import app.mobauth.TokenEmptyError
import app.mobauth.VerifyFailedError
import app.result.Result
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * Turns the SDK's JSON answers into one result: the token (600000), or a failure. The login page
 * being shown (600001) is only a step. The user's cancel is an AuthError, other codes a
 * VerifyFailedError.
 */
class AuthListenerAdapter(private val callback: AuthCallback) : TokenResultListener {
    override fun onTokenSuccess(ret: String) {
        val tokenRet = TokenRet.fromJson(ret) ?: return
        if (tokenRet.code != ResultCode.CODE_SUCCESS) return
        val token = tokenRet.token
        callback.onResult(
            if (token.isNullOrEmpty()) Result.Failure(TokenEmptyError()) else Result.Success(AuthResult(token))
        )
    }

    override fun onTokenFailed(ret: String) {
        val tokenRet = TokenRet.fromJson(ret)
        val code = tokenRet?.code
        callback.onResult(
            if (code == ResultCode.CODE_ERROR_USER_CANCEL) Result.Failure(AuthError(code, tokenRet?.msg))
            else Result.Failure(VerifyFailedError(code, tokenRet?.msg))
        )
    }
}
