/*
 * Runs the page's uploadHiImage for its selectedIndex between Analytics.show and Analytics.dismiss
 * on the page router, and dismisses in both outcomes. Success reloads the view model's replies,
 * and failure shows the error.
 */
package app.chat.upload

import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError

suspend fun selectImageCoroutine(page: SayHiReplyEditPage, content: String) {
    Analytics.show(page.router)
    when (val r = page.uploadHiImage(content, page.selectedIndex)) {
        is Result.Success -> {
            Analytics.dismiss(page.router)
            page.viewModel.loadReplies()
        }

        is Result.Failure -> {
            Analytics.dismiss(page.router)
            showError(r.error)
        }
    }
}
