/*
 * Keeps one chat's messages in a pool keyed by message ID and publishes them, newest first, as
 * page state for the UI. Pushed message lists (onChanged) and UI requests (create, load more) are
 * queued as ListAction values on eventChannel. One coroutine works through the queue in order, and
 * each event finishes before the next begins. New IDs trigger paged fetches, whose results are
 * merged into the pool before a sorted snapshot is posted to eventState. stateLiveData joins that
 * snapshot with the voice-playing and VIP title state, and records each result in latestState.
 */
package app.chat.list

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.call.DependencyHolder
import chat.ui.VoicePlayer
import app.chat.message.dumpMessage
import app.chat.message.failure
import app.error.SilentException
import app.im.domain.entity.Message
import app.im.domain.remote.request.message.FetchLatestRequest
import app.im.domain.remote.request.message.FetchNewerRequest
import app.im.domain.remote.request.message.FetchOlderRequest
import app.im.sender.AppServiceLocator
import app.result.Result
import app.debug.DebugFlags.debugEnabled
import app.debug.DebugFlags.verbose
import app.debug.DebugFlags.warnings
import app.util.combineWith
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class MsgListViewModel : ViewModel(), Observer<List<Message>> {

    private val tag = "OKIM/MVM"

    /**
     * 标题数据, 由播放状态与依赖配置组合而来
     * 此数据配合 State 一起使用
     */
    val titleLiveData: LiveData<TempStatus>

    /**
     * 页面状态数据, 消息有可能为空, 页面状态有可能未获取
     */
    val stateLiveData: LiveData<PageStatus>

    /**
     * 当前会话ID
     */
    var chatId: Long = 0

    /**
     * 消息池放消息ID到消息数据的映射
     */
    private val messagePool = ConcurrentHashMap<Long, Message>()

    /**
     * Stays null until the first publishState call, so the page reports NotReady until a fetch
     * succeeds. Because of postValue, observers receive only the last list if several are posted
     * before the main thread runs.
     */
    private val eventState = MutableLiveData<MessageList>()

    /**
     * 保存最新状态, 供 title 使用
     */
    private var latestState: PageStatus? = null

    /**
     * 使用 Channel 保证每个消息都被处理, 而不是像 LiveData 丢弃中间状态。
     */
    @JvmField
    val eventChannel: Channel<ListAction> = Channel(256)
    init {
        // 消费 Channel, 每个消息进来后需要处理完之后才执行下一个
        viewModelScope.launch {
            // The single consumer makes events run one at a time. Senders use trySend, which fails
            // without suspending once 256 events are pending, and the result of that call is
            // ignored.
            for (event in eventChannel) {
                onMessagesChangeEvent(event)
            }
        }

        // 播放器播放状态将被合到消息里一起通知给 UI
        val newTitleTrigger = VoicePlayer.playingState.combineWith(
            DependencyHolder.dependency.vipStatus()
        ) { s, v -> TempStatus(s ?: "", v ?: false) }

        // 标题数据
        titleLiveData = Transformations.distinctUntilChanged(newTitleTrigger)

        // 以全量替换旧数据的方式来实现一部分 diff 功能
        val newListTrigger = eventState.combineWith(titleLiveData) { c, f ->
            val finalF = f ?: latestState?.let { TempStatus(it.playingId, it.isVip) } ?: TempStatus.EMPTY
            // A null title value falls back to the playing ID and VIP flag of the last published
            // state, or to TempStatus.EMPTY. A null list means nothing has been published yet.
            return@combineWith if (c != null) {
                PageStatus.Ready(c.messages, c.reason, finalF.playingVoiceId, finalF.isVip)
            } else {
                PageStatus.NotReady(finalF.playingVoiceId, finalF.isVip)
            }
        }

        // Storing each emitted state in latestState gives the list combiner its fallback title
        // data.
        stateLiveData = Transformations.map(newListTrigger) {
            if (it is PageStatus.Ready) {
                if (debugEnabled) {
                    Log.d(tag, "on chat [$chatId] message change by ${it.reason.type.name} ${it.list.size} ${it.list.lastOrNull()?.dumpMessage()}")
                }
            }
            // 保存最新状态
            latestState = it
            it
        }

    }

    /** The pool's copy of message (sent, revoked...); a row keeps the copy it was bound with. */
    fun latest(message: Message): Message = messagePool[message.id] ?: message

    /** The first page of the chat (chatId): the latest messages, retried until it comes. */
    fun onUIInit() {
        // Create is handled by loadInitMessages, which never calls a callback, so none is passed
        // here.
        eventChannel.trySend(ListAction.UIDriven(ListAction.UIDriven.UIDrivenType.Create, null))
    }

    /** Pull-down: the page older than the oldest message held; callback gets whether none came. */
    fun onUIRefresh(callback: l0.t.c.l<Result<Boolean>, Unit>?) {
        // Runs directly on viewModelScope instead of through eventChannel.
        viewModelScope.launch { MsgListRefreshContinuation(this@MsgListViewModel, callback, null).m(Unit) }
    }

    /**
     * Queues the list for the consumer coroutine rather than handling it on the calling thread.
     */
    override fun onChanged(messageList: List<Message>) {
        // LiveData 回调不需要耗时, 放到消息队列等待执行
        eventChannel.trySend(ListAction.DataDriven(messageList))
    }

    /**
     * Takes a snapshot of the pool sorted by descending ID. For example, ids {3, 7, 5} are posted
     * as [7, 5, 3].
     */
    private fun publishState(reason: ChangeReason) {
        synchronized(messagePool) {
            val list = ArrayList(messagePool.values).sortedByDescending { it.id }
            eventState.postValue(MessageList(list, reason))
            if (verbose) Log.v(tag, "[EVENT]:[${reason.type.name}]:$chatId ${reason.events.joinToString { "${it.dumpMessage()}" }} FINISHED")
        }
    }

    /**
     * 返回消息池中的 (最小ID, 最大ID), 消息池为空时返回 null
     */
    private fun poolRange(): Pair<Long, Long>? {
        // Collects and sorts every ID under the pool lock, so the range matches one consistent
        // state. For example, ids {4, 9, 6} give (4, 9).
        synchronized(messagePool) {
            val sortedDesc = messagePool.map { it.value.id }.sortedDescending()
            if (sortedDesc.isEmpty()) return null
            // 距离现在最近
            val latest = sortedDesc[0]
            // 距离现在最远
            val oldest = sortedDesc.last()
            return oldest to latest
        }
    }

    /**
     * 将分页查询的结果合并到消息池并发布状态, 成功时返回拉取到的消息数量
     */
    private fun applyResult(
        result: Result<List<Message>>,
        event: ChangeReason
    ): Result<Int> {
        // On success, fetched messages overwrite any pooled copy with the same ID, then a snapshot
        // is posted. The returned count includes messages that were already in the pool. On
        // failure, nothing is published and the error is passed on.
        return when(result) {
            is Result.Success -> {
                val list = result.data

                synchronized(messagePool) {
                    list.forEach {
                        messagePool[it.id] = it
                    }
                }

                publishState(event)
                Result.Success(list.size)
            }
            is Result.Failure -> {
                if (verbose) {
                    Log.v(tag, "[EVENT]:[${event.type.name}]:$chatId failed. ${result.error.message}")
                }
                Result.Failure(result.error)
            }
        }

    }

    /**
     * An empty pool gives a minimum of 0. That case returns a silent failure instead of sending a
     * request.
     */
    private suspend fun loadHistoryPage(event: ChangeReason): Result<Int> {
        if (verbose) Log.v(tag, "[EVENT]:[${event.type.name}]:$chatId event:${event.events.joinToString("\n") { i -> i.dumpMessage() }}")
        val minId = event.minIdBeforeChange
        if (minId <= 0L) {
            if (warnings) Log.w(tag, "[EVENT]:[${event.type.name}]:$chatId minId error: $minId")
            return failure(SilentException())
        }
        // Asks for up to 50 messages older than minId and merges them into the pool.
        return applyResult(AppServiceLocator.sender.send(FetchOlderRequest(chatId, minId, 50)), event)
    }

    /**
     * 拓展分页api, 用于拉取比当前最新消息更新的数据。 有新的消息推送过来或 UI 请求的时候用到
     */
    private suspend fun loadLatestPage(event: ChangeReason): Result<Int> {
        if (verbose) Log.v(tag, "[EVENT]:[${event.type.name}]:$chatId ${event.events.joinToString {
            it.dumpMessage()
        }}")
        // With an empty pool the maximum is 0, so the newer-than request starts from 0.
        val maxId = event.maxIdBeforeChange
        // 当在池子里没有找到最新id, 此时应该重新全量获取
        val finalMaxId = if (maxId < 0) 0L else maxId
        return applyResult(AppServiceLocator.sender.send(FetchNewerRequest(chatId, finalMaxId, 50)), event)

    }

    /**
     * 初始加载失败后的重试次数
     */
    private var retryCount = 0L

    /**
     * Runs on the first page request. On failure it schedules itself again in a separate
     * coroutine, so retries are not queued on eventChannel and can interleave with later events.
     */
    private suspend fun loadInitMessages(event: ChangeReason) {
        if (verbose) Log.v(tag, "[EVENT]:[${event.type.name}]:$chatId")
        when(val result = AppServiceLocator.sender.send(
            FetchLatestRequest(
                chatId,
                0,
                50
            )
        )
        ) {
            is Result.Success -> {
                val list = result.data

                synchronized(messagePool) {
                    list.forEach {
                        messagePool[it.id] = it
                    }
                }

                publishState(event)

                retryCount = 0
            }
            is Result.Failure -> {
                if (verbose) Log.v(tag, "[EVENT]:[${event.type.name}]:$chatId failed. ${result.error.message}")
                // The delay is taken before retryCount grows, so retry n waits 500·(n−1) ms: 0 ms,
                // then 500 ms, and so on. Retries stop after 100 attempts, and a success resets
                // the count.
                if (retryCount < 100) {
                    viewModelScope.launch {
                        delay(500 * retryCount)
                        retryCount++
                        loadInitMessages(event)
                    }
                }
            }
        }
    }

    /**
     * 自动分页算法
     * - 如果消息已在池中, 收到通知后更新
     * - 其他情况进行网络请求拉取数据, 并更新范围
     * - 当 [event] 为空时，需要直接用于初始拉取的场景，请改为使用 [onUIDrivenEvent]
     */
    private suspend fun onDataDrivenEvent(event: List<Message>?) {
        // A null list is ignored. For an empty pool the range (0, 0) is used, so every positive ID
        // counts as newer than the pool.
        event ?: return
        val (min, max) = poolRange() ?: run {
            if (warnings) Log.w(tag, "on message change event but pool empty.")
            0L to 0L
        }

        val modifyEvents = ArrayList<Message>()
        val applyEvents = ArrayList<Message>()

        // Messages whose ID is already pooled are updates. All others are new and need a fetch to
        // fill the gap.
        synchronized(messagePool) {
            ArrayList(event).forEach {
                if (messagePool.containsKey(it.id)) modifyEvents.add(it) else applyEvents.add(it)
            }
        }

        if (modifyEvents.isNotEmpty()) {
            val reason = ChangeReason(modifyEvents, ChangeReason.ChangeType.UPDATE, max, min)
            // publishState takes the same monitor again, which is allowed because synchronized is
            // reentrant. The pool is changed and published as one locked step.
            synchronized(messagePool) {
                if (verbose) Log.v(tag, "[EVENT]:[${reason.type.name}]:$chatId ${reason.events.joinToString { it.dumpMessage() }}")
                reason.events.forEach { messagePool[it.id] = it }
                publishState(reason)
            }
        }

        val latestEvents = ArrayList<Message>()
        val historyEvents = ArrayList<Message>()
        // A new ID that lies inside the range [min, max] fits neither bucket and is dropped. For
        // example, with a pool of 10..20, a pushed ID 15 that is not yet pooled is ignored.
        if (applyEvents.isNotEmpty()) {
            applyEvents.forEach {
                when {
                    // 最新数据, 去获取中间的数据
                    it.id > max -> latestEvents.add(it)
                    // 历史数据, 获取 min 到 id 的数据
                    it.id < min -> historyEvents.add(it)
                }
            }
        }

        // 发现新的数据, 拉取
        if (historyEvents.isNotEmpty()) {
            // Pushed messages are not added to the pool directly; only what these fetches return
            // is stored. History is fetched before latest, and both results are discarded.
            loadHistoryPage(ChangeReason(historyEvents, ChangeReason.ChangeType.HISTORY, max, min))
        }
        if (latestEvents.isNotEmpty()) {
            loadLatestPage(ChangeReason(latestEvents, ChangeReason.ChangeType.LATEST, max, min))
        }
    }

    private suspend fun onMessagesChangeEvent(event: ListAction) {
        when (event) {
            is ListAction.DataDriven -> onDataDrivenEvent(event.data)
            is ListAction.UIDriven -> onUIDrivenEvent(event.type, event.callback)
        }
    }

    private suspend fun onUIDrivenEvent(
        type: ListAction.UIDriven.UIDrivenType,
        callback: ((Result<Boolean>) -> Unit)?
    ) {
        // An empty pool gives (0, 0). Refresh then fails silently in loadHistoryPage, and LoadMore
        // fetches from 0.
        val (min, max) = poolRange() ?: (0L to 0L)
        val result: Result<Int> = when (type) {
            ListAction.UIDriven.UIDrivenType.Refresh -> {
                loadHistoryPage(ChangeReason(emptyList(), ChangeReason.ChangeType.HISTORY, max, min))
            }
            ListAction.UIDriven.UIDrivenType.LoadMore -> {
                loadLatestPage(ChangeReason(emptyList(), ChangeReason.ChangeType.LATEST, max, min))
            }
            ListAction.UIDriven.UIDrivenType.Create -> {
                // Returns early, so the callback is never invoked for Create.
                loadInitMessages(ChangeReason(emptyList(), ChangeReason.ChangeType.INIT, 0, 0))
                return
            }
        }
        // The callback receives true when the fetch returned no messages (count ≤ 0). Failures are
        // passed through with their error.
        callback?.invoke(
            when (result) {
                is Result.Failure -> Result.Failure(result.error)
                is Result.Success -> Result.Success(result.data <= 0)
            }
        )
    }
}
