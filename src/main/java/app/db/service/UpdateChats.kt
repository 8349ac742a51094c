/*
 * Passes every chat's user to filterValidUsers, then maps the chats in ascending updateTime order
 * to TChat rows and returns the DAO's buildChatItems result.
 */
package app.db.service

import app.im.domain.entity.Chat
import pub.fury.im.db.table.TChat
import pub.fury.im.db.table.TLockInfo

/**
 * 批量同步对话列表：先同步对话的用户资料，再按更新时间从旧到新排序后写入数据库。
 *
 * @param chats 待更新的 Chat 列表
 * @return 数据库写入的结果
 */
suspend fun ChatService.updateChats(
    chats: List<Chat>
) = run {
    // 批量同步用户资料
    val users = chats.map { it.user }
    userService.filterValidUsers(users)

    // 按 updateTime 从旧到新排序
    val sorted = chats.sortedBy { it.updateTime }

    // 同步所有 Chat 数据到数据库
    sorted.map { chat ->
        TChat(
            chatId = chat.chatId,
            userId = chat.user.userId,
            type = chat.type,
            lastMessageId = chat.lastMessage?.id ?: 0L,
            unreadCount = chat.unreadCount,
            chatLock = chat.chatInfo?.let {
                // A chat without chatInfo stores a null lock.
                TLockInfo(it.isLocked, it.lockType, it.lockMessage)
            },
            isPin = chat.isPin,
            isHide = chat.isHide,
            updateTime = if (chat.updateTime > 0) {
                chat.updateTime
            } else {
                // When updateTime is not positive, sendTime is multiplied by 1000, so 1700 becomes
                // 1700000; with no last message the original updateTime stays.
                chat.lastMessage?.sendTime?.times(1000) ?: chat.updateTime
            },
        )
    }.let { chatDao.buildChatItems(it) }
}
