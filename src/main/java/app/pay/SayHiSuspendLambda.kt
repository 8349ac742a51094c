package app.pay

import app.home.coroutine.chat.ChatApi
import app.result.Result

suspend fun sayHiToUser(currencyName: String, uid: Long, nickname: String?, portrait: String?, extra: String?): Result<Unit> {
    // Null nickname and portrait are sent as empty strings. The uid is sent as text.
    val result = ChatApi.api.loadApi().sayHi(currencyName, uid.toString(), nickname?:"", portrait?:"", extra)
    return result
}
