package app.db.service

import app.db.model.ChatBasicInfo
import pub.fury.im.db.result.UpsertResult

/**
 * 逐个更新或插入对话基础信息到数据库。
 *
 * @param chatInfoList 要更新或插入的对话基础信息列表
 * @return 每个 chatInfo 对应的 UpsertResult 列表
 */
suspend fun ChatService.upsertChatBasicInfoList(chatInfoList: List<ChatBasicInfo>): List<UpsertResult> {
    // Each item makes its own DAO call, and the results keep the input order.
    return chatInfoList.map { chatInfo ->
        chatDao.upsertChat(chatInfo)
    }
}
