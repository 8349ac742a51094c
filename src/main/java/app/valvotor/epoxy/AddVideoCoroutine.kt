/*
 * Turns a picked local video into a feed item that uploads itself. It makes a cover image from the
 * video file and passes a DiscoverItem marked uploading to ValvoTorViewModel.upsertVideo. It then
 * uploads the cover and the video concurrently in the caller's scope and upserts the same item
 * again as failed or finished.
 */
package app.valvotor.epoxy

import android.content.Context
import android.util.Log
import app.discover.feed.DiscoverItem
import app.localVideo.LocalVideo
import app.util.VideoThumbnailTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import m0.a.q0_2
import app.chat.message.uploadImageMessage
import app.chat.message.uploadVoiceMessage
import app.acl.FeedTab
import app.acl.FeedVideoThumbnail
import app.acl.UploadResp
import app.debug.DebugFlags

class AddVideoCoroutine(private val viewModel: ValvoTorViewModel,
						private val context: Context,
						private val request: LocalVideo) {

	suspend operator fun invoke(scope: CoroutineScope) {
		// The thumbnail task runs in the context q0_2.a, and its result is cast to a nullable
		// String that becomes both the url and the cover of the item.
		val coverImage = withContext(q0_2.a) {
			(VideoThumbnailTask(request.path, context, null) as suspend (Any?) -> Any?)(Unit) as String?
		}
		if (DebugFlags.debugEnabled) {
			Log.d("VIDEO", "cover image uri -> $coverImage")
		}
		// Without a cover nothing is upserted and no upload starts.
		if (coverImage == null) {
			return
		}
		val videoFeedItem = DiscoverItem().apply {
			url = coverImage
			coverUrl = coverImage
			localPath = request.path
		}
		videoFeedItem.uploading = true
		if (DebugFlags.debugEnabled) {
			Log.d("VIDEO", "video add id -> ${videoFeedItem.videoId}")
		}
		ValvoTorViewModel.upsertVideo(viewModel, videoFeedItem)
		var videoResp: UploadResp? = null
		var imageResp: UploadResp? = null
		// Both uploads start before either is awaited, so they run concurrently; each one writes
		// its result to a captured var, which stays null when the result holds no value.
		val uploadCover: Deferred<Unit> = scope.async {
			imageResp = context.uploadImageMessage(coverImage, category = FeedVideoThumbnail.INSTANCE).valueOrNull()
		}
		val uploadVideo: Deferred<Unit> = scope.async {
			videoResp = context.uploadVoiceMessage(request.path, category = FeedTab.FEED).valueOrNull()
		}
		uploadCover.await()
		uploadVideo.await()
		val image = imageResp?.path
		val file = videoResp?.path
		// A missing or empty path from either upload marks the whole item failed, even if the
		// other upload succeeded.
		if (image.isNullOrEmpty() || file.isNullOrEmpty()) {
			videoFeedItem.error = "upload failed"
			videoFeedItem.uploading = false
			ValvoTorViewModel.upsertVideo(viewModel, videoFeedItem)
			return
		}
		videoFeedItem.uploading = false
		// On success url points at the uploaded video path and title carries the uploaded cover
		// path.
		videoFeedItem.url = file
		videoFeedItem.title = image
		ValvoTorViewModel.upsertVideo(viewModel, videoFeedItem)
	}

}
