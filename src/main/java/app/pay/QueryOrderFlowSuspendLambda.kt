/*
 * Polls an order's status once a second and emits true as soon as status is 1, then stops.
 * retryCount lives on the dialog and is reset on each collection. For example, count=3 allows up
 * to four queries.
 */
package app.pay

import app.chat.message.retryRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun QueryOrderDialog.queryFlow(count:Int,orderId: String,sid: String): Flow<Boolean> {
    return flow {
        retryCount = 0
        do {
            retryCount++
            //查询订单
            val result = retryRequest { QueryOrderWork(orderId, sid)() }

            // A failed query gives a null from getOrNull, so it is emitted as false and polling
            // continues.
            val newState = result.getOrNull()?.status == 1  //回传最新的状态
            emit(newState)

            if (newState) break
            delay(1000)
        } while (retryCount <= count)
    }
}
