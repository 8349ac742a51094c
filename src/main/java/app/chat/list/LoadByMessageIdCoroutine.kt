package app.chat.list

import app.acl.AppGlobals
import app.login.LoginManager
import app.pay.sendGift
import app.result.Result
import app.util.showToast
import app.util.toastError
import kotlinx.coroutines.CoroutineScope

/**
 * The peer's gift request was agreed to (giftId from the request bubble): sends one of that gift
 * to the chat's peer. A gift the shop does not know leaves the choice to the session page's gift
 * panel; a failed send shows its error.
 */
fun LoadByMessageIdCoroutine(fragment: MessageListFragment, giftId: String): suspend CoroutineScope.() -> Unit = {
    val context = fragment.context
    val gift = AppGlobals.giftSpecById(giftId)
    if (context == null || gift == null) {
        fragment.onRequestGiftAgreeClick(giftId)
    } else {
        val chat = fragment.chat
        val result = fragment.getRouterHost().sendGift(chat.user.userId, gift, 1, chat.chatId, null, null, context, null)
        if (result is Result.Success) {
            context.showToast(context.getString(app.R.string.send_gift_success, gift.title))
            LoginManager.instance.refreshUserProps()
        } else {
            result.error?.toastError(context)
        }
    }
}
