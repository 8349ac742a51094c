package app.pay

import android.content.Context
import app.chat.message.failure
import app.chat.message.runRequest
import app.error.PlainException
import app.location.easy.LocationExecutors
import app.login.LoginManager
import app.payment.PaymentApi
import app.result.Result
import app.router.Router
import app.util.runInCoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class AddFriendWithoutConfirmWork(private val friendSid: String,
                                  private val friendId: Long,
                                  private val context: Context,
                                  private val host: Router,
                                  private val callback: (suspend (Context) -> ChargeResult?)?,
                                  private val onFailure: ((Int)-> Unit)?,
                                  )
{
    suspend operator fun invoke(): Result<Any?> {
        val sid = LoginManager.getInstance().sid
        // Without a session id no request is sent.
        if (sid.isNullOrEmpty()) return failure(PlainException("sid == null"))

        // Runs on the IO executor. A returned error takes precedence over any response.
        val (error, addRes) = withContext(LocationExecutors.ioExecutor.asCoroutineDispatcher()) {
            runRequest {PaymentApi.default().addFriend(sid, friendSid, friendId.toInt())}
        }.pair

        error?.let { return failure(it) }

        // When the response carries a user (what to pay), PaymentManager.buyNecessary runs first and its error is
        // returned. Otherwise the add is retried with the same arguments.
        return addRes?.user?.let {
            PaymentManager.buyNecessary(context, host, it, friendId, CallType.FRIENDS, CallOptions.FRIENDS,
                callback, onFailure).errorOrNull()?.let { err ->
                return failure(err)
            }
            AddFriendWithoutConfirmWork(friendSid, friendId, context, host, callback, onFailure)()
        } ?: run {
            // A response with no user counts as success, but login info is refreshed first.
            LoginManager.getInstance().fetchLoginInfo()
            Result.Success(Unit)
        }
    }
}
