/*
 * Helpers for call messages. They format a call's elapsed time and turn a call status into display
 * text. They also decide, from the balance and free minutes, whether a call may start or a
 * low-balance notice is due, and they send analytics events tagged with the call's details. The
 * balance checks read live values from DependencyHolder or from the charge response, and the async
 * tracker runs the suspend one on its own IO scope.
 */
@file:JvmName("CallUtilsKt")

package app.call.session

import android.content.Context
import app.acl.AppGlobals
import app.call.DependencyHolder
import app.chat.message.callPrice
import app.chat.message.callStatus
import app.chat.message.checkCallStatus
import app.chat.message.isAutoEnter
import app.chat.message.isVideoCall
import app.chat.message.localEntityUser
import app.chat.message.remoteEntityUser
import app.chat.message.roomId
import app.crash.Analytics
import app.im.domain.entity.Message
import app.model.CallConsumeResp
import app.kit.im.resource.R
import app.util.padTwoDigits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import pb.Session.Chat2CallStatus
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

private val receiveFailedMsgs = listOf(
    R.string.call_receive_failed_msg_0,
    R.string.call_receive_failed_msg_1,
    R.string.call_receive_failed_msg_2
)

private val sendFailedMsgs = listOf(
    R.string.call_send_failed_msg_0,
    R.string.call_send_failed_msg_1,
    R.string.call_send_failed_msg_2
)

@OptIn(ExperimentalTime::class)
fun formatDuration(duration: Long?): String {
    // A null duration gives an empty string; otherwise the milliseconds become a Duration.
    val duration = (duration ?: return "").toDuration(DurationUnit.MILLISECONDS)
    val hours = duration.toInt(DurationUnit.HOURS)
    val minutes = duration.toDouble(DurationUnit.MINUTES)
    val mod = (minutes % 60).toInt()
    val seconds = duration.toDouble(DurationUnit.SECONDS)
    val se = (seconds % 60).toInt()
    val nanoSeconds = duration.toDouble(DurationUnit.NANOSECONDS)
    // With an hour or more, it shows hours and the minute remainder and drops the seconds:
    // 3,725,000 ms gives hours 1 and mod 2. Under an hour it shows minutes and seconds: 125,000 ms
    // gives mod 2 and se 5.
    return if (hours > 0) {
        "${hours.padTwoDigits()}:${mod.padTwoDigits()}"
    } else {
        "${mod.padTwoDigits()}:${se.padTwoDigits()}"
    }
}

/**
 * Wall-clock milliseconds since the given timestamp; negative if the timestamp is in the future.
 */
fun elapsedSince(since: Long) = System.currentTimeMillis() - since

/**
 * 当金币或者自由分钟不足时，直接开启不允许
 */
fun Message.lackOfCoins(): Boolean {
    checkCallStatus()
    val price = callPrice()
    val coinBalance = DependencyHolder.dependency.coinBalance()
    val freeMinutes = DependencyHolder.dependency.freeMinutesLeft()
    // Free minutes come first: any left means not lacking, whatever the coins. Otherwise a balance
    // equal to the price is still enough, and only a smaller one returns true.
    return if (freeMinutes > 0) {
        // still have free minutes
        false
    } else {
        if (coinBalance >= price) {
            false
        } else {
            true
        }
    }
}

fun getStatusText(context: Context, status: Chat2CallStatus): String {
    // The when covers every enum value, so a new status value needs a branch here; VC_UNKNOWN and
    // UNRECOGNIZED share the unknown text.
    val id = when (status) {
        Chat2CallStatus.VC_NORMAL -> R.string.call_status_msg_normal
        Chat2CallStatus.VC_SENDER_CANCEL -> R.string.call_status_msg_cancel
        Chat2CallStatus.VC_RECEIVER_REFUSED -> R.string.call_status_msg_refused
        Chat2CallStatus.VC_TIMEOUT -> R.string.call_status_msg_timeout
        Chat2CallStatus.VC_RECEIVED -> R.string.call_status_msg_received
        Chat2CallStatus.VC_BUSY -> R.string.call_status_msg_busy
        Chat2CallStatus.VC_UNKNOWN -> R.string.call_status_msg_unknown
        Chat2CallStatus.VC_NETWORK_ERROR -> R.string.call_status_msg_network_error
        Chat2CallStatus.VC_ARREARS -> R.string.call_status_msg_arrears
        Chat2CallStatus.UNRECOGNIZED -> R.string.call_status_msg_unknown
    }
    return context.getString(id)
}

/**
 * 收到扣费消息的时候判断是否需要提示自由通话分钟/金币不足的消息
 * 需要提示的 case：
 * 1. 当前的金币余额和免费分钟小于配置中提醒的最小分钟数
 * 2. 当前没有使用自由通话分钟
 * 3. 通话价格大于零
 *
 * consumeResp: 接口返回的扣费信息
 */
fun Message.shouldChargeNotify(consumeResp: CallConsumeResp): Boolean {
    val coins = consumeResp.coinAmount
    val freeMins = consumeResp.freeCallMinutesLeft
    // Alert threshold in minutes, taken from the video or voice setting, falling back to 1 when
    // the config or setting is missing.
    val minConfig = (if (isVideoCall()) AppGlobals.officialConfig?.videoSetting else AppGlobals.officialConfig?.callSetting)?.alertLeftTime ?: 1
    val costMinute = consumeResp.freeCallMinutesCost
    // Each check returns early. With price 10 and threshold 3, coins 29, free minutes 2 and none
    // spent reach the final price check and return true; 30 coins return false.
    if (coins >= callPrice() * minConfig) {
        return false
    }
    if (freeMins >= minConfig)  {
        return false
    }
    if (costMinute > 0) {
        return false
    }
    return callPrice() > 0
}

suspend fun Message.trackCallEventSuspend(
    eventName: String,
    block: ((MutableMap<String, Any>) -> Unit)? = null
) {
    Analytics.track(eventName) {
        // The caller's block runs first, so the standard keys below overwrite any same-named keys
        // it set.
        block?.invoke(this)
        this["chatId"] = chatId
        this["remote"] = remoteEntityUser().userId
        this["local"] = localEntityUser().userId
        this["price"] = callPrice()
        this["status"] = callStatus().name
        this["messageId"] = messageId
        this["roomId"] = roomId
        this["flag"] = getExtra()["flag"] ?: ""
        this["autoEnter"] = isAutoEnter
        this["callType"] = if (isVideoCall()) "video" else "voice"
    }
}

fun Message.trackCallEventAsync(
    eventName: String,
    block: ((MutableMap<String, Any>) -> Unit)? = null
) {
    // Each call gets a new IO scope launched as NonCancellable, so the event is sent whatever the
    // caller's lifetime, and this returns at once.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch(NonCancellable) {
        trackCallEventSuspend(eventName, block)
    }
}
