package app.db.service

import app.im.domain.entity.Message

/**
 * 用消息的 ID 与发送时间更新其所属对话的最后消息信息。
 *
 * @param message 触发更新的消息对象
 */
suspend fun ChatService.updateLastMessage(message: Message) {
    // The chat is located through message.chatId, so that field must be set.
    chatDao.updateChatState(message.chatId, message.id, message.sendTime * 1000)
}
