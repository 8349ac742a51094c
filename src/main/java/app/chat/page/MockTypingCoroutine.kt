/*
 * Suspends for a random pause from 800 ms up to, but not including, 3000 ms.
 */
package app.chat.page

import kotlinx.coroutines.delay
import kotlin.random.Random

// 模拟对方输入中
suspend fun mockTypingDelay() {
    delay(Random.nextLong(800, 3000))
}
