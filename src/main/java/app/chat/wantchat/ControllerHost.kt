package app.chat.wantchat

import android.content.Context
import com.alreria.android.pages.session.chat.wantchat.WantChatController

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

/** The want-chat list's controller over this page: a greeting reported to it marks the user greeted. */
val WantChatPage.controller: WantChatController
    get() = WantChatController(this)
