package app.chat.session.clean

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.acl.ChatCategory
import app.chat.message.uploadImage
import app.chat.session2.ChatMessageListener
import app.result.Result
import com.google.protobuf.MessageLite
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import kotlinx.coroutines.launch
import pb.Conversation
import pb.Session
import sdk.kit.im.IMSdk
import sdk.kit.im.host.IMCallback
import sdk.kit.im.host.ImLink
import sdk.kit.im.proto.IMEvent

/**
 * The open chat of a session page: the chat as the server last told it (with its lock), each
 * message of the chat as it is sent or arrives, the messages shown so far, and the peer's states.
 * Messages go out as ChatMessageSendRequest; the peer's come in as ChatMessage pushes.
 */
class ChatSessionViewModel : ViewModel(), IMCallback {

    private val _chat = MutableLiveData<Conversation.Chat>()
    val chat: LiveData<Conversation.Chat> get() = _chat

    private val _messages = MutableLiveData<Conversation.ChatMessage>()
    /** The latest message of the chat, sent or received. */
    val messages: LiveData<Conversation.ChatMessage> get() = _messages

    private val _messageList = MutableLiveData<List<Conversation.ChatMessage>>(emptyList())
    /** Every message of the chat seen while the page is open, oldest first. */
    val messageList: LiveData<List<Conversation.ChatMessage>> get() = _messageList

    private val _sessionStatus = MutableLiveData(IMSdk.connection().getState())
    /** The IM link's state, as this chat sees it (messages go out only when authorised). */
    val sessionStatus: LiveData<ImLink.State> get() = _sessionStatus

    private val _hasReply = MutableLiveData(false)
    /** True once the peer has sent a message in this chat. */
    val hasReply: LiveData<Boolean> get() = _hasReply

    private val _busy = MutableLiveData(false)
    /** True after the peer's last call message said the peer was busy, until the next message. */
    val busy: LiveData<Boolean> get() = _busy

    /** True while the page shows the peer as typing (a real typing state or a mocked one). */
    val peerTyping = MutableLiveData(false)

    /** The peer may be shown as typing before a reply: only while the peer has not replied yet. */
    val canMockTyping: LiveData<Boolean> get() = _hasReply.map { !it }

    private var listener: ChatMessageListener? = null

    /**
     * The messages of chat chatId seen so far whose type is one of types, newest first when
     * reversed. The list holds the messages of the account uid is signed in with.
     */
    fun queryMessagesByTypes(
        chatId: Long,
        types: Array<Conversation.ChatMessageType>,
        reversed: Boolean,
        uid: Long
    ): List<Conversation.ChatMessage> {
        val found = (_messageList.value ?: emptyList()).filter {
            it.chatId == chatId && it.type in types
        }
        return if (reversed) found.asReversed() else found
    }

    val chatId: Long?
        get() = _chat.value?.chatId

    /**
     * Binds the page to chat: the chat's pushes reach this model from now on, and each arriving
     * message goes to listener, until owner is destroyed.
     */
    fun attach(owner: LifecycleOwner, chat: Conversation.Chat, listener: ChatMessageListener) {
        bind(chat)
        this.listener = listener
        IMSdk.addCallback(this)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@ChatSessionViewModel.listener === listener) {
                    this@ChatSessionViewModel.listener = null
                }
            }
        })
    }

    /** Takes chat as the open chat; the messages of another chat are dropped. */
    fun bind(chat: Conversation.Chat) {
        if (_chat.value?.chatId != chat.chatId) {
            _messageList.value = emptyList()
            _hasReply.value = false
            _busy.value = false
        }
        _chat.value = chat
    }

    /** Asks the server for the chat with the peer again (its lock may have changed) and keeps it. */
    fun fetchChat(chat: Conversation.Chat, done: (Result<Conversation.Chat>) -> Unit) {
        viewModelScope.launch {
            val request = RequestBuilder<Session.Chat2StartRequest>().run {
                body = Session.Chat2StartRequest.newBuilder().setUserId(chat.user.userId).build()
                type = Session.Chat2StartRequest::class.java.packageTypeOf().number
                build()
            }
            val result = IMSdk.messenger().request<Session.Chat2StartResponse>(request).map { response ->
                val info = response.chatInfo
                val builder = chat.toBuilder().setChatId(info.chatId).setUnreadCount(info.unreadCount.toLong())
                if (info.hasUser()) builder.user = info.user
                if (info.hasLockInfo()) builder.lockInfo = info.lockInfo else builder.clearLockInfo()
                builder.build()
            }
            if (result is Result.Success && _chat.value?.chatId == chat.chatId) {
                _chat.value = result.value
            }
            done(result)
        }
    }

    /** Sends text to the open chat; done gets the message as the server stored it. */
    fun sendText(text: String, done: (Result<Conversation.ChatMessage>) -> Unit) {
        val content = Conversation.ChatMessageContent.newBuilder()
            .setText(Conversation.ChatCT_Text.newBuilder().setText(text))
            .build()
        send(Conversation.ChatMessageType.CMT_Text, content, done)
    }

    /** Uploads the image at path, then sends it to the open chat. */
    fun sendImage(context: Context, path: String, done: (Result<Conversation.ChatMessage>) -> Unit) {
        viewModelScope.launch {
            when (val upload = uploadImage(context, path, null, ChatCategory.INSTANCE)) {
                is Result.Failure -> done(upload)
                is Result.Success -> {
                    val image = Conversation.ChatCT_Image.newBuilder()
                        .setUrl(upload.value.path)
                        .setObjectKey(upload.value.path)
                        .build()
                    val content = Conversation.ChatMessageContent.newBuilder().setImage(image).build()
                    send(Conversation.ChatMessageType.CMT_Image, content, done)
                }
            }
        }
    }

    private fun send(
        messageType: Conversation.ChatMessageType,
        content: Conversation.ChatMessageContent,
        done: (Result<Conversation.ChatMessage>) -> Unit,
    ) {
        val chat = _chat.value ?: return
        viewModelScope.launch {
            val message = Conversation.ChatMessage.newBuilder()
                .setChatId(chat.chatId)
                .setType(messageType)
                .setContent(content)
                .setSenderType(Conversation.ChatSenderType.CST_User)
                .setReceiverType(Conversation.ChatReceiverType.CRT_User)
                .setReceiverId(chat.user.userId)
                .setIsMe(true)
                .build()
            val request = RequestBuilder<Conversation.ChatMessageSendRequest>().run {
                body = Conversation.ChatMessageSendRequest.newBuilder().setChatMessage(message).build()
                type = Conversation.ChatMessageSendRequest::class.java.packageTypeOf().number
                build()
            }
            val result = IMSdk.messenger().request<Conversation.ChatMessageSendResponse>(request)
                .map { it.chatMessage.toBuilder().setIsMe(true).build() }
            if (result is Result.Success) {
                append(result.value)
                listener?.onMessageSent(result.value, false)
            }
            done(result)
        }
    }

    private fun append(message: Conversation.ChatMessage) {
        _messageList.value = (_messageList.value ?: emptyList()) + message
        _messages.value = message
    }

    override fun onStateChanged(state: ImLink.State) {
        _sessionStatus.postValue(state)
    }

    override fun onMessage(packet: IMEvent<MessageLite>) {
        val message = packet.payload as? Conversation.ChatMessage ?: return
        viewModelScope.launch {
            val chat = _chat.value ?: return@launch
            if (message.chatId != chat.chatId) return@launch
            // A push is always the peer's message.
            val received = message.toBuilder().setIsMe(false).build()
            _hasReply.value = true
            _busy.value = received.type == Conversation.ChatMessageType.CMT_Call &&
                received.content.call.status == Conversation.ChatCallStatus.CallStatus_Busy
            append(received)
            listener?.onMessageSent(received, true)
        }
    }

    override fun onCleared() {
        IMSdk.removeCallback(this)
        listener = null
    }
}
