package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher under the names the pages use. */
object MainDispatchers {
    val UI: MainCoroutineDispatcher
        get() = Dispatchers.Main

    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
