package app.core.party

import pb.Conversation

/**
 * Messages of a party read from the server: lastId is the newest message id known, range the ids
 * the messages span (empty when none came), targetId the message the list should scroll to.
 */
data class SyncResult(
    val lastId: Long,
    val range: LongRange,
    val messages: List<Conversation.ChatMessage>,
    val targetId: Long?,
)
