package app.chat.page

import android.widget.Button
import app.acl.AppGlobals
import app.chat.message.fadeIn
import app.result.Result
import app.core.ViewIds
import app.ComponentLocator.AppComponents
import app.im.domain.entity.MessageType
import app.login.LoginManager
import kotlinx.coroutines.delay

/**
 * After 2 s, fades in wxFab only if no WeChat guide was sent in the chat yet, magaEnabled isn't
 * true, the peer isn't a VIP and getGender() returns 2.
 */
suspend fun checkWeChatFabStatus(sessionPage: Chat2SessionPage) {
    delay(2000)
    val contain = AppComponents.messageRepo()
        .findMessagesInChatByType(sessionPage.sessionId, MessageType.ExchangeWechatGuide, 1).map { it.isEmpty() }
    if (contain is Result.Success && contain.data) {
        // A null extraInfo counts as not enabled.
        if (AppGlobals.extraInfo?.magaEnabled != true) {
            if (sessionPage.requireSession().user.isVip.not()) {
                if (LoginManager.getGender() == 2) {
                    (sessionPage.findViewCached(app.core.ViewIds.wxFab) as Button?)
                        ?.fadeIn(300)
                }
            }
        }
    }
}
