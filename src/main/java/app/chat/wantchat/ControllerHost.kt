package app.chat.wantchat

import android.content.Context

/**
 * A want-chat location say-hi (SendLocationBlock): the page it is sent from ([host]) and the user
 * it greets ([target]).
 */
class ControllerHost(val host: Host, val target: Target) {
    /** The want-chat page, and the context the greeting's dialogs and toasts use. */
    class Host(val fragment: WantChatPage, val context: Context)

    /** The greeted user, by id. */
    class Target(val id: Long)
}

