package app.popup.model

import app.util.showErrorMessage
import kotlinx.coroutines.CoroutineScope

/**
 * A pop-up whose page could not be opened: its error message is shown, then the queue moves on to
 * the next pop-up.
 */
class TaskState(private val handler: PopUpDisplayHandler, private val errorMsg: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showErrorMessage(errorMsg)
        @Suppress("UNCHECKED_CAST")
        (handler.showAction.onCallback as (String) -> Unit).invoke(errorMsg)
    }
}
