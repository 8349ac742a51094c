package app.wechat

import app.result.Result
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import core.error.ApiError

/**
 * WeChat sign-in through the open SDK set up by [WeChatSdk]: [login] sends the auth request and
 * keeps the callback; the WeChat entry activity hands the answer to [onResp], which gives the
 * callback the SendAuth.Resp (its code goes to the backend) or the failure.
 */
object WeChatHelper {

    private var pending: ((Result<Any?>) -> Unit)? = null

    /** Whether the WeChat app is on this device (the SDK was set up and sees it). */
    @JvmStatic
    fun isInstalled(): Boolean = WeChatSdk.api?.isWXAppInstalled == true

    @JvmStatic
    fun login(callback: (Result<Any?>) -> Unit) {
        val api = WeChatSdk.api
        if (api == null || !api.isWXAppInstalled) {
            callback(Result.Failure(ApiError("WeChat is not installed")))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login_" + System.currentTimeMillis()
        pending = callback
        if (!api.sendReq(req)) {
            pending = null
            callback(Result.Failure(ApiError("WeChat auth request was not sent")))
        }
    }

    /** The answer WeChat sends back to the entry activity; only auth answers are taken. */
    @JvmStatic
    fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp) return
        val callback = pending ?: return
        pending = null
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && !resp.code.isNullOrEmpty()) {
            callback(Result.Success(resp))
        } else {
            callback(Result.Failure(ApiError(resp.errStr ?: if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) "用户取消" else "微信授权失败(${resp.errCode})")))
        }
    }
}
