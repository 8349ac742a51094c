@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Chat
import app.im.domain.entity.Gender
import app.im.domain.entity.Message
import app.im.domain.entity.UserProfile
import app.result.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import pb.Session
import pb.User
import app.chat.im.rpc.RpcRequest
import pub.fury.im.db.table.TMessage
import pub.fury.im.db.table.TUser

// The local IM database seen from the repositories: its work runs off the main thread, and its
// rows become domain entities and back.

/**
 * Runs block on the IO dispatcher; what it returns is the Success value, an exception it throws
 * becomes a DbOperationException failure (cancellation passes through).
 */
suspend fun <T> dbActionAsync(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
    try {
        Result.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(DbOperationException(e))
    }
}

/**
 * The domain message of a stored row. Send time is kept in seconds; sender and receiver carry
 * only their ids until the users are looked up. The ext JSON fills the message's extras.
 */
fun dbMessageToEntity(row: TMessage): Message = Message(
    chatId = row.chatId,
    messageId = row.messageId,
    id = row.primaryId,
    seq = row.seq,
    sendState = row.state,
    contentData = row.content,
    type = row.type,
    sendTime = row.sendTime.time / 1000,
    chatType = row.chatType,
    isRevoke = row.isRevoke,
    isHide = row.isHide,
    isRead = row.isRead,
).also { message ->
    message.sender = TUser.fromUserId(row.senderId).dbUserToEntity()!!
    message.receiver = TUser.fromUserId(row.receiverId).dbUserToEntity()!!
    if (row.ext.isNotEmpty()) {
        runCatching {
            val json = JSONObject(row.ext)
            json.keys().forEach { key -> message.getExtra()[key] = json.optString(key) }
        }
    }
}

@JvmName("dbMessageToEntityExt")
fun TMessage.dbMessageToEntity(): Message = dbMessageToEntity(this)

/** One line naming the message for logs: its keys, state, type and users (content left out). */
fun dumpMessage(message: Message): String = with(message) {
    val sender = runCatching { getSenderId() }.getOrDefault(0L)
    val receiver = runCatching { getReceiverId() }.getOrDefault(0L)
    "[${chatId}:${id}:${messageId}:${seq}] ${type.name} ${sendState.name} $sender->$receiver t:$sendTime" +
        (if (isRevoke) " revoked" else "") + (if (isHide) " hidden" else "")
}

@JvmName("dumpMessageExt")
fun Message.dumpMessage(): String = dumpMessage(this)

/** The user-table row of a profile, field for field; sex is stored by its code. */
fun UserProfile.toDbUser(): TUser = TUser(
    userId = userId,
    nickname = nickname ?: "",
    comment = comment ?: "",
    avatarUrl = avatarUrl ?: "",
    sex = (sex ?: Gender.UNKNOWN).code,
    age = age,
    videoBgUrl = videoBgUrl ?: "",
    isVip = isVip,
    isOnline = isOnline,
    isFriend = isFriend,
    isNameAuth = isNameAuth,
    isHumanAuth = isHumanAuth,
    isMobileAuth = isMobileAuth,
    isBusy = isBusy,
    hasCoin = hasCoin,
    videoPrice = videoPrice,
    voicePrice = voicePrice,
    updateTime = updateTime,
)

/**
 * The profile the IM server sent, stamped with updateTime (ms, -1 when not synced). The call prices
 * are the user's settings (real prices); -1 (unknown) when the server sent no settings.
 */
fun User.UserInfo.toEntityUser(updateTime: Long): UserProfile = UserProfile(
    userId, nickname, comment, avatarUrl,
    Gender.values().firstOrNull { it.code.toLong() == sex } ?: Gender.UNKNOWN,
    age.toInt(), null, isVip, false, isFriend, false, isHumanAuth, false, false, false,
    if (hasSettings()) settings.realVideoPrice.toInt() else -1,
    if (hasSettings()) settings.realVoicePrice.toInt() else -1,
    updateTime
)

/** "nickname(id)" of a profile, for logs. */
val UserProfile.userTag: String
    get() = "${nickname ?: ""}($userId)"

fun UserProfile?.userTag(): String = this?.userTag ?: "null"

/** "chatId:nickname(userId)" of a chat, for logs. */
fun Chat.debugLabel(): String = "$chatId:" + (runCatching { user.userTag }.getOrNull() ?: "($userId)")

/** One line naming a server chat for logs: id, partner, unread count, flags and update time. */
fun Session.Chat2.dumpChat2(): String =
    "[chat $chatId] user:${user.userId}(${user.nickname}) type:$type unread:$unreadCount pin:$isPin hide:$isHide t:$updateTime" +
        (if (hasLastMessage()) " last:${lastMessage.messageId}" else "")

/** The request of a chat detail lookup, for error texts. */
fun RpcRequest<*>.describeRequest(): String = toString()
