/*
 * Turns a Session.Chat2 into its dump text, so it can serve as a transform function.
 */
package app.chat.repo

import app.chat.message.dumpChat2
import pb.Session

object ChatToModelMapper: (Session.Chat2)-> CharSequence {
    override fun invoke(chat: Session.Chat2): CharSequence {
        return chat.dumpChat2()
    }
}
