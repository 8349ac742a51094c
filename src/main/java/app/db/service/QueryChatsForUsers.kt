/*
 * Loads chats for several user IDs and fills each with the caller's profile for that chat's user.
 */
package app.db.service

import app.im.domain.entity.Chat
import app.im.domain.entity.UserProfile

/**
 * 根据用户 ID 批量查询对话，并为每个对话回填传入的对应用户资料（可能为 null）。
 */
suspend fun ChatService.queryChatForUsers(
    userIds: List<Long>,
    users: Map<Long, UserProfile>
): List<Chat> {
    val chats = chatDao.getChatsByUserIds(userIds)
    return chats.map { chat ->
        val user = users[chat.userId]
        // Users missing from the map pass null to fillChat.
        chat.fillChat(user)
    }
}
