package app.chat.im.client

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/** The threads the IM socket loops run on: one for reading, one for writing. */
object AppConfig {
    @JvmField
    val readContext: CoroutineContext = Executors.newSingleThreadExecutor { r ->
        Thread(r, "im-read").apply { isDaemon = true }
    }.asCoroutineDispatcher()

    @JvmField
    val writeContext: CoroutineContext = Executors.newSingleThreadExecutor { r ->
        Thread(r, "im-write").apply { isDaemon = true }
    }.asCoroutineDispatcher()
}
