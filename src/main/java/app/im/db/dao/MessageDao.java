/*
 * Declares the message-table operations on TMessage rows as Kotlin suspend functions. They cover
 * lookups by message id, local row id or sequence number, paging before and after a message,
 * per-type and per-status queries, counts, deletes, read marking and send-status updates.
 */
package app.im.db.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.im.domain.entity.MessageType;
import app.im.domain.entity.SendStatus;

import app.im.db.model.LocalMessage;
import pub.fury.im.db.result.UpsertResult;

import pub.fury.im.db.table.TMessage;

public interface MessageDao {
    Object countByStatus(long chatId, SendStatus status, Continuation<? super Integer> continuation);

    /**
     * Operations keyed by chatId plus messageId sit beside ones keyed by primaryId, the local row
     * id; both are plain longs, so the compiler cannot catch one passed for the other.
     */
    Object deleteMessage(long chatId, long messageId, Continuation<? super Unit> continuation);

    Object getFirstMessage(long chatId, long messageId, Continuation<? super TMessage> continuation);

    Object getLastMessage(long chatId, Continuation<? super TMessage> continuation);

    Object getLocalMessage(long chatId, long messageId, Continuation<? super LocalMessage> continuation);

    Object getMessageById(long messageId, Continuation<? super TMessage> continuation);

    Object getMessageCount(long chatId, Continuation<? super Integer> continuation);

    Object getMessageInChat(long chatId, long messageId, Continuation<? super TMessage> continuation);

    Object getMessagesAfter(long chatId, long messageId, int limit, Continuation<? super List<? extends TMessage>> continuation);

    Object getMessagesBefore(long chatId, long messageId, int limit, Continuation<? super List<? extends TMessage>> continuation);

    Object getMessagesByType(long chatId, MessageType type, int limit, Continuation<? super List<? extends TMessage>> continuation);

    Object getMessagesPage(long chatId, int page, int pageSize, Continuation<? super List<? extends TMessage>> continuation);

    Object getUnreadMessageCount(long chatId, Continuation<? super Integer> continuation);

    /**
     * This overload addresses the message by chatId and messageId, while the overload taking a
     * single primaryId addresses the local row, so the argument count decides which key is used.
     */
    Object updateSendStatus(long chatId, long messageId, SendStatus status, Continuation<? super Integer> continuation);

    Object upsertMessage(TMessage message, Continuation<? super UpsertResult> continuation);

    /** The message with this local row id in the chat. */
    Object findMessageInChat(long primaryId, long chatId, Continuation<? super TMessage> continuation);

    /**
     * Takes primaryId first and chatId second, the reverse of getLocalMessage and
     * getMessageInChat; swapping the two long arguments still compiles.
     */
    Object findLocalMessage(long primaryId, long chatId, Continuation<? super LocalMessage> continuation);

    Object getMessageBySeq(long chatId, long seq, Continuation<? super TMessage> continuation);

    Object deleteById(long primaryId, Continuation<? super Integer> continuation);

    Object deleteMessagesInChat(long chatId, Continuation<? super Integer> continuation);

    Object markAllMessagesRead(long chatId, Continuation<? super Integer> continuation);

    /** Send status of the message with this local row id. */
    Object updateSendStatus(long primaryId, SendStatus status, Continuation<? super Integer> continuation);

    /**
     * Addresses the message by chat and sequence number, a third key beside messageId and
     * primaryId, as getMessageBySeq does.
     */
    Object updateSendStatusBySeq(long chatId, long seq, SendStatus status, Continuation<? super Integer> continuation);
}
