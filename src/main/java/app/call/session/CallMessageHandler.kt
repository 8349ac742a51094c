package app.call.session

import android.content.Context
import app.im.domain.entity.Message

/**
 * A listener of incoming call messages (CallManager's listeners, in order): the first that answers
 * true owns the message.
 */
fun interface CallMessageHandler {
    fun handle(context: Context, message: Message): Boolean
}
