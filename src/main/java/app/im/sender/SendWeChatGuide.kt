package app.im.sender

import androidx.fragment.app.Fragment
import app.R
import app.chat.repo.ContentBuilder
import app.im.chat.message.sendContent
import app.im.domain.entity.Chat
import app.result.Result
import pb.Session

/**
 * Sends the WeChat guide to the peer of conversation: a message inviting them to exchange WeChat
 * ids (the chat page's wxFab). The callback gets the send result once the send finishes.
 */
suspend fun Fragment.sendWeChatGuide(
    conversation: Chat,
    callback: ((Result<*>) -> Unit)?
) {
    val guide = getString(R.string.chat_wechat_guide)
    val content: Session.Chat2MessageContent = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_ExchangeWechatGuide.newBuilder().run {
            text = guide
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}
