/*
 * Uploads one picked image for a new feed post and tracks its progress in a placeholder entry
 * stored in viewModel.thumbUps under its modelId. The entry is marked uploading and shown before
 * compression starts. On success its defaultName becomes the uploaded path. Any ordinary failure
 * is written to the entry's error field instead of being rethrown.
 */
package app.discover.feed

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.acl.FeedCategory
import app.chat.message.uploadImage
import app.util.ImageCompressor

class AddImageCoroutine(
    private val viewModel: NewFeedsViewModel,
    private val imagePath: String,
    private val context: Context
) {
    suspend fun invokeSuspend() {
        val item = NamedFeedItem(imagePath, "", 0, 4)
        item.uploading = true
        viewModel.thumbUps[item.modelId] = item
        viewModel.refreshImages()
        try {
            val compressed = ImageCompressor.compressImage(context, imagePath)
            if (compressed == null || compressed.isEmpty()) {
                throw RuntimeException("\u538b\u7f29\u56fe\u7247\u5931\u8d25")
            }
            val result = uploadImage(context, compressed, category = FeedCategory.INSTANCE)
            if (result.errorOrNull() != null) {
                val error = result.errorOrNull()!!
                throw RuntimeException(error.message)
            }
            val url = result.getOrNull()?.path ?: throw RuntimeException("Upload returned no path")
            item.defaultName = url
            item.uploading = false
            viewModel.refreshImages()
        } catch (e: CancellationException) {
            item.uploading = false
            // Cancellation is rethrown so the coroutine stops, instead of falling into the generic
            // catch below and being recorded as an error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            item.error = e.localizedMessage
            viewModel.refreshImages()
        }
    }
}
