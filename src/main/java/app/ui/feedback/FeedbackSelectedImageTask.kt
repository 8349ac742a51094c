package app.ui.feedback

import android.content.Context
import app.acl.DefaultCategory
import app.chat.message.uploadToServer
import app.discover.feed.NamedFeedItem
import app.result.Result
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

/**
 * Uploads a picture picked on the feedback page and adds it to the page's pictures; a failed upload
 * shows its error and adds nothing. (completion is the Java callers' continuation slot: unused.)
 */
class FeedbackSelectedImageTask(
    private val viewModel: FeedbackViewModel,
    private val path: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(pending) { pending[viewModel] = (pending[viewModel] ?: 0) + 1 }
        viewModel.uploading.value = true
        val result = try {
            uploadToServer(context, path, null, DefaultCategory.INSTANCE)
        } finally {
            val left = synchronized(pending) {
                ((pending[viewModel] ?: 1) - 1).also { if (it > 0) pending[viewModel] = it else pending.remove(viewModel) }
            }
            viewModel.uploading.value = left > 0
        }
        when (result) {
            is Result.Success -> viewModel.addPicture(NamedFeedItem(path, result.value.path, 0, 4))
            is Result.Failure -> result.error.showError()
        }
    }

    private companion object {
        // Uploads still running, per page.
        val pending = WeakHashMap<FeedbackViewModel, Int>()
    }
}
