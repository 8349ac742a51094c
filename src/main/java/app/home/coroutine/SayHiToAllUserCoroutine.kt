package app.home.coroutine

import app.model.UserInfo
import app.pay.PaymentManager
import app.router.RouterHolder
import com.blankj.utilcode.util.Utils

/** Greets every user of the "sayhi" pop-up in turn, as recommended users. */
class SayHiToAllUserCoroutine(private val users: List<UserInfo>) {

    suspend fun asCoroutine() {
        val router = RouterHolder.getInstance()
        users.forEach { user ->
            PaymentManager.sayHi(Utils.getApp(), router, user.userId, LocationSource.RECOMMEND, user.nickname ?: "")
        }
    }
}
