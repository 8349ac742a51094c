/*
 * Routes incoming call messages to call handlers and sends call-status responses back to the other
 * user. onNewMessage keeps messages for the current user, looks up the stored copy of the call,
 * drops the update when the stored status number is higher, and otherwise passes it to
 * dispatchCall. dispatchCall offers the message to CallManager's listeners in order and falls back
 * to CallManager.callSession when none takes it. When billing is not allowed, it instead replies
 * Busy through syncCallStatus and sendCallStatus. updateCallStatus re-reads a message by its local
 * id before sending a status through the same path.
 */
package app.call.session

import android.util.Log
import core.error.ApiError
import app.result.Result
import app.call.handler.PassiveCallHandler
import app.chat.message.callStatus
import app.chat.message.dbActionAsync
import app.chat.message.failure
import app.chat.message.isValidCallMessage
import app.chat.repo.MessageRepoImpl
import app.ComponentLocator
import app.db.service.findMessageBySeq
import app.debug.DebugFlags
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.core.provider.IntentProviderHolder
import app.chat.message.remoteEntityUser
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import sdk.kit.im.IMSdk
import kotlin.random.Random
import com.blankj.utilcode.util.Utils
import app.util.createCoroutineScope
import app.util.reportError
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pb.Session
import kotlin.coroutines.CoroutineContext

object CallManager2 : CoroutineScope {

    private const val LOG_TAG = "OKIM/CALL"

    /**
     * A getter rather than a stored value, so scope is read at call time; an initializer here
     * would run before scope, which is declared below, is set.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * Every launch in this object runs in this scope, on the main thread (a call opens its page
     * and drives the call service and its views) under a supervisor job (one failed launch does
     * not cancel the others); the message lookups switch to the database's own threads.
     */
    private val scope = createCoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Hands one call message to the first registered listener that accepts it, with fallbacks when
     * none does.
     */
    fun dispatchCall(d: Message) {
        val app = Utils.getApp()
        // Non-call messages and call messages without call content return silently.
        if (d.type != MessageType.Call || !d.getContent().hasCall()) {
            return
        }

        // An invalid call message is only logged and is still dispatched.
        if (!d.isValidCallMessage() && DebugFlags.debugError) {
            Log.e(LOG_TAG, "INVALID CALL MESSAGE\n${d}")
        }

        // Billing permission is read once, before any handler runs.
        val allowed = CallManager.isBillingAllowed()

        if (CallManager.listeners.isNotEmpty()) {
            // Stops at the first handler whose handle returns true; later handlers are not asked,
            // but every handler before it has already run its handle.
            val first = CallManager.listeners.firstOrNull {
                it.handle(app, d)
            }

            if (first == null) {
                if (!allowed) {
                    // cancel
                    val status = Session.Chat2CallStatus.Chat2CallStatus_Busy
                    // A status number above 2 gets no Busy reply: statusValue 3 returns at once,
                    // while statusValue 1 falls through and is answered Busy.
                    if (d.getContent().call.statusValue > 2) {
                        return
                    }
                    Log.e(LOG_TAG, "cancel call request ${callKey(d)}")
                    // Sent in a separate launch, so dispatchCall returns before the reply goes
                    // out; a failed send is only logged.
                    launch { syncCallStatus(d, status, "") }
                    return
                }
                if (DebugFlags.debugWarn) {
                    Log.w(
                        LOG_TAG,
                        "no handler can handle this call m:${d.messageId} p:${d.id} from ${d.chatId}, status = ${d.getContent().call.status}"
                    )
                }

                // use call session as default
                CallManager.callSession?.handle(app, d)
            } else {
                // handled
                if (first !is PassiveCallHandler && DebugFlags.debugEnabled) {
                    Log.d(
                        LOG_TAG,
                        "call m:${d.messageId} p:${d.id} from ${d.chatId}, status = ${d.getContent().call.status} handled by ${first.javaClass.simpleName}"
                    )
                }
            }
        } else {
            // With no listeners, the message is neither handled nor answered; the state is only
            // reported.
            reportError(IllegalStateException("EMPTY CALL HANDLER"))
        }
    }

    /**
     * Entry point for a received or stored message that may carry a call; decides whether it is
     * new or stale before dispatching.
     */
    fun onNewMessage(d: Message) {
        val userId = IntentProviderHolder.provider.getUid()
        // Messages that the current user neither sent nor receives are ignored.
        if (d.getSenderId() != userId && d.getReceiverId() != userId) {
            return
        }

        // A message with neither a positive local id nor a positive messageId is dropped without
        // any lookup.
        if (d.id > 0 || d.messageId > 0) {
            if (d.isValidCallMessage() && !d.isHide) {
                launch {

                    // Looks up by local id first, then by chat and messageId; valueOrNull turns a
                    // failed lookup into null, so a failure is treated like a new call.
                    val old = (if (d.id > 0) {
                        (ComponentLocator.AppComponents.callDataSource() as MessageRepoImpl)
                            .fetchMessage(d.id)
                    } else if (d.messageId > 0) {
                        (ComponentLocator.AppComponents.callDataSource() as MessageRepoImpl)
                            .queryMessagesInRange(
                                chatId = d.chatId,
                                messageId = d.messageId,
                            )
                    } else if (d.seq > 0) {
                        dbActionAsync {
                            ComponentLocator.getGlobalComponent()?.store?.messageService
                                ?.findMessageBySeq(d.chatId, d.seq)
                        }
                    } else {
                        failure(ApiError("unknown failure of message query: $d"))
                    }).valueOrNull

                    if (old != null) {
                        if (DebugFlags.debugError) {
                            Log.e(LOG_TAG, "old call message queried: $old")
                        }
                        // Compares status numbers: a stored 3 against an incoming 1 ignores the
                        // message, while equal or lower stored numbers let it through.
                        if (old.callStatus().number > d.callStatus().number) {
                            if (DebugFlags.debugCall) {
                                Log.i(
                                    LOG_TAG,
                                    "has high status (local:${old.getContent().call.status} new:${d.getContent().call.status}) , ignore this call message ${
                                        callKey(
                                            d
                                        )
                                    }"
                                )
                            }
                            return@launch
                        }
                    } else {
                        // new
                        if (DebugFlags.debugCall) {
                            Log.i(
                                LOG_TAG,
                                "new call incoming, notify it ${callKey(d)}"
                            )
                        }
                        // No stored copy: the call is dispatched as new.
                        dispatchCall(d)
                        return@launch
                    }

                    if (DebugFlags.debugCall) {
                        Log.i(
                            LOG_TAG,
                            "notify call request ${callKey(d)} status=${d.getContent().call.status}"
                        )
                    }

                    // Reached when the stored copy's status number is not higher, so a repeated
                    // message with the same status is dispatched again.
                    dispatchCall(d)
                }
            } else {
                d.isValidCallMessage()
            }
        }
    }

    /**
     * Key for logs only, e.g. chatId 5, messageId 9, id 0 gives "5_m:9_p:0".
     */
    private fun callKey(d: Message) = "${d.chatId}_m:${d.messageId}_p:${d.id}"

    /**
     * @param message call message
     * @param toStatus target status
     * @param reason reason for the status change
     */
    private suspend fun syncCallStatus(
        message: Message?,
        toStatus: Session.Chat2CallStatus,
        reason: String
    ) {
        // A null message becomes a failure, so it follows the same logging path as a failed send.
        val result = if (message == null) failure(ApiError("no call message")) else sendCallStatus(message, toStatus, reason)
        // Success does nothing, and there is no retry on failure.
        when (result) {
            is Result.Success<*> -> {
            }

            is Result.Failure -> {
                Log.e(LOG_TAG, "sync call status to ${toStatus} failed: ${result.error}")
            }
        }
    }

    /** Tells the other user of [message]'s call its new status, as a call-response message. */
    private suspend fun sendCallStatus(message: Message, status: Session.Chat2CallStatus, reason: String): Result<*> {
        // The response points at the call by its chat id and messageId.
        val response = Session.Chat2CT_CallResponse.newBuilder().setCallChatId(message.chatId)
            .setCallMessageId(message.messageId).setStatus(status).setReason(reason).build()
        val request = RequestBuilder<Session.Chat2MessageSendRequest>().run {
            // Addressed to the remote user of the chat; rand is drawn from 0 up to, but not
            // including, Long.MAX_VALUE.
            body = Session.Chat2MessageSendRequest.newBuilder().setChatId(message.chatId)
                .setReceiverId(message.remoteEntityUser().userId).setRand(Random.nextLong(Long.MAX_VALUE))
                .setContent(Session.Chat2MessageContent.newBuilder().setCallResponse(response)).build()
            // The request's type field comes from the request class through packageTypeOf.
            type = Session.Chat2MessageSendRequest::class.java.packageTypeOf().number
            build()
        }
        // The messenger's result is returned unchanged for syncCallStatus to inspect.
        return IMSdk.messenger().request<Session.Chat2MessageSendResponse>(request)
    }

    /**
     * Re-reads the call by local id and sends toStatus only while the stored status number is 2 or
     * lower.
     */
    private suspend fun updateCallStatus(
        messageId: Long,
        toStatus: Session.Chat2CallStatus,
        reason: String
    ) {
        // Looks up by local id only, unlike onNewMessage, which can also match by messageId.
        val queried = (ComponentLocator.AppComponents.callDataSource() as MessageRepoImpl)
            .fetchMessage(messageId)
        when (queried) {
            is Result.Success<*> -> {
                queried.value?.let {
                    val callStatus = it.getContent().call.status
                    // Uses the same threshold as dispatchCall: a stored status number above 2
                    // stops the update with a warning.
                    if (callStatus.number > 2) {
                        if (DebugFlags.debugWarn) {
                            Log.w(
                                LOG_TAG,
                                "try update call ${messageId} status to ${toStatus.name} because ${reason} failed. status error: local=${callStatus.name}"
                            )
                        }
                        return
                    }
                    Log.e(
                        LOG_TAG,
                        "update call status ${callKey(it)} to ${toStatus} because ${reason}"
                    )
                    // A send failure is logged inside syncCallStatus, not returned.
                    syncCallStatus(it, toStatus, reason)
                } ?: run {
                    if (DebugFlags.debugWarn) {
                        Log.w(
                            LOG_TAG,
                            "try update call ${messageId} status to ${toStatus.name} because ${reason} failed. id error"
                        )
                    }
                }
            }

            is Result.Failure -> {
                // A failed lookup is shown to the user, and no status is sent.
                showError(queried.error)
            }
        }
    }

}
