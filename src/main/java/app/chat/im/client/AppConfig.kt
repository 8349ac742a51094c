package app.chat.im.client

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Where the IM socket loops run. Reads block a thread for as long as the socket is open, so both
 * use the elastic IO pool: each client's loop keeps its own thread and never starves another's.
 */
object AppConfig {
    @JvmField
    val readContext: CoroutineContext = Dispatchers.IO

    @JvmField
    val writeContext: CoroutineContext = Dispatchers.IO
}
