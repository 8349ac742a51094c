/*
 * After a random pause of 800 to 2999 ms, posts peer typing as true when canMockTyping is true and
 * the user is not verified.
 */
package app.chat.session2

import app.login.LoginManager
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun mockTypingStatus(page: ChatSessionPage) {
    val delayInterval = Random.nextLong(800, 3000)
    delay(delayInterval)
    if (page.getChatViewModel().canMockTyping.value == true
            && !LoginManager.instance.isVerified()) {
        page.chatMessagesVm.peerTyping.postValue(true)
    }
}
