package app.db.service

import app.im.domain.entity.Chat

/**
 * 分页获取对话列表，自动回填用户等属性。
 *
 * @param offset 偏移量
 * @param limit 每页数量
 * @return 完整 Chat 对象列表
 */
suspend fun ChatService.queryChatList(offset: Int, limit: Int): List<Chat> {
    // fillChat runs separately for every chat row in the requested page.
    val chats = chatDao.getChatsPage(offset / limit.coerceAtLeast(1), limit)
    return chats.map { it.fillChat() }
}
