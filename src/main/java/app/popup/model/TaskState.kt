package app.popup.model

import app.util.showErrorMessage
import app.util.tryNavToOr404
import kotlinx.coroutines.CoroutineScope

/**
 * A pop-up that popped with a text: a "commonAlert" answers its button's path, which is opened
 * (as showCommonAlert opens it); any other pop-up's text is an error message, which is shown.
 * Then the queue moves on to the next pop-up.
 */
class TaskState(private val handler: PopUpDisplayHandler, private val errorMsg: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (handler.showAction.popUp.path == "commonAlert") tryNavToOr404(errorMsg, handler.showAction.host, handler.showAction.activity) else showErrorMessage(errorMsg)
        @Suppress("UNCHECKED_CAST")
        (handler.showAction.onCallback as (String) -> Unit).invoke(errorMsg)
    }
}
