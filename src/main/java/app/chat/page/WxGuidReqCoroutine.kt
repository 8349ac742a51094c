/*
 * Suspend call passing the owner fragment's router host and chat to
 * ExWeChatDialog.requestExWeChat.
 */
package app.chat.page

import app.session.location.ExWeChatDialog

class WxGuidReqCoroutine(private val owner: ChatMsgListFragment) {
    suspend operator fun invoke() {
        val router = ChatMsgListFragment.getMsgStore(owner)
        val chat = owner.chat
        ExWeChatDialog.requestExWeChat(router, chat)
    }
}
