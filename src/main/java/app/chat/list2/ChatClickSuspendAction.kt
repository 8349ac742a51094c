package app.chat.list2

import android.view.View
import app.im.domain.entity.Chat

class ChatClickSuspendAction(
    val fragment: ChatUI,
    val view: View,
    val message: Chat
) {
    /**
     * Lets the item press be invoked like a suspend function.
     */
    suspend operator fun invoke() {
        fragment.handleItemPressed(view, message)
    }
}
