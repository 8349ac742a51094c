package app.im.sender

import app.ComponentLocator
import app.im.domain.entity.Chat
import app.im.chat.message.sendContent
import app.chat.repo.ContentBuilder
import app.result.Result
import pb.Session

/**
 * Asks the peer of conversation to exchange WeChat ids, offering wechat. Built like
 * sendChangeLocationReq: the callback gets the send result once the send finishes.
 */
suspend fun sendWeChatReq(
    conversation: Chat,
    wechat: String,
    callback: ((Result<*>) -> Unit)?
) {
    val content: Session.Chat2MessageContent = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_ExchangeWechat.newBuilder().run {
            status = Session.Chat2ExchangeWechatStatus.Chat2ExchangeWechatStatus_Normal
            setWechat(wechat)
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}

/**
 * Answers the exchange request message requestMessageId with this user's id wechat; the answer
 * carries the id the request offered too, which one's own answer row shows.
 */
suspend fun sendWeChatResp(
    conversation: Chat,
    wechat: String,
    requestMessageId: Long,
    callback: ((Result<*>) -> Unit)?
) {
    val request = ComponentLocator.AppComponents.messageRepo().fetchMessage(requestMessageId).valueOrNull
    val content: Session.Chat2MessageContent = ContentBuilder.INSTANCE.buildChatContent {
        Session.Chat2CT_ExchangeWechatResponse.newBuilder().run {
            // Links this reply to the request message it answers.
            this.requestMessageId = requestMessageId
            requestWechat = request?.content?.exchangeWechat?.wechat.orEmpty()
            responseWechat = wechat
            build()
        }
    }
    val result = conversation.sendContent(content)
    callback?.invoke(result)
}
