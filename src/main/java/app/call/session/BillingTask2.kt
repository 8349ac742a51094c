/*
 * Runs a call's repeating charge loop for a BillingTask. Each round bumps the task's round counter
 * and reports a duplicate failure if the previous charge job is still active. It then launches the
 * charge on a NonCancellable scope, so cancelling the loop's scope does not stop a charge already
 * in flight. Results go back through the task's onBilling and onBillingFail callbacks, and a
 * success stores the server's callId in retryCount for the next round.
 */
package app.call.session

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.debug.DebugFlags
import m0.a.q0_2
import app.result.Result
import java.util.UUID
import kotlin.math.max

internal class BillingTask2(
    private val session: BillingTask,
    private val messageId: Long,
    private val peerId: Long,
    private val sessionId: Long,
    private val roomId: Long,
    private val isVideo: Boolean,
    private val source: String,
) {
    suspend fun start(scope: CoroutineScope) {
        if (DebugFlags.infoEnabled) {
            Log.i(session.billingTag, "on billing coroutine started $scope")
        }
        // One uuid for the call: the server keeps each minute's charge in the call's one record.
        val requestId = UUID.randomUUID().toString()
        while (scope.isActive) {
            // session.state is the round number; CallManager starts it at 0, so the first round
            // sees 1.
            val times = ++session.state
            if (DebugFlags.infoEnabled) {
                Log.i(session.billingTag, "launch billing task $times times")
            }
            val job = session.activeJob
            // If the failure callback answers true, the task is cancelled and the loop ends;
            // otherwise a new charge starts beside the unfinished one.
            if (job != null && job.isActive) {
                val cancel = session.onBillingFail(
                    BillingTask.BillingFailure(
                        messageId = messageId,
                        primaryId = peerId,
                        failure = BillingDuplicatedFailure(session.state)
                    )
                )
                if (cancel) {
                    session.cancel()
                    break
                }
            }
            if (session.state == 1) {
                // first round waits 5s before the first charge
                delay(5000L)
            }
            // Checked again after the 5s wait so no charge is launched once the scope is
            // cancelled.
            if (!scope.isActive) break
            session.activeJob = CoroutineScope(NonCancellable).launch(q0_2.b_3) {
                val time = System.currentTimeMillis()
                // Every round sends the same requestId; retryCount is 0 until a success replaces
                // it with a callId.
                session.tryConsumeCoin(
                    session.state,
                    requestId,
                    sessionId,
                    messageId,
                    roomId,
                    isVideo,
                    source,
                    session.retryCount, 2
                ) {
                    if (it is Result.Failure) {
                        val cancel = session.onBillingFail(
                            BillingTask.BillingFailure(
                                messageId = messageId,
                                primaryId = peerId,
                                failure = it.error
                            )
                        )
                        if (cancel) {
                            session.cancel()
                        }
                    }
                    if (it is Result.Success) {
                        Log.i(session.billingTag, "billing done. coin cost:=${it.value.coin} left:=${it.value.coinAmount}")
                        session.onBilling(
                            BillingTask.BillingResult(
                                messageId = messageId,
                                primaryId = peerId,
                                resp = it.value
                            )
                        )
                        // The next charge sends the call id the server gave.
                        session.retryCount = it.value.callId

                        val exec = System.currentTimeMillis() - time
                        // This is only logged; the loop's own delays set the timing. For example,
                        // exec 1200 ms gives 58800, logged as 58 secs.
                        val nextBilling = max(0L, 60000L - exec)
                        if (DebugFlags.infoEnabled) {
                            Log.i(session.billingTag, "next billing time: ${nextBilling / 1000} secs")
                        }
                    }
                }

            }
            // 5s plus 55s brings the first round's total wait to 60s, the same as the later
            // rounds.
            if (session.state == 1) {
                // the first round already waited 5s above
                delay(55000L)
            } else {
                delay(60000L)
            }
        }
    }

}
