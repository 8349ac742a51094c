/*
 * Sends a greeting through PaymentApi.sayHi. Null nickname, portrait and extra are sent as empty
 * strings, and the response is mapped to Unit.
 */
package app.pay

import app.chat.message.runRequest
import app.payment.PaymentApi
import app.result.Result

suspend fun sayHiToUser(currencyName: String, uid: Long, nickname: String?, portrait: String?, extra: String?): Result<Unit> {
    val result = runRequest { PaymentApi.default().sayHi(currencyName, uid, nickname?:"", portrait?:"", extra ?: "") }.map { }
    return result
}
