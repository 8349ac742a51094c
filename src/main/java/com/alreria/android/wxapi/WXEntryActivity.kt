package com.alreria.android.wxapi

import android.app.Activity
import android.os.Bundle
import app.wechat.WeChatHelper
import app.wechat.WeChatSdk
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Where WeChat answers the app (the open SDK sends its answers to <package>.wxapi.WXEntryActivity):
 * the SDK reads the answer from the intent and hands it to [WeChatHelper.onResp]; the activity
 * shows nothing and finishes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatSdk.api?.handleIntent(intent, this)
        finish()
    }

    // The app sends requests to WeChat; it takes none from it.
    override fun onReq(req: BaseReq) = Unit

    override fun onResp(resp: BaseResp) = WeChatHelper.onResp(resp)
}
