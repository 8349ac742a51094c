package app.party.model

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.message.buildPartyMessageRequest
import app.chat.message.list.PartyApi
import app.chat.message.list.RedPacketInfo
import app.chat.message.list.PartySyncAfterSendTask
import app.chat.message.list.RefreshPartyDetailTask
import app.chat.message.list.ReportEnterPartyTask
import app.chat.message.list.SendImageTask
import app.chat.message.list.leavePartySuspend
import app.chat.message.partyMessageSource
import app.chat.message.runRequest
import app.chat.session.MessageListState
import app.core.party.PartyRepo
import app.core.party.SyncResult
import app.debug.DebugFlags
import app.party.error.SessionError
import app.login.UserSession
import app.result.Result
import app.ui.live.room.RoomManager
import kotlinx.coroutines.launch
import pb.Conversation
import pb.Group

/**
 * The party rooms of the activity: finding one to enter, the open room's messages (sessionState),
 * sending to it, and leaving it.
 */
open class PartySessionViewModel : ViewModel() {

    private val repo = PartyRepo()

    /** The room the party page shows (0 before loadSession). */
    var partyId: Long = 0L
        private set

    /** The messages of the open room as the list shows them. */
    val sessionState = MutableLiveData<MessageListState>()

    /** Set when the open room cannot go on (closed, or the user was banned from it): the page leaves. */
    val sessionClosed = MutableLiveData<SessionError?>()

    /** Older messages remain before the oldest held. */
    private var history = false

    fun repo(): PartyRepo = repo

    /** The party partyId from the party list, or null when it is closed (no longer listed). */
    suspend fun findParty(partyId: Long): PartyItem? {
        val result = runRequest { sid -> PartyApi.getApi().getPartyList(sid) }
        return (result as? Result.Success)?.value?.partyList?.firstOrNull { it.partyId == partyId }
    }

    /** Leaves party: the server is told over IM (see leavePartySuspend). */
    suspend fun leaveParty(party: PartyItem): Result<*> = leavePartySuspend(lazyOf(this), party)

    /** Tells the IM server that the user left party partyId (RoomManager gives up the seat). */
    suspend fun reportLeave(partyId: Long): Result<Group.PartyLeaveResponse> = RoomManager.leaveNow(partyId)

    /**
     * Opens party: takes the seat, checks the room is still open and reads its newest messages.
     * A SessionError failure means the page cannot show the room.
     */
    suspend fun loadSession(party: PartyItem, targetMsgId: Long? = null): Result<*> {
        partyId = party.partyId
        sessionClosed.value = null
        repo.saveItem(party, "PARTY OPEN")
        ReportEnterPartyTask(repo, party)()
        if (RoomManager.state != RoomManager.STATE_IN_ROOM || RoomManager.partyId != party.partyId) {
            return Result.Failure(SessionError("进入群聊失败"))
        }
        val detail = RefreshPartyDetailTask(this, repo.itemOf(party.partyId) ?: party)(this)
        if (detail is Result.Failure) {
            return Result.Failure(detail.error as? SessionError ?: SessionError(detail.error.message ?: "群聊已关闭", detail.error))
        }
        return loadLatest(party.partyId, targetMsgId)
    }

    /** Pull to refresh: reads the page of messages before the oldest held (the newest page when none is held). */
    suspend fun refresh(partyId: Long, state: MessageListState): Result<*> {
        if (repo.messagesOf(partyId).isEmpty()) return loadLatest(partyId, state.targetId)
        publish(partyId, null, loading = true)
        val result = repo.fetchMessages(partyId, true)
        if (result is Result.Success) history = result.value.chatMessageListCount >= PartyRepo.PAGE_SIZE
        publish(partyId, null)
        return result
    }

    /** Load more: reads the newest page of messages. */
    suspend fun loadMore(partyId: Long, state: MessageListState): Result<*> = loadLatest(partyId, null)

    private suspend fun loadLatest(partyId: Long, targetMsgId: Long?): Result<Group.PartyMessageListResponse> {
        val hadMessages = repo.messagesOf(partyId).isNotEmpty()
        val result = fetchLastPage(partyId)
        if (result is Result.Success && !hadMessages) history = result.value.chatMessageListCount >= PartyRepo.PAGE_SIZE
        updateLastPage(result, targetMsgId)
        return result
    }

    /** The newest page of the open room's messages. */
    suspend fun fetchLastPage(partyId: Long = this.partyId): Result<Group.PartyMessageListResponse> =
        repo.fetchMessages(partyId, false)

    /** Shows what fetchLastPage read; a failure is logged and leaves the list as it was. */
    fun updateLastPage(result: Result<Group.PartyMessageListResponse>, targetMsgId: Long? = null) {
        when (result) {
            is Result.Success -> publish(result.value.partyId.takeIf { it != 0L } ?: partyId, targetMsgId)
            is Result.Failure -> if (DebugFlags.warn) Log.w(TAG, "load party $partyId messages failed: ${result.error.message}")
        }
    }

    /** Sends text to the open room; the mentioned users are named in it as @nickname. */
    suspend fun sendText(text: String): Result<Group.PartyMessageSendResponse> {
        val request = buildPartyMessageRequest(partyId, Conversation.ChatMessageType.CMT_Text, partyMessageSource) {
            it.setText(Conversation.ChatCT_Text.newBuilder().setText(text))
        }
        val result = repo.sendPartyRequest(partyId, request)
        if (result is Result.Success) onSent(result.value)
        return result
    }

    /** Sends a red packet (what the "sendRedPacket" modal returned) to the open room. */
    suspend fun sendRedPacket(info: RedPacketInfo): Result<Group.PartyMessageSendResponse> {
        val request = buildPartyMessageRequest(partyId, Conversation.ChatMessageType.CMT_RedPacket, partyMessageSource) {
            it.setRedPacket(
                Conversation.ChatCT_RedPacket.newBuilder().setText(info.content).setAmount(info.amount)
                    .setTotal(info.totalNumber.toLong())
            )
        }
        val result = repo.sendPartyRequest(partyId, request)
        if (result is Result.Success) onSent(result.value)
        return result
    }

    /** Uploads the image at path and sends it to the open room (see SendImageTask). */
    suspend fun sendImage(context: Context, path: String): Result<*> =
        SendImageTask(this, context, path, UserSession.getSid() ?: "")(this)

    /** A message went out: the newest page is read again so it shows with its server id. */
    fun onSent(response: Group.PartyMessageSendResponse) {
        viewModelScope.launch { PartySyncAfterSendTask(this@PartySessionViewModel, response)() }
    }

    /** Messages read after a send: kept, and the list scrolls to sync.targetId. */
    fun postSyncResult(sync: SyncResult) {
        repo.keep(partyId, sync.messages)
        publish(partyId, sync.targetId)
    }

    /** The user was banned from the open room. */
    fun onBanned() {
        sessionClosed.value = SessionError("您已被禁止进入该群聊")
    }

    private fun publish(partyId: Long, targetId: Long?, loading: Boolean = false) {
        val messages = repo.messagesOf(partyId)
        val range = if (messages.isEmpty()) LongRange.EMPTY else messages.first().messageId..messages.last().messageId
        val state = MessageListState(partyId, range, messages, targetId, loading, history, atLatest = true, live = true)
        if (Looper.myLooper() == Looper.getMainLooper()) sessionState.value = state else sessionState.postValue(state)
    }

    companion object {
        private const val TAG = "PartySessionVM/P"
    }
}
