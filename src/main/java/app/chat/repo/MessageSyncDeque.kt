/*
 * Runs message sync fetches one at a time. Tasks enter a lock-guarded deque through enqueue or
 * submit, and tryRunNext starts the head only after start has been called and while no task holds
 * the currentTask slot. execute waits briefly, drops the other queued tasks, asks the server for a
 * message list, stores the result through messageService, acks the received messages and reports a
 * MessageSyncEvent through syncCallback. Each result branch ends in finishTask, which frees the
 * slot and pulls the next task. Connection callbacks for authorisation, heartbeats and chat
 * message pushes each submit a task, and a disconnect cancels the fetch in flight.
 */
package app.chat.repo

import android.util.Log
import app.core.provider.IntentProviderHolder
import app.im.client.ImDispatchers
import im.client.ConnectionListener
import im.client.RequestBuilder
import im.client.RpcCallback
import im.client.RpcClient
import im.client.impl.RpcClientImpl
import sdk.kit.im.host.ImLink.State as ConnectionState
import app.im.domain.entity.Message
import app.im.domain.entity.SendStatus
import app.im.domain.entity.UserProfile
import app.chat.message.dumpMessage
import app.im.chat.message.formatTime
import im.client.impl.packageTypeOf
import app.im.chat.message.pbMessageToEntity
import app.im.chat.message.pbToEntityMessage
import im.client.sendAndParse
import app.db.service.ChatService
import app.db.service.MessageService
import app.db.service.UserService
import app.chat.message.userTag
import app.chat.im.rpc.RpcResponse
import app.chat.repo.MessageSyncTask.SyncScene
import core.error.ApiError
import app.result.Result
import app.debug.DebugFlags
import com.google.protobuf.MessageLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pb.Default
import pb.Session
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

// ==================== 任务调度器 ====================
internal class MessageSyncDeque(
    private val userService: UserService,
    chatService: ChatService,
    private val messageService: MessageService
) : CoroutineScope, ConnectionListener {

    private val scope = CoroutineScope(ImDispatchers.background)
    /**
     * Delegating to the private scope makes the class's own launch and cancel calls run on, and
     * cancel, the background scope.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Every read and write of the deque, and every check-and-set of currentTask that must be
     * atomic with it, happens inside synchronized(taskQueue).
     */
    private val taskQueue: Deque<MessageSyncTask> = ArrayDeque()
    /**
     * A non-null value means a fetch owns the single running slot. finishTask compares against it
     * by identity.
     */
    private val currentTask = AtomicReference<MessageSyncTask?>(null)
    /**
     * Until start sets this, submitted tasks only pile up in the deque.
     */
    private val started = AtomicBoolean(false)
    /**
     * Holds the job of the latest execute call, so onDisconnect can cancel the fetch in flight.
     */
    private var fetchJob: Job? = null
    var syncCallback: ((MessageSyncEvent) -> Unit)? = null
    var runningCallback: ((Boolean) -> Unit)? = null

    init {
        // The login task is queued while started is still false, so it waits in the deque until
        // start runs it.
        enqueue(MessageSyncTask(SyncScene.UserLogin, 0, 0, 6))
    }

    fun start() {
        started.set(true)
        runningCallback?.invoke(true)
        tryRunNext()
    }

    fun stop() {
        ConnectionListener.removeConnectionStateListener(this)
        // Cancels the scope's job, which takes down the fetch and any pending retry or ack
        // coroutines launched from this class.
        cancel()
        started.set(false)
        runningCallback?.invoke(false)
        currentTask.set(null)
        taskQueue.clear()
    }

    private fun submit(task: MessageSyncTask) {
        if (DebugFlags.debugEnabled) {
            Log.d(TAG, "submit message sync task: ${task.scene.name} ${task.hashCode()}")
        }
        // The task is queued even when one is running. tryRunNext then decides whether it starts
        // now or waits for the current task's finishTask.
        synchronized(taskQueue) { taskQueue.addLast(task) }
        tryRunNext()
    }

    private fun tryRunNext() {
        if (!started.get()) return
        synchronized(taskQueue) {
            val running = currentTask.get()
            // Only one task runs at a time. The new one stays queued and is picked up when the
            // running task calls finishTask.
            if (running != null) {
                if (DebugFlags.debugEnabled) {
                    Log.d(TAG, "task : ${running.scene.name} ${running.hashCode()} running. abort")
                }
                return
            }

            // execute is entered while the lock is held. It only sets the slot and launches, so
            // the lock is not held across the network call.
            taskQueue.pollFirst()?.let { execute(it) }
        }
    }

    private fun execute(task: MessageSyncTask) {
        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "execute message sync task : ${task.scene.name} ${task.hashCode()}")
        }
        // The slot is claimed before the coroutine starts, so a tryRunNext racing in right after
        // sees it busy.
        currentTask.set(task)
        fetchJob = launch {
            // While the task waits here, tasks submitted in the meantime (for example a burst of
            // pushes) queue up. Once the wait ends, this fetch covers them all.
            delay(500)
            synchronized(taskQueue) {
                taskQueue.forEach {
                    if (DebugFlags.verboseEnabled) {
                        Log.v(TAG, "clear duplicate sync task: ${it.scene.name} ${it.hashCode()}")
                    }
                }
                // Every queued task is discarded as a duplicate of this fetch, including retries
                // that other failed tasks resubmitted.
                taskQueue.clear()
            }

            val requestBuilder = RequestBuilder<Session.Chat2MessageListRequest>()
            requestBuilder.body(Session.Chat2MessageListRequest.newBuilder().apply {
                // The task's count becomes the number of messages requested.
                num = task.count
            }.build())
            requestBuilder.command = packageTypeOf(Session.Chat2MessageListRequest::class.java).number
            val packet = requestBuilder.build()
            val client = RpcClient.instance() as RpcClientImpl
            val msgList: Result<Session.Chat2MessageListResponse> = client.sendAndParse(packet)

            when (msgList) {
                is Result.Failure -> {
                    if (DebugFlags.verboseEnabled) {
                        Log.v(TAG, "message sync error ${task.hashCode()}, ${msgList.error.message}")
                    }
                    // The slot is freed before the retry is scheduled, so other tasks can run
                    // during the retry delay.
                    finishTask(task)
                    task.maxRetry -= 1
                    if (task.maxRetry >= 0) {
                        // 剩余重试次数越少，延迟越长，之后重新提交
                        launch {
                            // The delay is (3 - maxRetry) × 5 s after the decrement: maxRetry 2
                            // waits 5000 ms and 0 waits 15000 ms. Values above 3 give a
                            // non-positive delay, which delay() returns from at once. The requeued
                            // task still passes through submit, so it waits its turn in the deque.
                            delay((3 - task.maxRetry) * 5 * 1000L)
                            submit(task)
                        }
                    }
                }
                is Result.Success -> {
                    val pb = msgList.value
                    // An empty reply stores nothing, sends no ack and fires no callback. It only
                    // frees the slot.
                    if (pb.listCount <= 0 || pb.listList.isEmpty()) {
                        if (DebugFlags.verboseEnabled) {
                            Log.v(TAG, "message sync empty, ${task.scene.name} ${task.hashCode()}")
                        }
                        finishTask(task)
                        return@launch
                    }

                    // Each protobuf message is converted to a Message entity with userService's
                    // help.
                    val messages: List<Message> = pb.listList.map { it.pbMessageToEntity(userService) }
                    if (DebugFlags.verboseEnabled) {
                        Log.v(TAG, "message sync ${messages.size}, ${task.scene.name} ${task.hashCode()}, update msgs")
                    }

                    // The entities are written through messageService. On success the result is a
                    // map whose keys are Messages, and that map is passed unchanged into the
                    // MessageSyncEvent.
                    val updatedResult = messageService.updateMessages(messages)
                    if (updatedResult is Result.Success) {
                        val updated = updatedResult.value

                        if (DebugFlags.verboseEnabled) {
                            Log.v(TAG, "update messages ${messages.joinToString { "\n${it.dumpMessage()}" }} done")
                        }

                        val sorted = updated.keys.sortedBy { it.id }
                        // The ack is built from the full server list, not only the updated keys.
                        dispatchSyncEvents(sorted, pb.listList)
                        syncCallback?.invoke(MessageSyncEvent(task.scene, updated))
                    }

                    if (updatedResult is Result.Failure) {
                        val error = updatedResult.error
                        if (DebugFlags.verboseEnabled) {
                            Log.v(
                                TAG,
                                "update messages ${messages.joinToString { "\n${it.dumpMessage()}" }} failed. ${error.message}"
                            )
                        }
                    }
                    // finishTask runs whether the store succeeded or failed. A failed store is
                    // logged but neither retried nor reported through syncCallback.
                    finishTask(task)
                }
            }
        }
    }

    private fun onTaskFinished() {
        // This reads the slot for logging only. The caller already holds the taskQueue lock, and
        // the nested synchronized in tryRunNext re-enters it.
        val task = currentTask.get()
        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "finish sync task: ${task?.scene?.name} ${task?.hashCode()}")
        }
        currentTask.set(null)
        tryRunNext()
    }

    private fun finishTask(task: MessageSyncTask) {
        synchronized(taskQueue) {
            // The identity check skips a finish from a fetch whose slot was already cleared by
            // stop or onDisconnect, so it cannot free a slot a newer task now holds.
            if (currentTask.get() === task) onTaskFinished()
        }
    }

    override fun onConnectionState(state: ConnectionState) {
    }

    override fun onTcpAuthorized(time: Long) {
        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "sync message on tcp authorized")
        }
        // enqueue and submit are the same path, so authorisation, heartbeat and push tasks all
        // queue identically.
        enqueue(MessageSyncTask(SyncScene.TcpAuth, 0, 0, 6))
    }

    override fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {
        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "sync message on heartbeat")
        }
        submit(MessageSyncTask(SyncScene.Heartbeat, 0, 0, 6))
    }

    override fun onMessagePush(message: RpcResponse<MessageLite>) {
        // Only error-free pushes with a payload are considered, and only a Chat2MessagePush
        // payload triggers a sync. Any other payload type is ignored.
        if (!message.isError) {
            val dto = message.payload ?: return
            if (DebugFlags.debugEnabled) {
                Log.d(TAG, "onIMPackagePush ${message.summary()}")
            }
            when (dto) {
                is Session.Chat2MessagePush -> {
                    // The default task's values come from MessageSyncTask, not from this class.
                    enqueue(MessageSyncTask())
                }
            }
        }
    }

    override fun onError(failure: ApiError) {

    }

    override fun onDisconnect() {
        // The socket dropped: a fetch in flight gets no answer, so it is cancelled and its slot is freed;
        // the queue stays, and the reconnect's authorisation queues a sync.
        synchronized(taskQueue) {
            if (currentTask.get() != null) fetchJob?.cancel()
            currentTask.set(null)
        }
    }

    fun enqueue(task: MessageSyncTask) {
        submit(task)
    }

    private fun dispatchSyncEvents(sortedUpdated: List<Message>, originalList: List<Session.Chat2Message>) {
        // Messages sharing an id fall into one list. Insertion order follows the sorted input, and
        // the grouping is used only for the group count in the log.
        val grouped = LinkedHashMap<Long?, MutableList<Message>>()
        sortedUpdated.forEach {
            grouped.getOrPut(it.id, { mutableListOf() })
                .add(it)
        }

        val groupSize = grouped.size
        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "dispatch message sync event. ${sortedUpdated.size}:${groupSize}")
        }

        // The ack is sent in its own coroutine, so the caller goes on to report the event without
        // waiting. A failed ack is not retried.
        launch {
            val ackList = originalList.map {
                // Each ack entry copies only chatId, messageId and rand from the received message.
                Session.Chat2Message.newBuilder().apply {
                    chatId = it.chatId
                    messageId = it.messageId
                    rand = it.rand
                }.build()
            }
            val ackRequest = Session.Chat2MessageAckRequest.newBuilder().apply {
                addAllMessageList(ackList)
            }.build()
            val requestBuilder = RequestBuilder<Session.Chat2MessageAckRequest>()
            requestBuilder.body(ackRequest)
            requestBuilder.command = packageTypeOf(ackRequest.javaClass).number
            val packet = requestBuilder.build()
            val client = RpcClient.instance() as RpcClientImpl
            client.send(packet, RpcCallback(client) {
                if (this is Result.Success) {
                    if (DebugFlags.debugEnabled) {
                        Log.d(TAG, "ack ${ackList.joinToString(transform = { MessageKeyFormatter.INSTANCE.invoke(it) as CharSequence })} done")
                    }
                }
            })
        }
    }

    /**
     * This is the cold-start path. It returns the result to the caller instead of finishing a
     * queued task, and it does not touch currentTask.
     */
    private suspend fun onColdStartSync(
        originalList: List<Session.Chat2Message>?,
        userInfoList: List<UserProfile>,
    ): Result<MessageSyncEvent> {
        val scene = SyncScene.ColdStart
        if (originalList.isNullOrEmpty()) {
            // A null or empty list yields a successful event with an empty map, and nothing is
            // stored or acked.
            return Result.Success(MessageSyncEvent(scene, LinkedHashMap()))
        }

        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "[COLD] sync message: ${userInfoList.joinToString { it.userTag() }}")
        }

        // The map is keyed by userId. If several profiles share an id, the last one wins.
        val userInCache: Map<Long, UserProfile> = userInfoList.associateBy { it.userId }
        if (DebugFlags.verboseEnabled) {
            Log.v(
                TAG, "[COLD] current user info: ${
                    userInCache[IntentProviderHolder.provider.userId()].userTag()
                }"
            )
        }

        // Messages are stored and acked in ascending messageId order.
        val sortedList: List<Session.Chat2Message> = originalList.sortedBy { it.messageId }

        val dbMessageList = sortedList.map {
            // A user missing from the supplied profiles is fetched through userService.getUser.
            val senderInfo = userInCache[it.senderId] ?: userService.getUser(it.senderId)
            val receiverInfo = userInCache[it.receiverId] ?: userService.getUser(it.receiverId)
            // Every cold-start message is built with 0L, the flag true and SendStatus.INIT.
            val msg = pbToEntityMessage(it, 0L, senderInfo, receiverInfo, true, SendStatus.INIT)

            if (DebugFlags.verboseEnabled) {
                // sendTime is scaled by 1000 before formatTime, for the log only.
                val sendTimeStr = (msg.sendTime * 1000).formatTime()
                Log.v(
                    TAG,
                    "[COLD] sync message: ${msg.dumpMessage()} s:${senderInfo.nickname} r:${receiverInfo.nickname} t:$sendTimeStr"
                )
            }
            msg
        }

        if (DebugFlags.verboseEnabled) {
            Log.v(TAG, "[COLD] sync ${dbMessageList.size}, update msgs")
        }

        val updatedResult = messageService.updateMessages(dbMessageList)
        when (updatedResult) {
            is Result.Failure -> {
                updatedResult.error.also { error ->
                    if (DebugFlags.verboseEnabled) {
                        Log.v(
                            TAG,
                            "[COLD] update messages ${dbMessageList.joinToString { "\n$it" }} failed. ${error.message}"
                        )
                    }
                }
                // The failure is returned as is. No acks are sent and syncCallback is not invoked.
                return updatedResult as Result<MessageSyncEvent>
            }
            is Result.Success -> {
                val updated = updatedResult.value
                // Here the acks follow the map's key order unsorted, unlike execute, which sorts
                // the keys by id first.
                dispatchSyncEvents(updated.keys.toList(), sortedList)

                val event = MessageSyncEvent(scene, updated)
                syncCallback?.invoke(event)
                return Result.Success(event)
            }
        }
    }

    private companion object {

        private const val TAG = "OKIM/MSD"
    }
}
