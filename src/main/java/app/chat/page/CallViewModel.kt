package app.chat.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.ComponentLocator
import app.im.domain.entity.Chat
import app.im.domain.entity.ContextType
import app.im.domain.repo.ChatRepo
import app.result.Result
import app.util.AppLayoutConfig
import app.util.ChatEvents
import app.util.LayoutConfig
import kotlinx.coroutines.launch

/**
 * State of the chat list page (Chat2ListPage): the chats of the IM store, a page at a time, kept
 * up to date with the repository's chat changes; the page's layout config (top menus, FAB); and
 * the pin, unpin and delete actions of a chat.
 */
class CallViewModel : ViewModel() {
    /** Null until the first page is loaded. */
    private val _chats = MutableLiveData<List<Chat>?>()
    val chats: LiveData<List<Chat>?> get() = _chats

    /** The unread system notice count the last IM heartbeat brought, which the list's notice row shows. */
    val timestamp: LiveData<Long> = MediatorLiveData<Long>().apply { value = 0L; addSource(ChatEvents.deepState) { value = it.newNoticeNum } }

    /** The layout config: top menu items and header items of the list page. */
    val pageInfo: LiveData<LayoutConfig> get() = AppLayoutConfig.confLiveData

    private val chatChanges = Observer<ChatRepo.ChatChangeEvent> { onChatsChanged(it) }

    init {
        ComponentLocator.chatRepo().chatChanges.observeForever(chatChanges)
    }

    /** The first page of chats. */
    fun load() {
        viewModelScope.launch { loadPage(0) }
    }

    /** Reloads the first page; callback gets whether more chats may follow. */
    fun refresh(callback: ((Result<Boolean>) -> Any?)? = null) {
        viewModelScope.launch { loadPage(0).let { callback?.invoke(it) } }
    }

    /** The page after the chats shown; callback gets whether more chats may follow. */
    fun loadMore(callback: (Result<Boolean>) -> Any?) {
        viewModelScope.launch { callback(loadPage(_chats.value?.size ?: 0)) }
    }

    fun deleteChat(chatId: Long, callback: (Result<Unit>) -> Any?) {
        viewModelScope.launch {
            val result = ComponentLocator.chatRepo().deleteChat(chatId)
            if (result is Result.Success) publish(current().filter { it.chatId != chatId })
            callback(result)
        }
    }

    suspend fun topChat(chat: Chat): Result<Unit> = pin(chat, true)

    suspend fun untopChat(chat: Chat): Result<Unit> = pin(chat, false)

    /** The repository tells the pinned chat to chatChanges, which reorders the list. */
    private suspend fun pin(chat: Chat, pin: Boolean): Result<Unit> =
        ComponentLocator.chatRepo().pinChat(chat.chatId, pin)

    private suspend fun loadPage(offset: Int): Result<Boolean> {
        val result = ComponentLocator.chatRepo().chatList(offset, PAGE_SIZE, ContextType.Normal)
        if (result is Result.Success) {
            val page = result.value
            publish(if (offset == 0) page else merge(current(), page))
            return Result.Success(page.size >= PAGE_SIZE)
        }
        return Result.Failure(result.error!!)
    }

    private fun onChatsChanged(event: ChatRepo.ChatChangeEvent) {
        when (event.scene) {
            ContextType.Clear -> publish(emptyList())
            ContextType.Delete -> {
                val gone = event.list.map { it.chatId }.toSet()
                publish(current().filter { it.chatId !in gone })
            }
            else -> publish(merge(current(), event.list))
        }
    }

    private fun current(): List<Chat> = _chats.value.orEmpty()

    /** The chats of both lists, a chat of changed replacing the one with its id. */
    private fun merge(old: List<Chat>, changed: List<Chat>): List<Chat> {
        val byId = LinkedHashMap<Long, Chat>()
        old.forEach { byId[it.chatId] = it }
        changed.forEach { byId[it.chatId] = it }
        return byId.values.toList()
    }

    /** Pinned chats first, then the most recently updated. */
    private fun publish(list: List<Chat>) {
        _chats.value = list.sortedWith(compareByDescending<Chat> { it.isPin }.thenByDescending { it.updateTime })
    }

    override fun onCleared() {
        ComponentLocator.chatRepo().chatChanges.removeObserver(chatChanges)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
