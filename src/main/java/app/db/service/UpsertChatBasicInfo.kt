package app.db.service

import app.db.model.ChatBasicInfo
import pub.fury.im.db.result.UpsertResult

/**
 * 更新或插入单个对话的基础信息。
 *
 * @param chatInfo 要更新或插入的对话基础信息
 * @return DAO 层返回的 UpsertResult
 */
suspend fun ChatService.upsertChatBasicInfo(chatInfo: ChatBasicInfo): UpsertResult {
    // The DAO's UpsertResult is returned unchanged, with no further handling here.
    return chatDao.upsertChat(chatInfo)
}
