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
import pub.base.app.net.uploadImageMessage
import pub.base.app.net.uploadVoiceMessage
import app.acl.FeedTab
import app.acl.FeedVideoThumbnail
import app.acl.UploadResp
import app.debug.DebugFlags

class AddVideoCoroutine(private val viewModel: VideoEditViewModel,
						private val context: Context,
						private val request: LocalVideo) {

	suspend operator fun invoke(scope: CoroutineScope) {
		val coverImage = withContext(q0_2.a) {
			VideoThumbnailTask(request.path, context).invoke()
		}
		if (DebugFlags.debugEnabled) {
			Log.d("VIDEO", "cover image uri -> $coverImage")
		}
		if (coverImage == null) {
			return
		}
		val videoFeedItem = DiscoverItem(
			url = coverImage,
			localPath = request.path
		)
		videoFeedItem.uploading = true
		if (DebugFlags.debugEnabled) {
			Log.d("VIDEO", "video add id -> ${videoFeedItem.videoId}")
		}
		viewModel.upsertVideo(videoFeedItem)
		var videoResp: UploadResp? = null
		var imageResp: UploadResp? = null
		val uploadCover: Deferred<Unit> = scope.async {
			imageResp = context.uploadImageMessage(coverImage, category = FeedVideoThumbnail).value()
		}
		val uploadVideo: Deferred<Unit> = scope.async {
			videoResp = context.uploadVoiceMessage(request.path, category = FeedTab).value()
		}
		uploadCover.await()
		uploadVideo.await()
		val image = imageResp?.path
		val file = videoResp?.path
		if (image.isNullOrEmpty() || file.isNullOrEmpty()) {
			videoFeedItem.errorMessage = "upload failed"
			videoFeedItem.uploading = false
			viewModel.upsertVideo(videoFeedItem)
			return
		}
		videoFeedItem.uploading = false
		videoFeedItem.url = file
		videoFeedItem.title = image
		viewModel.upsertVideo(videoFeedItem)
	}

}
