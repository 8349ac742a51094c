package app.chat.repo

import android.util.Log
import c0.q.y
import core.error.ApiError
import app.result.Result
import app.chat.message.ImDatabaseManager
import app.chat.message.ServiceNotReadyException
import app.chat.message.dbActionAsync
import app.chat.message.debugLabel
import app.chat.message.failure
import im.client.impl.packageTypeOf
import im.client.sendAndParse
import app.db.model.ChatBasicInfo as UpsertChatBasicInfo
import pub.fury.im.db.result.UpsertResult
import app.db.service.findLastMessage
import app.db.service.queryChatByUserId
import app.db.service.queryChatForUsers
import app.db.service.queryChatsNotIn
import app.db.service.updateChats
import app.db.service.updateLastMessage
import app.db.service.upsertChatBasicInfo
import app.db.service.upsertChatBasicInfoList
import app.db.service.ChatService
import app.db.service.MessageService
import app.db.service.UserService
import app.error.CauseException
import app.error.SilentException
import app.im.client.ImDispatchers
import im.client.RequestBuilder
import im.client.RpcClient
import im.client.impl.RpcClientImpl
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.UserProfile
import app.im.domain.repo.ChatRepo
import app.im.domain.repo.ChatRepo.ChatChangeEvent
import app.im.domain.repo.MessageRepo
import app.im.domain.repo.UserRepo
import app.chat.im.rpc.RpcRequest
import app.debug.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicReference
import pb.Session
import sdk.kit.im.features.conversation.session.SessionHooks
import pub.fury.im.db.table.TChat
import java.util.concurrent.ConcurrentHashMap

class ChatRepoImpl(dbContext: ImDatabaseManager) : BaseRepo(), ChatRepo,
  CoroutineScope by CoroutineScope(ImDispatchers.background) {

  private lateinit var chatService: ChatService
  private lateinit var messageRepo: MessageRepo
  internal lateinit var userRepo: UserRepo
  private val chatLiveDataMap = ConcurrentHashMap<Long, y<Chat>>()
  private val observers = linkedSetOf<ChatObserver>()
  @JvmField val chatChanges: y<ChatChangeEvent> = y()

  /**
   * Returns the first missing dependency, or null once chatService (set in onServiceReady) and
   * messageRepo (set in attach) both exist.
   */
  private val checkDependencies: ApiError? get() {
    if (!::chatService.isInitialized) return ServiceNotReadyException("ChatService")
    if (!::messageRepo.isInitialized) return ServiceNotReadyException("MessageRepo")
    return null
  }

  fun getChatLiveData(chatId: Long): y<Chat> {
    // A holder is created on first use for each chat id and kept until onServiceDestroy.
    return chatLiveDataMap.getOrPut(chatId) { y<Chat>() }
  }

  private  suspend fun notifyChat(chat: Chat, scene: ContextType) {
      getChatLiveData(chat.chatId).k(chat)
      notifyChatObservers(chat, scene)
    notifyChatListChanged(listOf(chat), scene)
  }

  private suspend fun notifyChatChangedById(chatId: Long, scene: ContextType){
     chatService.findChatById(chatId).onSuccess { chat ->
       chat?.let { notifyChat(it, scene) }
     }
  }

  private suspend fun notifyChatListChanged(list: List<Chat>, scene: ContextType) {
    // List changes are dropped without notice until both dependencies are set.
    if (checkDependencies != null) return
    if (DebugFlags.enabled) {
      Log.v("OKIM/CHAT2", "[${scene::class.java.simpleName}]notify chat2 list changed: ${list.size}")
    }
    chatChanges.k(ChatChangeEvent(list, scene))
    SessionHooks.notifyUnread(getTotalUnreadCount())
  }

  private suspend fun notifyChatsChanged(chats: List<Chat>, userList: List<UpsertResult>, scene: ContextType) {
    val result = ArrayList<Chat>()
    // Chats and upsert results are paired by index. A chat without a matching result counts as
    // changed, and a chat whose result is Unchanged is skipped. The list event still fires when
    // nothing is left.
    chats.forEachIndexed { idx, chat ->
      val user = if (idx in userList.indices) userList[idx] else UpsertResult.Updated(chat.chatId)
      if (user is UpsertResult.Unchanged) return@forEachIndexed
      result.add(chat)
      getChatLiveData(chat.chatId).k(chat)
      notifyChatObservers(chat, scene)
    }
    notifyChatListChanged(result, scene)
  }

  private fun notifyChatObservers(chat: Chat, scene: ContextType) {
    synchronized(observers) {
      // The observer set is copied under the lock, so the loop below runs without holding it.
      HashSet(observers)
    }.forEach {
      // an observer only matches chat id 0, and that match has no handler
      if (0L == chat.chatId) throw NullPointerException()
    }
  }

  override suspend fun chatList(offset: Int, limit: Int, scene: ContextType): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.chatList(offset, limit) }.onSuccess {
      notifyChatListChanged(it, scene)
    }
  }

  override suspend fun queryChatForUsers(users: List<UserProfile>, scene: ContextType): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    // Duplicate user ids collapse to the last profile given, so userIds holds each id once.
    val userMap = users.associateBy { it.userId }
    val userIds = userMap.keys.toList()
    return dbActionAsync { chatService.queryChatForUsers(userIds, userMap) }.onSuccess {
      notifyChatListChanged(it, scene)
    }
  }

  override suspend fun queryChatsNotIn(userIds: List<Long>, limit: Int): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.queryChatsNotIn(userIds, limit) }.onSuccess {
      notifyChatListChanged(it, ContextType.Default)
    }
  }

  /**
   * Only the first chat of the response is stored, with its user; an empty response fails.
   */
  suspend fun requestChatDetail(request: RpcRequest<Session.Chat2ListRequest>, scene: ContextType): Result<Chat> =
    (RpcClient.instance() as RpcClientImpl).sendAndParse<Session.Chat2ListResponse>(request).flatMap { response ->
      requestChatDetailContinuation(response, scene, request)
    }

  override suspend fun getTotalUnreadCount(): Int = chatService.unreadTotal()

  suspend fun updateChatBasicInfo(info: UpsertChatBasicInfo, scene: ContextType): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.upsertChatBasicInfo(info) }.map { result ->
      // do after chatInfo update;
      val lastMessage = chatService.queryChat(info.chatId)
      TChat.fromUpsert(info, lastMessage).let {
        chatService.fillChat(it, null)
      }.also {
        // Listeners hear about the chat only when the upsert reports a change. The rebuilt chat is
        // returned either way.
        if (result !is UpsertResult.Unchanged) {
          notifyChat(it, scene)
        }
      }
    }
  }

  suspend fun updateChatBasicInfoList(infos: List<UpsertChatBasicInfo>, scene: ContextType): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.upsertChatBasicInfoList(infos) }.map { results ->
      val toNotify = infos.map {
        chatService.queryChat(it.chatId).let { chatLastMessage ->
          TChat.fromUpsert(it, chatLastMessage)
        }.let { chat ->
          chatService.fillChat(chat, null)
        }
      }
      // results must line up with infos by index for notifyChatsChanged to skip the unchanged
      // ones.
      toNotify.also { notifyChatsChanged(it, results, scene) }
    }
  }

  // updates the last message in db, then notifies the chat change
  suspend fun updateChatLastMessage(message: Message, chatId: Long, scene: ContextType): Result<Unit> = chatService.run {
    // Command, System and hidden messages never become the last message. They return a
    // SilentException failure, so the onSuccess notification below is skipped.
    if (message.type != MessageType.Command
      && message.type != MessageType.System
      && !message.isHide) dbActionAsync {
      updateLastMessage(message)
    } else failure(SilentException())
  }.onSuccess {
    notifyChatChangedById(chatId, scene)
  }


  // update chatInfo and notify;
  override suspend fun updateChats(chats: List<Chat>, scene: ContextType): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.updateChats(chats) }.map { userList ->
      chats.also { notifyChatsChanged(it, userList, scene) }
    }
  }

  suspend fun updatePbChatInToDB(chat: Session.Chat2, scene: ContextType): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    val info = UpsertChatBasicInfo.from(chat)
    return dbActionAsync { chatService.upsertChatBasicInfo(info) }.map { result ->
      chatService.run {
        val lastMessage = queryChat(chat.chatId)
        TChat.fromUpsert(info, lastMessage).let {
          fillChat(it, null)
        }
      }.also {
        if (result !is UpsertResult.Unchanged) {
          notifyChat(it, scene)
        }
      }
    }
  }

  override suspend fun pinChat(chatId: Long, pin: Boolean): Result<Unit> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.pinChat(chatId, pin) }.onSuccess {
      // The scene tells listeners whether the chat was pinned or unpinned.
      notifyChatChangedById(chatId, if (pin) ContextType.Pin else ContextType.Unpin)
    }
  }

  override suspend fun onSendMessage(message: Message): Result<Unit> {
    checkDependencies?.let { return failure(it) }
    val chatId = message.chatId
    val (_, chat) = chatService.findChatById(chatId).toPair()
    // A failed lookup and a missing chat both end here, so the last message is not updated.
    if (chat == null) return failure(CauseException(RuntimeException("chat query failed on sent message: $message")))
    return updateChatLastMessage(message, chatId, ContextType.Normal)
  }

  override suspend fun refreshChatByUserId(userId: Long): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    val request = RequestBuilder<Session.Chat2ListRequest>().run {
      body = Session.Chat2ListRequest.newBuilder().apply {
        this.userId = userId
      }.build()
      type = packageTypeOf(Session.Chat2ListRequest::class.java).number
      build()
    }
    return (RpcClient.instance() as RpcClientImpl).sendAndParse<Session.Chat2ListResponse>(request).flatMap { response ->
      requestChatDetailContinuation(response, ContextType.Default, request)
    }
  }

  override suspend fun findChatById(chatId: Long, force: Boolean, scene: ContextType): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    // A local hit is returned as is unless force is set. A miss or a forced call asks the server
    // and stores the answer.
    return chatService.findChatById(chatId).flatMap { chat ->
      if (chat != null && !force) Result.Success(chat)
      else requestChatDetail(RequestBuilder<Session.Chat2ListRequest>().run {
        body = Session.Chat2ListRequest.newBuilder().addChatIdList(chatId).build()
        type = packageTypeOf(Session.Chat2ListRequest::class.java).number
        build()
      }, scene)
    }
  }

  override fun onServiceReady(userService: UserService, chatService: ChatService, messageService: MessageService) {
    super.onServiceReady(userService, chatService, messageService)
    this.chatService = chatService
  }

  override suspend fun startChat(userId: Long): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    // A chat missing locally is fetched from the server by user id.
    return dbActionAsync { chatService.queryChatByUserId(userId) }.flatMap { chat ->
      if (chat != null) Result.Success(chat) else refreshChatByUserId(userId)
    }
  }

  override fun onServiceDestroy() {
    super.onServiceDestroy()
    synchronized(observers) { observers.clear() }
    // An empty list with the Clear scene tells subscribers to drop their chats. The per-chat
    // holders are then discarded, so later lookups create fresh ones.
    chatChanges.k(ChatChangeEvent(emptyList(), ContextType.Clear))
    chatLiveDataMap.clear()
    lastMessageRefresh.get()?.cancel()
  }

  override fun attach(dataLayer: ImDataLayer) {
    super.attach(dataLayer)
    messageRepo = dataLayer.chatModule
    userRepo = dataLayer.userModule
  }

  override fun release() {
    cancel()
  }

  override suspend fun clearUnread(chat: Chat): Result<Unit> {
    checkDependencies?.let { return failure(it) }
    if (DebugFlags.enabled) Log.v("OKIM/CHAT2", "clear chat unread count ${chat.debugLabel()} unreadCount=${chat.unreadCount}")
    // Only a chat that clearUnread actually returns is reloaded and announced. The value is then
    // dropped to Unit.
    return chatService.clearUnread(chat).onSuccess { updated ->
      if (updated != null) {
        notifyChatChangedById(updated.chatId, ContextType.Unread)
        if (DebugFlags.enabled) Log.v("OKIM/CHAT2", "notify chat unread count cleared. ${updated.debugLabel()}")
      }
    }.map { }
  }

  override suspend fun enterChat(chatId: Long): Result<Unit> = RequestBuilder<Session.Chat2EnterRequest>().run {
    body = Session.Chat2EnterRequest.newBuilder().apply {
      this.chatId = chatId
    }.build()
    type = packageTypeOf(Session.Chat2EnterRequest::class.java).number
    (RpcClient.instance() as RpcClientImpl).sendAndParse<Session.Chat2EnterResponse>(build()).map {  }
  }

  override suspend fun deleteChat(chatId: Long): Result<Unit> {
    checkDependencies?.let { return failure(it) }
    // With force false, a local miss is fetched from the server. If the chat still cannot be
    // found, nothing is deleted and the call reports success.
    val chat = findChatById(chatId, false, ContextType.Delete).getOrNull() ?: return Result.Success(Unit)
    val result = dbActionAsync { chatService.deleteChat(chatId) }
    // On a failed delete, listeners are not told and the messages are kept.
    if (result !is Result.Success) return result
    // The row is already gone here, so the event carries the chat read before the delete. The
    // returned result reflects only the chat delete, not the message cleanup.
    notifyChatListChanged(listOf(chat), ContextType.Delete)
    messageRepo.deleteMessageInChat(chatId)
    return result
  }

  override suspend fun refreshChatByIds(chatIds: List<Long>): Result<List<Chat>> {
    checkDependencies?.let { return failure(it) }
    val request = RequestBuilder<Session.Chat2ListRequest>().run {
      body = Session.Chat2ListRequest.newBuilder().addAllChatIdList(chatIds).build()
      type = packageTypeOf(Session.Chat2ListRequest::class.java).number
      build()
    }
    return (RpcClient.instance() as RpcClientImpl).sendAndParse<Session.Chat2ListResponse>(request).flatMap { response ->
      updateChatBasicInfoList(response.chatListList.map { UpsertChatBasicInfo.from(it) }, ContextType.Default)
    }
  }

  override suspend fun findChatByUser(userId: Long, force: Boolean, scene: ContextType): Result<Chat> {
    checkDependencies?.let { return failure(it) }
    return dbActionAsync { chatService.queryChatByUserId(userId) }.flatMap { chat ->
      if (chat != null && !force) Result.Success(chat)
      else requestChatDetail(RequestBuilder<Session.Chat2ListRequest>().run {
        body = Session.Chat2ListRequest.newBuilder().apply {
          this.userId = userId
        }.build()
        type = packageTypeOf(Session.Chat2ListRequest::class.java).number
        build()
      }, scene)
    }
  }

  /** The refresh of the chats' last messages while it runs; message sync leaves chats alone meanwhile. */
  private val lastMessageRefresh = AtomicReference<Job?>(null)

  fun getSyncBlocker(): Job? = lastMessageRefresh.get()?.takeIf { it.isActive }

  /**
   * Sets every stored chat's last message to the newest message stored for it (in the background),
   * telling listeners of the chats that changed. A refresh already running is not started again.
   */
  override fun refreshLastMessages() {
    val current = lastMessageRefresh.get()
    if (current?.isActive == true || checkDependencies != null) return
    val job = launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
      val chats = dbActionAsync { chatService.chatList(0, Int.MAX_VALUE) }.getOrNull() ?: return@launch
      chats.forEach { chat ->
        val last = dbActionAsync { chatService.messageService.findLastMessage(chat.chatId) }.getOrNull()
        if (last != null && last.id != chat.lastMessage?.id) {
          updateChatLastMessage(last, chat.chatId, ContextType.Default)
        }
      }
    }
    if (lastMessageRefresh.compareAndSet(current, job)) job.start() else job.cancel()
  }
}
