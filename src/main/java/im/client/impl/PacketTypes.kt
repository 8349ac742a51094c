package im.client.impl

import com.google.protobuf.MessageLite
import pb.Conversation
import pb.Default
import pb.Default.PackageType
import pb.Group
import pb.Notice
import pb.Session
import pb.User

/**
 * The body message of each package type: what a request carries, what its answer carries, and what
 * a push of that type carries. Used to parse frames on both ends and by packageTypeOf.
 */
object PacketTypes {
    class Entry(val type: PackageType, val request: Class<out MessageLite>?, val response: Class<out MessageLite>?)

    private val entries: Map<Int, Entry> = listOf(
        Entry(PackageType.Auth, Default.AuthRequest::class.java, Default.AuthResponse::class.java),
        Entry(PackageType.HeartBeat, Default.HeartBeatRequest::class.java, Default.HeartBeatResponse::class.java),
        Entry(PackageType.UserInfo, User.UserInfoRequest::class.java, User.UserInfoResponse::class.java),
        Entry(PackageType.ChatMessageSend, Conversation.ChatMessageSendRequest::class.java, Conversation.ChatMessageSendResponse::class.java),
        Entry(PackageType.ChatMessagePush, null, Conversation.ChatMessage::class.java),
        Entry(PackageType.Chat2List, Session.Chat2ListRequest::class.java, Session.Chat2ListResponse::class.java),
        Entry(PackageType.Chat2Start, Session.Chat2StartRequest::class.java, Session.Chat2StartResponse::class.java),
        Entry(PackageType.Chat2Enter, Session.Chat2EnterRequest::class.java, Session.Chat2EnterResponse::class.java),
        Entry(PackageType.Chat2MessageList, Session.Chat2MessageListRequest::class.java, Session.Chat2MessageListResponse::class.java),
        Entry(PackageType.NoticePush, null, Notice.NoticePushResponse::class.java),
        Entry(PackageType.Chat2MessageAck, Session.Chat2MessageAckRequest::class.java, Session.Chat2MessageAckResponse::class.java),
        Entry(PackageType.Chat2MessageSend, Session.Chat2MessageSendRequest::class.java, Session.Chat2MessageSendResponse::class.java),
        Entry(PackageType.Chat2MessagePush, null, Session.Chat2MessagePush::class.java),
        Entry(PackageType.PopWindowPush, null, Default.PopWindowPushResponse::class.java),
        Entry(PackageType.PartyEnter, Group.PartyEnterRequest::class.java, Group.PartyEnterResponse::class.java),
        Entry(PackageType.PartyLeave, Group.PartyLeaveRequest::class.java, Group.PartyLeaveResponse::class.java),
        Entry(PackageType.PartyMessageSend, Group.PartyMessageSendRequest::class.java, Group.PartyMessageSendResponse::class.java),
        Entry(PackageType.PartyMessageList, Group.PartyMessageListRequest::class.java, Group.PartyMessageListResponse::class.java),
        Entry(PackageType.LedBroadcast, null, Default.LedBroadcastMessage::class.java),
        Entry(PackageType.Refresh, null, Default.RefreshPush::class.java),
        Entry(PackageType.PartyBroadcast, null, Group.PartyBroadcast::class.java),
    ).associateBy { it.type.number }

    private val byRequest: Map<Class<*>, PackageType> =
        entries.values.filter { it.request != null }.associate { it.request!! to it.type }

    fun entry(type: Int): Entry? = entries[type]

    /** The package type whose requests carry messages of the given class. */
    @JvmStatic
    fun packageTypeOf(requestClass: Class<*>): PackageType =
        byRequest[requestClass] ?: throw IllegalArgumentException("no package type for ${requestClass.name}")

    /** Parses the body of a frame from the server: the answer's (or push's) message of the type. */
    @JvmStatic
    fun parse(type: Int, push: Boolean, bytes: ByteArray): MessageLite? =
        entries[type]?.response?.let { parseAs(it, bytes) }

    /** Parses the body of a frame from a client: the request's message of the type. */
    @JvmStatic
    fun parseRequest(type: Int, bytes: ByteArray): MessageLite? =
        entries[type]?.request?.let { parseAs(it, bytes) }

    @JvmStatic
    fun parseAs(cls: Class<out MessageLite>, bytes: ByteArray): MessageLite =
        cls.getMethod("parseFrom", ByteArray::class.java).invoke(null, bytes) as MessageLite
}

/** The package type of a request class (`Session.Chat2ListRequest::class.java.packageTypeOf()`). */
@JvmName("packageTypeOfClass")
fun Class<*>.packageTypeOf(): PackageType = PacketTypes.packageTypeOf(this)

fun packageTypeOf(requestClass: Class<*>): PackageType = PacketTypes.packageTypeOf(requestClass)
