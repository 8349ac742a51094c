package app.util

import android.content.Context
import app.me.relationship.openChatWith
import app.pay.AddFriendWork
import app.result.Result
import app.router.Router
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * Adds [userId] as a friend through AddFriendWork (the add_friend permission's coins: confirmed in
 * "coinsCost" when the balance covers them, else topped up as the server asks) and, once added,
 * opens the chat with them. A cancel ends quietly; another failure shows its error.
 */
suspend fun Router.requestAddFriend(
    userId: Long,
    source: String = "friend_list",
    context: Context = ActivityUtils.getTopActivity() ?: Utils.getApp(),
) {
    val result = AddFriendWork(userId, source, this, context, null, null)()
    if (result is Result.Success<*>) openChatWith(this, userId) else result.errorOrNull().showError()
}
