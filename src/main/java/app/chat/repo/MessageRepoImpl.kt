/*
 * Keeps the local message store and its listeners in step: sends, updates, failure marks, revokes
 * and deletes go through MessageService, and successful changes are passed on to the per-chat
 * holders, the plain callbacks and the keyed chat observers. messageService is lateinit and set
 * only in onServiceReady, and chatRepo only in attach, so both must run before the methods that
 * use them. onServiceReady also builds the MessageSyncDeque, whose sync events are passed on in
 * the same way and then handed to the suspend sync listeners. The queue starts once the RPC client
 * is installed. onServiceDestroy stops the queue and clears the per-chat cache and the observers.
 */
package app.chat.repo

import android.util.Log
import app.debug.DebugFlags
import app.ComponentLocator
import im.client.RpcClient
import im.client.impl.RpcClientImpl
import app.chat.message.ImDatabaseManager
import app.chat.message.dbActionAsync
import app.chat.message.dumpMessage
import app.im.chat.message.requestRevoke
import pub.fury.im.db.result.UpsertResult
import im.client.sendAndParse
import app.db.service.ChatService
import app.db.service.deleteMessageInChat
import app.db.service.findLastMessage
import app.db.service.findMessagesInChatByType
import app.db.service.MessageService
import app.db.service.queryHistoryMessages
import app.db.service.queryLatestMessages
import app.db.service.queryMessage
import app.db.service.updateMessage
import app.db.service.UserService
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.repo.ChatRepo
import app.im.domain.repo.MessageRepo
import app.im.domain.repo.UserRepo
import app.im.chat.media.MediaMessageSender
import app.result.Result
import app.core.provider.IntentProviderHolder
import app.chat.repo.MessageSyncTask.SyncScene
import app.chat.repo.ContentBuilder.INSTANCE as MsgContents
import c0.q.y
import kotlinx.coroutines.launch
import pb.Session
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

class MessageRepoImpl(private val dbContext: ImDatabaseManager) : BaseRepo(), MessageRepo {

    /**
     * Suspend listeners are stored as map keys with Unit values, so the same lambda is kept once.
     * The sync callback in onServiceReady copies the keys and calls each listener with every
     * MessageSyncEvent, inside a coroutine launched on the queue.
     */
    @JvmField val syncListeners = ConcurrentHashMap<suspend (MessageSyncEvent) -> Unit, Unit>()
    /**
     * 会话消息LiveData.保持会话消息内存缓存.
     */
    private val chatMessageLiveData = LinkedHashMap<Long, y<List<Message>>>()
    /**
     * 消息通知LiveData.
     */
    private val messageLiveData = y<Message>()

    /**
     * 消息同步队列.
     */
    private var messageSyncer: MessageSyncDeque? = null

    private lateinit var messageService: MessageService
    private lateinit var chatRepo: ChatRepo
    private lateinit var userRepo: UserRepo

    /**
     * Plain callbacks are stored as keys, so adding the same lambda twice keeps one entry. add,
     * remove and notify all lock this map.
     */
    private val messageCallbacks = ConcurrentHashMap<(Message) -> Unit, Unit>()
    /**
     * This is a plain LinkedHashSet, so both of its uses here, the snapshot in notifyObservers and
     * the clear in onServiceDestroy, happen under synchronized on the set.
     */
    private val observers = LinkedHashSet<ChatObKey>()

    /**
     * Reads up to limit messages of the chat through queryLatestMessages with sinceTime.
     * dbActionAsync turns the outcome into a Result.
     */
    override suspend fun loadMessagesBefore(chatId: Long, sinceTime: Long, limit: Int): Result<List<Message>> {
        return dbActionAsync { messageService.queryLatestMessages(chatId, sinceTime, limit) }
    }

    override suspend fun sendMessage(message: Message): Result<Message> {
        // The message is written first. From the stored result only the id is kept, and the
        // caller's message is returned carrying it through withReceiverId.
        val sendMessageResult = uploadMessage(message)
        val messageWithReceiverId = when (sendMessageResult) {
            is Result.Success -> {
                val localMessage = sendMessageResult.value
                Result.Success(message.withReceiverId(localMessage.id))
            }
            is Result.Failure -> {
                sendMessageResult
            }
        }

        // On success the chat's holder gets a one-item list and the keyed observers are told. The
        // plain callbacks are not called here, unlike in updateMessage.
        messageWithReceiverId.onSuccess { chatMessage ->
            getChatMessageLiveData(chatMessage.chatId).k(listOf(chatMessage))
            if (DebugFlags.verbose) {
                Log.v("OKIM/MESSAGE2", "notify message sent: $chatMessage")
            }
            notifyObservers(chatMessage)
        }

        return messageWithReceiverId
    }

    override suspend fun updateMessage(message: Message): Result<Message> {
        val sendMessageResult = uploadMessage(message)
        val messageWithReceiverId = when (sendMessageResult) {
            is Result.Success -> {
                val saveResult = sendMessageResult.value
                // An Unchanged upsert skips the callbacks. Unlike sendMessage, this path never
                // touches the per-chat holder or the keyed observers.
                if (saveResult !is UpsertResult.Unchanged) {
                    notifyCallbacks(message)
                }
                Result.Success(message.withReceiverId(saveResult.id))
            }
            is Result.Failure -> {
                sendMessageResult
            }
        }

        return messageWithReceiverId
    }

    override suspend fun updateMessageSendFailed(message: Message): Result<Message> {
        // The service marks the message failed. The holder and the observers then receive the copy
        // the service returns, not the argument.
        val sendFailedResult = messageService.updateSendStateFailed(message)
        sendFailedResult.onSuccess { chatMessage ->
            getChatMessageLiveData(chatMessage.chatId).k(listOf(chatMessage))
            if (DebugFlags.verbose) {
                Log.v("OKIM/MESSAGE2", "notify message send failed: $chatMessage")
            }
            notifyObservers(chatMessage)
        }

        return sendFailedResult
    }

    override suspend fun fetchMessage(messageId: Long): Result<Message?> {
        val result = messageService.findMessage(messageId)
        return result
    }

    /**
     * Creates one holder per chat id on first use. It stays in the map until onServiceDestroy, so
     * later calls for the same chat get the same instance.
     */
    fun getChatMessageLiveData(chatId: Long) = chatMessageLiveData.getOrPut(chatId) { y() }

    /**
     * messageLiveData receives the message first. The callbacks then run from a snapshot taken
     * under the lock, so a callback that adds or removes callbacks does not disturb the loop.
     */
    fun notifyCallbacks(message: Message) {
        messageLiveData.k(message)
        synchronized(messageCallbacks) {
            messageCallbacks.keys.toHashSet()
        }.forEach { cb ->
            cb.invoke(message)
        }
    }

    /**
     * Dispatches by key kind over a snapshot. A ByPrimaryIdKey fires when the message id is 0,
     * whatever its chat. ByMessageIdKey and BySeqKey fire only for their own chatId, and only when
     * messageId or seq, respectively, is 0. For example, a chat-7 message with seq 0 reaches a
     * BySeqKey for chat 7 but not one for chat 8. Each callback gets a KeyedChat pairing its key
     * with the message.
     */
    fun notifyObservers(chat: Message) {
        val obs = synchronized(observers) {
            HashSet(observers)
        }
        obs.forEach { k ->
            if (k is ChatObKey.ByPrimaryIdKey) {
                if (0L == chat.id) {
                    k.callback.invoke(ChatObKey.KeyedChat(k, chat))
                }

            } else if (k is ChatObKey.ByMessageIdKey) {
                if (k.chatId == chat.chatId) {
                    if (0L == chat.messageId) {
                        k.callback.invoke(ChatObKey.KeyedChat(k, chat))
                    }
                }
            } else if (k is ChatObKey.BySeqKey) {
                if (k.chatId == chat.chatId) {
                    if (0L == chat.seq) {
                        k.callback.invoke(ChatObKey.KeyedChat(k, chat))
                    }
                }
            }
        }
    }

    fun addMessageCallback(callback: (Message) -> Unit) {
        synchronized(messageCallbacks) {
            messageCallbacks[callback] = Unit
        }
    }

    fun removeMessageCallback(callback: (Message) -> Unit) {
        synchronized(messageCallbacks) {
            messageCallbacks.remove(callback)
        }
    }

    /**
     * Writes through MessageService.updateMessage. The UpsertResult gives callers the stored id
     * and tells them whether anything changed.
     */
    private suspend fun uploadMessage(message: Message): Result<UpsertResult> {
        return dbActionAsync { messageService.updateMessage(message) }
    }

    /**
     * Returns the chat's last stored message. The Success value is nullable.
     */
    override suspend fun getMessage(chatId: Long): Result<Message?> {
        return dbActionAsync { messageService.findLastMessage(chatId) }
    }

    override suspend fun revokeMessage(message: Message): Result<Message> {
        if (DebugFlags.verbose) {
            Log.v("OKIM/MESSAGE2", "revoke message: $message")
        }
        // On success, the local copy returned by requestRevoke, not the argument, goes to both the
        // callbacks and the keyed observers. The per-chat holder is not updated here.
        val sendResult = requestRevoke(message)
        sendResult.onSuccess { localMessage ->
            if (DebugFlags.verbose) {
                Log.v("OKIM/MESSAGE2", "revoke message: ${dumpMessage(localMessage)} done, notify obs")
            }
            notifyCallbacks(localMessage)
            notifyObservers(localMessage)
        }
        return sendResult
    }

    override suspend fun deleteMessage(message: Message): Result<Unit> {
        if (DebugFlags.verbose) {
            Log.v("OKIM/MESSAGE2", "delete message: $message")
        }

        // A Success holding null still returns Success(Unit) but notifies no one. Only a non-null
        // deleted message reaches the callbacks, the observers and its chat's holder.
        val deleteResult = messageService.deleteMessage(message.id)
        return when (deleteResult) {
            is Result.Success -> {
                deleteResult.value?.let { deletedMessage ->
                    if (DebugFlags.verbose) {
                        Log.v("OKIM/MESSAGE2", "delete message: ${dumpMessage(message)} done, notify obs")
                    }
                    notifyCallbacks(deletedMessage)
                    notifyObservers(deletedMessage)
                    getChatMessageLiveData(deletedMessage.chatId).k(listOf(deletedMessage))
                }
                Result.Success(Unit)
            }

            is Result.Failure -> deleteResult
        }
    }

    override suspend fun queryMessagesInRange(chatId: Long, messageId: Long): Result<Message?> {
        // Looks up one message within the chat. The service takes messageId before chatId.
        val messages = messageService.findMessageById(messageId, chatId)
        return messages
    }

    override suspend fun loadMessagesByTime(chatId: Long, beforeTime: Long, limit: Int): Result<List<Message>> {
        return dbActionAsync { messageService.queryHistoryMessages(chatId, beforeTime, limit) }
    }

    /**
     * Runs in a coroutine on the sync queue and only logs the outcome. If messageSyncer is null,
     * because onServiceReady has not run or onServiceDestroy cleared it, nothing is deleted.
     */
    override fun deleteMessageInChat(chatId: Long) {
        messageSyncer?.launch {
            val deleteResult = dbActionAsync { messageService.deleteMessageInChat(chatId) }
            deleteResult.onSuccess {
                if (DebugFlags.debugEnabled) {
                    Log.d("OKIM/MESSAGE2", "delete $it messages in chat: $chatId done")
                }
            }

            deleteResult.onFailure {
                if (DebugFlags.debugEnabled) {
                    Log.d("OKIM/MESSAGE2", "delete all messages in chat: $chatId failed. ${it.message}")
                }
            }
        }
    }

    override fun onServiceReady(userService: UserService, chatService: ChatService, messageService: MessageService) {
        super.onServiceReady(userService, chatService, messageService)
        this.messageService = messageService
        val dataSource = MessageSyncDeque(userService, chatService, messageService)
        // The messages of each event are the pool's keys, sorted with ChatOrderComparator and
        // passed one by one to the callbacks and observers. They are then grouped by chat, so each
        // chat's holder gets its whole batch in one k call. The suspend listeners run last, in a
        // coroutine on the queue.
        dataSource.syncCallback = { event ->
            val messages = event.pool.keys.sortedWith(ChatOrderComparator())
            messages.forEach { m ->
                notifyCallbacks(m)
                notifyObservers(m)
            }
            messages.groupBy { it.chatId }.forEach { (chatId, messages) ->
                getChatMessageLiveData(chatId).k(messages)
            }
            messageSyncer?.launch { syncListeners.keys.toList().forEach { listener -> listener(event) } }
        }

        // Each time the queue reports it is running, chatRepo refreshes its last messages. That
        // needs attach to have run first.
        dataSource.runningCallback = { running ->
            if (running) {
                chatRepo.refreshLastMessages()
            }
        }

        ComponentLocator.AppComponents.register(dataSource)
        this.messageSyncer = dataSource
        // The queue runs once the IM client is there (at once, or when the socket is first
        // authorised): its login sync first, then what pushes and heartbeats ask.
        if (RpcClient.isInstalled()) {
            dataSource.start()
        } else {
            // The listener removes itself on the first authorisation. It starts the queue only if
            // that queue is still the current one, so a queue cleared by onServiceDestroy stays
            // idle.
            ComponentLocator.AppComponents.register(object : im.client.ConnectionListener {
                override fun onTcpAuthorized(time: Long) {
                    im.client.ConnectionListener.removeConnectionStateListener(this)
                    if (messageSyncer === dataSource) dataSource.start()
                }
            })
        }

        // If the launch intent left a pending chat, a ColdStart sync task is queued with the
        // arguments 0, 0 and 6.
        val pendingChatId = IntentProviderHolder.provider.pendingChatId()
        if (pendingChatId != null) {
            dataSource.enqueue(MessageSyncTask(SyncScene.ColdStart, 0, 0, 6))
        }
    }

    override suspend fun loadMessagesPage(messageId: Long, sessionType: Int, count: Int): Result<List<Message>> {
        // Delegates to queryMessage with messageId, sessionType and count, wrapped by
        // dbActionAsync.
        return dbActionAsync { messageService.queryMessage(messageId, sessionType, count) }
    }

    override suspend fun findMessagesInChatByType(chatId: Long, messageType: MessageType, limit: Int): Result<List<Message>> {
        val result = dbActionAsync { messageService.findMessagesInChatByType(chatId, messageType, limit) }
        // With verbose logging on, dumps every message found, one per line.
        result.onSuccess { messages ->
            if (DebugFlags.verbose) {
                Log.v("OKIM/MESSAGE2", "find message by type: ${messageType.name} in chat $chatId done. size:${messages.size} \n${messages.joinToString("\n") { dumpMessage(it) }}")
            }
        }
        return result
    }

    override suspend fun updateCallStatus(message: Message, status: Session.Chat2CallStatus, reason: String): Result<Message> {
        // Builds a CallResponse naming the original call's chat id and message id, with the new
        // status and reason. It is sent through MediaMessageSender and the RPC client, and the
        // method returns early if the response failed.
        val content = MsgContents.buildChatContent {
            Session.Chat2CT_CallResponse.newBuilder().apply {
                callChatId = message.chatId
                callMessageId = message.messageId
                this.reason = reason
                this.status = status
            }.build()
        }
        val request = MediaMessageSender.instance.sendMedia(message, content)
        val client = RpcClient.instance() as RpcClientImpl
        val responseResult = client.sendAndParse<Session.Chat2MessageSendResponse>(request)
        if (responseResult is Result.Success) {
            responseResult.value.chatId
        }
        if (responseResult is Result.Failure) {
            return responseResult
        }

        // After a successful send, the call content of the local copy gets the same status and is
        // re-encoded into contentData. copyMetaTo then carries the original's meta onto the new
        // instance. Nothing is stored in the database here.
        val callContent = message.getContent().call.toBuilder().apply {
            this.status = status
        }.build()
        val bytes = MsgContents.toChatContent(callContent).toByteArray()
        val withContentData = message.copy(contentData = bytes)
        message.copyMetaTo(withContentData)
        return Result.Success(withContentData)
    }

    /**
     * Stopping and nulling the queue turns deleteMessageInChat and the listener launches into
     * no-ops. The per-chat holders and observers are cleared, while the callbacks and sync
     * listeners stay registered.
     */
    override fun onServiceDestroy() {
        super.onServiceDestroy()
        messageSyncer?.stop()
        messageSyncer = null
        chatMessageLiveData.clear()
        synchronized(observers) {
            observers.clear()
        }
    }

    /**
     * Takes chatRepo from the data layer's messageModule. The running callback set in
     * onServiceReady depends on it.
     */
    override fun attach(dataLayer: ImDataLayer) {
        super.attach(dataLayer)
        chatRepo = dataLayer.messageModule
        userRepo = dataLayer.userModule
    }
}
