/*
 * BillingTask holds the callbacks and per-task counters for one call's charging, and
 * tryConsumeCoin sends the charge request through runRequest, retrying failed attempts with a
 * growing delay. Every outcome reaches the caller only through onReady: success, one of three stop
 * codes, or the final failure. tryConsumeCoin's retryCount parameter shadows the field of the same
 * name.
 */
package app.call.session

import app.chat.message.failure
import app.chat.message.runRequest
import app.error.AuthException
import app.error.CodeException
import app.error.ConnectionException
import app.im.domain.entity.Message
import app.login.UserSession
import app.model.CallConsumeResp
import app.model.ProfileApi
import core.error.ApiError
import app.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * BillingTask 通话扣费任务，负责单次通话的扣费请求及失败重试。
 */
class BillingTask(
    val request: Message,
    internal val onBilling: (BillingResult) -> Unit,
    internal val onBillingFail: (BillingFailure) -> Boolean
) {
    internal val billingTag = "OKIM/CALL/BILL"
    internal var state = 0
    internal var retryCount = 0
    internal var activeJob: Job? = null
    internal var pendingJob: Job? = null
    /**
     * Only pendingJob is cancelled; activeJob is left as it is.
     */
    fun cancel() {
        pendingJob?.cancel()
    }
    /**
     * These pair the message and primary ids with a response or an error for the onBilling and
     * onBillingFail callbacks.
     */
    data class BillingResult(val messageId: Long, val primaryId: Long, val resp: CallConsumeResp)
    data class BillingFailure(val messageId: Long, val primaryId: Long, val failure: ApiError)
    suspend fun tryConsumeCoin(
        index: Int,
        uuid: String,
        chatId: Long,
        messageId: Long,
        roomId: Long,
        isVideo: Boolean,
        source: String,
        callId: Int,
        retryCount: Int,
        onReady: suspend (Result<CallConsumeResp>) -> Unit
    ) {
        /**
         * Without a session id no request is sent, and onReady gets an AuthException failure at
         * once.
         */
        val sid = UserSession.sid
        if (sid.isNullOrEmpty()) {
            onReady(failure(AuthException("sid empty")))
            return
        }
        var finalResult: Result<CallConsumeResp>? = null
        var lastError: ApiError? = null
        /**
         * A negative count would make the loop range empty and leave finalResult null below, so it
         * fails early with ConnectionException.
         */
        if (retryCount < 0) {
            onReady(failure(ConnectionException()))
            return
        }
        /**
         * Makes retryCount + 1 attempts; retryCount 2 gives attempts 0, 1 and 2.
         */
        for (attempt in 0..retryCount) {
            val res = runRequest {
                ProfileApi.loadApi().callConsume(
                    sid = sid,
                    chatId = chatId,
                    roomId = roomId,
                    messageId = messageId,
                    callId = callId,
                    index = index,
                    uuid = uuid,
                    time = System.currentTimeMillis() / 1000,
                    isVideo = if (isVideo) 1 else 0,
                    source = source
                )
            }
            val error = res.error
            if (error == null) {
                onReady(res)
                return
            }
            // 这些错误码直接回调，不再重试 (60107 counts as charged)
            val code = (error as? CodeException)?.code ?: 0
            // Errors that are not CodeException map to code 0, so they are always retried.
            if (code == 60041 || code == 60106 || code == 60107) {
                onReady(res)
                return
            }
            // The wait after each failure is attempt × 1000 ms (0, 1000, then 2000 ms for
            // retryCount 2), and it runs after the last attempt too.
            finalResult = res
            lastError = error
            // 按已尝试次数线性退避
            delay(attempt * 1000L)
        }
        /**
         * Each attempt that does not return sets both lastError and finalResult, so both are set
         * here.
         */
        val cause = lastError
        /**
         * Only the first charge of a call wraps the last error in BillingInitFailure; any later
         * one gets the last failed result unchanged.
         */
        if (cause == null || index != 1) {
            onReady(finalResult!!)
        } else {
            onReady(failure(BillingInitFailure(cause)))
        }
    }

}

/** The first charge of a call failed (after its retries); [error] is the last failure. */
data class BillingInitFailure(val error: ApiError) : ApiError(error)

/** A charge started while the one before (of round [index]) still ran. */
data class BillingDuplicatedFailure(val index: Int) : ApiError()
