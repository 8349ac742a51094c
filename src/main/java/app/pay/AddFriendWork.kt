/*
 * Adds a friend after an optional coins-cost confirmation, logging analytics before and after.
 * invoke reads the add-friend permission from AppGlobals and decides whether to open the
 * "coinsCost" route. On a yes it hands the request, and any payment it needs, to
 * AddFriendWithoutConfirmWork. Missing permission data, a dismissed dialog or a refusal all end in
 * createRequestState().
 */
package app.pay

import android.content.Context
import app.acl.AppGlobals
import app.chat.message.pushAndAwait
import app.crash.Analytics
import app.login.LoginManager
import app.result.Result
import app.router.Router
import app.util.createRequestState
import app.util.runInCoroutineScope
import com.blankj.utilcode.util.Utils

class AddFriendWork(private val friendUid: Long,
                    private val source: String,
                    private val host: Router,
                    private val context: Context,
                    private val callback: (suspend (Context) -> ChargeResult?)?,
                    private val onFailure: ((Int)-> Unit)?,)
{
    suspend operator fun invoke(): Result<Any?> {
        Analytics.logEvent("click_friend_add", FriendEvent(friendUid, source))

        // Without add-friend permission data nothing is sent, and no friend_added event is logged.
        val addFriendInfo = AppGlobals.permissions?.addFriend ?: return createRequestState()

        // Only asks for confirmation when the balance is above the cost
        val enough = if (LoginManager.getInstance().userLevel <= addFriendInfo.coin)
            true
        else
            host.pushAndAwait<Boolean>("coinsCost") {
                // R.string.add_friends
                val action = context.getString(2131886114)
                it["desc"] = Utils.getApp().getString(2131886368, action, addFriendInfo.coin)
                it["icon"] = 2131231403
            } ?: return createRequestState()

        return if (enough) {
            val result = AddFriendWithoutConfirmWork(source, friendUid, context, host, callback, onFailure)()

            // Only a Success logs friend_added; a failure from the delegated work is returned
            // unchanged.
            if (result is Result.Success<*>)
                Analytics.logEvent("friend_added", FriendEvent(friendUid, source))

            result
        } else
            createRequestState()
    }
}
