/*
 * Declares the chat-table operations the IM layer calls on TChat rows. They cover lookups by chat
 * id, partner user id or id lists, paged and limited listings, summaries and previews, and writes
 * for pinning, unread counts, last-message state, deletes and upserts.
 */
package app.im.db.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.db.model.ChatBasicInfo;
import app.im.db.model.ChatSummary;
import pub.fury.im.db.result.UpsertResult;

import pub.fury.im.db.table.TChat;

public interface ChatDao {
    /**
     * Every method here is a Kotlin suspend function seen from Java: it takes a trailing
     * Continuation and returns Object. That Object is the declared result when the call completes
     * at once, or the coroutine suspension marker when it suspends, so Java callers must drive it
     * from a coroutine.
     */
    Object buildChatItems(List<TChat> chats, Continuation<? super List<? extends UpsertResult>> continuation);

    Object deleteChat(long chatId, Continuation<? super Unit> continuation);

    Object getChat(long chatId, Continuation<? super TChat> continuation);

    Object getChatByUserId(long userId, Continuation<? super TChat> continuation);

    Object getChatPreview(long chatId, int count, Continuation<? super ChatSummary> continuation);

    Object getChatSummary(long chatId, Continuation<? super ChatSummary> continuation);

    Object getChatSummaryByUserId(long userId, Continuation<? super ChatSummary> continuation);

    Object getChatsByIds(List<Long> chatIds, Continuation<? super List<TChat>> continuation);

    Object getChatsByIdsLimited(List<Long> chatIds, int limit, Continuation<? super List<TChat>> continuation);

    Object getChatsPage(int page, int pageSize, Continuation<? super List<TChat>> continuation);

    Object getLatestChat(Continuation<? super TChat> continuation);

    Object getUnreadCount(Continuation<? super Integer> continuation);

    Object setChatPinned(long chatId, boolean pinned, Continuation<? super Unit> continuation);

    Object updateChatState(long chatId, long messageId, long time, Continuation<? super Unit> continuation);

    /**
     * Returns one UpsertResult for the single update, while buildChatItems returns a list of them
     * for a list of chats.
     */
    Object upsertChat(ChatBasicInfo update, Continuation<? super UpsertResult> continuation);

    /** The chats with these partners, in the given order (users without a chat are left out). */
    Object getChatsByUserIds(List<Long> userIds, Continuation<? super List<TChat>> continuation);

    /** Chats whose partner is not among userIds, at most limit, pinned and newest first. */
    Object getChatsNotIn(List<Long> userIds, int limit, Continuation<? super List<TChat>> continuation);

    Object setUnreadCount(long chatId, int unreadCount, Continuation<? super Integer> continuation);
}
