@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import android.view.View
import app.model.UserInfo
import app.router.Router
import pb.Conversation
import pb.User

/** Shows the view by fading it in over duration ms. */
@JvmOverloads
fun View.fadeIn(duration: Long = 300L) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).start()
}

/** The profile of the message's sender. */
fun Conversation.ChatMessage.sender(): User.UserInfo = user

/** The pb profile as the pages' user model (the "userInfo" argument of the routes). */
fun User.UserInfo.toUserModel(): UserInfo = UserInfo.fromUserInfo(this)

/** Opens the modal route path with args. */
fun Router.showModal(path: String, args: Map<String, Any?>? = null) = navigate(path, args)

/** Opens the modal route path with args; onResult gets what it closes with. */
fun <T> Router.showModalForResult(path: String, args: Map<String, Any?>? = null, onResult: (T) -> Unit) =
    navigateWithResult(path, args, null, null, onResult)
