package app.call.session

import app.chat.message.failure
import app.chat.message.runRequest
import app.error.AuthException
import app.error.CodeException
import app.error.ConnectionException
import app.im.domain.entity.Message
import app.intent.IntentProviderHolder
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
    private val message: Message,
    private val onBilling: (BillingResult) -> Unit,
    private val onBillingFail: (BillingFailure) -> Boolean
) {
    private val billingTag = "OKIM/CALL/BILL"
    private var state = 0
    private var retryCount = 0
    private var activeJob: Job? = null
    private var pendingJob: Job? = null
    fun cancel() {
        pendingJob?.cancel()
    }
    data class BillingResult(val messageId: Long, val primaryId: Long, val resp: CallConsumeResp)
    data class BillingFailure(val messageId: Long, val primaryId: Long, val failure: ApiError)

    data class BillingInitFailure(val cause: ApiError) : ApiError()
    data class BillingDuplicatedFailure(val index: Int) : ApiError()
    /**
     * onReady is called exactly once on every path.
     */
    suspend fun tryConsumeCoin(
        coinPerMinute: Int,
        callKey: String,
        fromId: Long,
        toId: Long,
        messageId: Long,
        audio: Boolean,
        mixId: String,
        sessionState: Int,
        retryCount: Int,
        onReady: suspend (Result<CallConsumeResp>) -> Unit
    ) {
        /**
         * Without a sid, no request is made and the callback gets an AuthException.
         */
        val sid = IntentProviderHolder.provider.sid()
        if (sid.isNullOrEmpty()) {
            onReady(failure(AuthException("sid empty")))
            return
        }
        var finalResult: Result<CallConsumeResp>? = null
        var lastError: ApiError? = null
        /**
         * A negative count would give an empty loop and leave finalResult null for the final
         * callback.
         */
        if (retryCount < 0) {
            onReady(failure(ConnectionException()))
            return
        }
        /**
         * The loop makes retryCount + 1 attempts; with 2, the waits after each failure are 0 s, 1
         * s and 2 s, including one after the last attempt.
         */
        for (attempt in 0..retryCount) {
            // The check counts code 60107 as a success, so that response is not retried.
            val res = runRequest({ isSuccess() || code == 60107 }) {
                ProfileApi.loadApi().callConsume(
                    sid = sid,
                    peerId = fromId,
                    messageId = messageId,
                    index = toId,
                    state = sessionState,
                    charge = coinPerMinute,
                    remark = callKey,
                    tsSec = System.currentTimeMillis() / 1000,
                    consume = if (audio) 1 else 0,
                    callKey = mixId
                )
            }
            val error = res.error()
            if (error == null) {
                onReady(res)
                return
            }
            // 这两个错误码直接回调，不再重试
            val code = (error as? CodeException)?.code ?: 0
            if (code == 60041 || code == 60106) {
                onReady(res)
                return
            }
            finalResult = res
            lastError = error
            // 按已尝试次数线性退避
            delay(attempt * 1000L)
        }
        val cause = lastError
        /**
         * Only a one-coin charge wraps the last error in BillingInitFailure; any other rate gets
         * the last failed result unchanged.
         */
        if (cause == null || coinPerMinute != 1) {
            onReady(finalResult!!)
        } else {
            onReady(failure(BillingInitFailure(cause)))
        }
    }

}
