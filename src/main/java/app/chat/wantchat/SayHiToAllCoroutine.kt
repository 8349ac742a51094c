/*
 * Handles the first dialog's answer. True waits briefly, asks for a message and sends it to every
 * listed user unless it is empty. False sends an empty message. Null does nothing.
 */
package app.chat.wantchat

import app.chat.message.showInputDialog

suspend fun sayHiToAll(page: WantChatPage) {
    val enableResult = showInputDialog(WantChatPage.getRouter(page), "editSayHiAlert") as Boolean?
    if (enableResult == true) {
        kotlinx.coroutines.delay(200L)
        val msgResult = showInputDialog(WantChatPage.getRouter(page), "editOneClickSayHiMsg") as String?
        if (!msgResult.isNullOrEmpty()) {
            WantChatPage.getViewModel(page).sayHiToAll(msgResult)
        }
    } else if (enableResult == false) {
        WantChatPage.getViewModel(page).sayHiToAll("")
    }
}
