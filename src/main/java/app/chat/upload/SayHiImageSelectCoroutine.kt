/*
 * Uploads the hi image at selectedIndex with the given callback between Analytics.start and stop;
 * a success reloads the hello list, and a failure shows the error.
 */
package app.chat.upload

import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError

suspend fun SayHiMessageEditPage.SayHiImageSelectCoroutine(callback: String) {
    Analytics.start(routerHost)
    val response = uploadHiImage(callback, selectedIndex)
    if (response is Result.Success) {
        Analytics.stop(routerHost)
        viewModel.loadHelloList()
    }
    if (response is Result.Failure) {
        Analytics.stop(routerHost)
        showError(response.error)
    }
}
