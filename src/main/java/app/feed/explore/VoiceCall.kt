package app.feed.explore

import android.app.Activity
import android.content.Context
import app.ComponentLocator
import app.model.UserInfo
import app.pay.PaymentManager
import app.result.Result
import app.util.runOnActivity
import app.util.showError

/**
 * The call button of the feed and make-friend cards: behind the activity's feature gate (18 voice,
 * 19 video) the chat with [user] is opened (fetched from the IM server when not stored), then the
 * call is placed in it; PaymentManager checks the price and balance first.
 */
suspend fun startVoiceCall(context: Context, user: UserInfo, video: Boolean = false) {
    val place: suspend () -> Unit = {
        when (val chat = ComponentLocator.chatRepo().startChat(user.userId)) {
            is Result.Success -> PaymentManager.sendCallInfo(context, chat.value, video)
            is Result.Failure -> chat.error.showError()
        }
    }
    val activity = context as? Activity
    if (activity != null) runOnActivity(activity, if (video) 19 else 18, place) else place()
}
