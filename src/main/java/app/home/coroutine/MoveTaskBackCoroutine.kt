/*
 * Waits 200 ms, then moves the home page's activity task to the background.
 */
package app.home.coroutine

import kotlinx.coroutines.delay

class MoveTaskBackCoroutine(
    private val pageHolder: HomePage
) {

    suspend fun run() {
        delay(200L)
        pageHolder.requireActivity().moveTaskToBack(true)
    }
}
