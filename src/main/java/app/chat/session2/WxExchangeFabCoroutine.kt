/*
 * After two seconds, queries this session's exchange and exchange-guide messages for the current
 * user. The wx button fades in over 300 ms only when no such message exists, magaEnabled is not
 * true, the peer is not VIP and getGender() returns 2.
 */
package app.chat.session2

import android.widget.Button
import app.acl.AppGlobals
import app.core.ViewIds
import app.login.LoginManager
import app.chat.message.fadeIn
import kotlinx.coroutines.delay
import pb.Conversation

suspend fun wxExchangeFabStatus(page: ChatSessionPage) {
    delay(2000L)
    val messages = page.getSessionState().queryMessagesByTypes(
            page.getSessionId(),
            arrayOf(Conversation.ChatMessageType.CMT_ExchangeWexin, Conversation.ChatMessageType.CMT_ExchangeWexinGuide),
            reversed = true,
            uid = LoginManager.instance.getUid()!!
    )
    if (messages.isEmpty() && AppGlobals.extraInfo?.magaEnabled != true) {
        val peer = page.session() as Conversation.Chat
        if (!peer.user.isVip && LoginManager.instance.getGender() == 2) {
            page.findViewById<Button>(ViewIds.wxFab)?.fadeIn(300L)
        }
    }
}
