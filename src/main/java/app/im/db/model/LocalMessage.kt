package app.im.db.model

import app.im.domain.entity.SendStatus

/** The local state of a stored message: its row, ids, send state and whether it was read. */
data class LocalMessage(
    val primaryId: Long,
    val chatId: Long,
    val messageId: Long,
    val seq: Long,
    val state: SendStatus,
    val isRead: Boolean,
)
