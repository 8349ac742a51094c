package app.chat.wantchat

import app.chat.ui.NewVipUserListResp
import app.chat.ui.VipUserApi

/**
 * The token comes from runRequest and may be null.
 */
suspend fun doRealLoadRequest(token: String?): NewVipUserListResp =
    VipUserApi.getApi().fetchLatestBoyVip(token)
