/*
 * Waits three seconds, then hides the home page's bubble.
 */
package app.home.coroutine

import kotlinx.coroutines.delay

class ExchangeHideCoroutine(
    private val homePage: HomePage
) {

    suspend fun run() {
        delay(3000L)
        homePage.applyBubbleVisible(false)
    }
}
