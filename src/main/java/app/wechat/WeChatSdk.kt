package app.wechat

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat open SDK of the app: the splash page sets [appId] from the remote config
 * (third_platform.wechat.login.app_id) and calls [init], which registers the app with WeChat.
 * Login and payment go through [api].
 */
object WeChatSdk {

    @JvmStatic
    var appId: String = ""

    @JvmStatic
    var api: IWXAPI? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        val wx = WXAPIFactory.createWXAPI(context.applicationContext, appId, true)
        wx.registerApp(appId)
        api = wx
    }
}
