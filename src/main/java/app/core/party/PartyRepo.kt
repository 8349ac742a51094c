package app.core.party

import android.util.Log
import app.chat.im.rpc.RpcRequest
import app.chat.message.list.PartyApi
import app.chat.message.runRequest
import app.debug.DebugFlags
import app.party.error.SessionError
import app.party.model.PartyItem
import app.result.Result
import app.ui.live.room.RoomManager
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import java.util.concurrent.ConcurrentHashMap
import pb.Conversation
import pb.Group
import sdk.kit.im.IMSdk

/**
 * The party rooms as this client knows them: the rooms (saveItem) and the messages read from each,
 * kept in message id order. Entering, sending and reading go over IM; the room list over HTTP.
 */
class PartyRepo {
    private val items = ConcurrentHashMap<Long, PartyItem>()
    private val messages = ConcurrentHashMap<Long, List<Conversation.ChatMessage>>()

    /** Takes the seat in partyId (RoomManager keeps it across IM reconnects). */
    suspend fun reportEnter(partyId: Long): Result<Group.PartyEnterResponse> = RoomManager.enter(partyId)

    fun saveItem(item: PartyItem, tag: String) {
        if (DebugFlags.verbose) Log.v("PartyRepo", "$tag: save party ${item.partyId} last message ${item.lastMessageId}")
        items[item.partyId] = item
    }

    fun itemOf(partyId: Long): PartyItem? = items[partyId]

    /** The newest message id the server reported for partyId, or null before it said any. */
    fun lastMessageIdOf(partyId: Long): Long? = items[partyId]?.lastMessageId

    /** The room as the party list shows it now; a room no longer listed is closed (SessionError). */
    suspend fun fetchPartyDetail(partyId: Long): Result<PartyItem> {
        val result = runRequest { sid -> PartyApi.getApi().getPartyList(sid) }
        if (result !is Result.Success) return result as Result.Failure
        val item = result.value.partyList?.firstOrNull { it.partyId == partyId }
            ?: return Result.Failure(SessionError("群聊已关闭"))
        return Result.Success(item.copy(lastMessageId = maxOf(item.lastMessageId, lastMessageIdOf(partyId) ?: 0L)))
    }

    /** Sends a message request (a new message or a recall) to the party. */
    suspend fun sendPartyRequest(
        partyId: Long,
        request: RpcRequest<Group.PartyMessageSendRequest>
    ): Result<Group.PartyMessageSendResponse> {
        val result = IMSdk.messenger().request<Group.PartyMessageSendResponse>(request)
        if (DebugFlags.verbose && result is Result.Success) Log.v("PartyRepo", "sent to party $partyId: ${result.value.messageId}")
        return result
    }

    /**
     * Reads a page of partyId's messages: the newest page, or with history the page before the
     * oldest message held. The messages read are kept (see messagesOf).
     */
    suspend fun fetchMessages(partyId: Long, history: Boolean): Result<Group.PartyMessageListResponse> {
        val before = if (history) messagesOf(partyId).firstOrNull()?.messageId ?: 0L else 0L
        val request = RequestBuilder<Group.PartyMessageListRequest>().run {
            body = Group.PartyMessageListRequest.newBuilder().setPartyId(partyId).setLastMessageId(before).setNum(PAGE_SIZE).build()
            type = Group.PartyMessageListRequest::class.java.packageTypeOf().number
            build()
        }
        val result = IMSdk.messenger().request<Group.PartyMessageListResponse>(request)
        if (result is Result.Success) {
            keep(partyId, result.value.chatMessageListList)
            val last = maxOf(result.value.lastMessageId, result.value.chatMessageListList.lastOrNull()?.messageId ?: 0L)
            val item = items[partyId]
            if (item != null && last > item.lastMessageId) items[partyId] = item.copy(lastMessageId = last)
        }
        return result
    }

    /** The messages of partyId read so far, oldest first. */
    fun messagesOf(partyId: Long): List<Conversation.ChatMessage> = messages[partyId] ?: emptyList()

    /** The image messages of partyId read so far, oldest first (the gallery pages through them). */
    fun imageMessagesOf(partyId: Long): ArrayList<Conversation.ChatMessage> =
        messagesOf(partyId).filterTo(ArrayList()) { it.hasContent() && it.content.hasImage() }

    /** Adds messages to partyId's (a message read again replaces the one held). */
    fun keep(partyId: Long, list: List<Conversation.ChatMessage>) {
        if (list.isEmpty()) return
        messages.compute(partyId) { _, old ->
            val byId = LinkedHashMap<Long, Conversation.ChatMessage>()
            old?.forEach { byId[it.messageId] = it }
            list.forEach { byId[it.messageId] = it }
            byId.values.sortedBy { it.messageId }
        }
    }

    /** Replaces message messageId of partyId by its recalled form. */
    fun recallMessage(partyId: Long, messageId: Long, recalled: Conversation.ChatMessage) {
        messages.computeIfPresent(partyId) { _, old -> old.map { if (it.messageId == messageId) recalled else it } }
    }

    companion object {
        /** Messages a page holds. */
        const val PAGE_SIZE = 20
    }
}
