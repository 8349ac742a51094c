package app.mobauth

import android.content.Context
import app.result.Result
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.common.auth.phone.PhoneAuthHolder
import kotlin.coroutines.resume

/**
 * The one-tap number auth: [init] sets up the SDK with the app's secret and the look of its login
 * page; [request] asks whether this device can get a token for the given type (the environment
 * check), after which mobAuthQuick fetches the token itself.
 */
object MobAuthHelper {

    @JvmStatic
    fun init(context: Context, secret: String, config: AuthUIConfig) {
        val helper = PhoneNumberAuthHelper.getInstance(context, null)
        helper.setAuthSDKInfo(secret)
        helper.setAuthUIConfig(config)
        PhoneAuthHolder.authHelper = helper
    }

    /** Success when the SDK is set up and the environment check passes; else an InitError. */
    suspend fun request(type: MobAuthType): Result<Unit> {
        val helper = PhoneAuthHolder.helperOrNull
            ?: return Result.Failure(InitError(IllegalStateException("number auth is not initialised")))
        return suspendCancellableCoroutine { cont ->
            helper.setAuthListener(object : TokenResultListener {
                override fun onTokenSuccess(ret: String) {
                    if (TokenRet.fromJson(ret)?.code == ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS && cont.isActive) {
                        cont.resume(Result.Success(Unit))
                    }
                }

                override fun onTokenFailed(ret: String) {
                    val token = TokenRet.fromJson(ret)
                    if (cont.isActive) {
                        cont.resume(Result.Failure(InitError(IllegalStateException("${token?.code}: ${token?.msg}"))))
                    }
                }
            })
            helper.checkEnvAvailable(type.serviceType)
        }
    }
}
