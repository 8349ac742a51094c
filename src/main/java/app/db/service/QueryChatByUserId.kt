/*
 * Finds one chat by user ID and completes it with fillChat.
 */
package app.db.service

import app.im.domain.entity.Chat

/**
 * 按用户 ID 查询单个对话并回填完整属性。
 */
suspend fun ChatService.queryChatByUserId(userId: Long): Chat? {
    // If no row matches, null is returned and fillChat never runs.
    val chat = chatDao.getChatByUserId(userId) ?: return null
    return chat.fillChat()
}
