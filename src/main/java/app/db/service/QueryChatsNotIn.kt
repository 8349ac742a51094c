package app.db.service

import app.im.domain.entity.Chat

/**
 * 获取不在指定用户 ID 列表中的对话，自动回填完整属性。
 *
 * @param userIds 要排除的用户 ID 列表
 * @param limit 查询数量上限
 */
suspend fun ChatService.queryChatsNotIn(userIds: List<Long>, limit: Int): List<Chat> {
    // fillChat runs once per returned row, so results never exceed the DAO's limit.
    val chats = chatDao.getChatsNotIn(userIds, limit)
    return chats.map { it.fillChat() }
}
