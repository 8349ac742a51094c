package app.discover.feed

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.acl.FeedCategory
import app.chat.message.runRequest
import app.chat.message.uploadFileWith
import app.localVideo.LocalVideo
import app.result.Result
import app.router.Router
import kotlinx.coroutines.launch

/**
 * The "newFeed" editor's state: up to nine pictures or one video, each uploaded as soon as it is
 * picked, then posted with the text through FeedsApi.postFeed.
 */
class NewFeedsViewModel : ViewModel() {

    /** The pictures by model id, in the order they were picked. */
    val thumbUps = LinkedHashMap<Int, NamedFeedItem>()

    /** The picked video, or null; a feed holds pictures or one video, not both. */
    var video: DiscoverItem? = null

    /** What the picture strip shows: the pictures or the video, then the add tile while room is left. */
    val resultState = MutableLiveData<List<IdentifiedModel>>(listOf(DefaultFeedItem()))

    /** True once the picture limit is reached: the gallery is not offered any more. */
    val hasThumbUps: Boolean
        get() = thumbUps.size >= MAX_IMAGES

    /** True while a video is picked: a second one is not offered. */
    val busyState: Boolean
        get() = video != null

    /** Publishes the strip: pictures (or the video), then the add tile unless it is full. */
    fun refreshImages() {
        val list = ArrayList<IdentifiedModel>()
        video?.let { list.add(it) }
        list.addAll(thumbUps.values)
        if (video == null && thumbUps.size < MAX_IMAGES) list.add(DefaultFeedItem())
        resultState.postValue(list)
    }

    /** Adds a picked picture: shown at once, then compressed and uploaded (AddImageCoroutine). */
    fun addImage(context: Context, path: String) {
        video = null
        viewModelScope.launch { AddImageCoroutine(this@NewFeedsViewModel, path, context).invokeSuspend() }
    }

    /** Replaces the pictures with the picked video and uploads it; a failure stays on its tile. */
    suspend fun addVideo(context: Context, localVideo: LocalVideo) {
        thumbUps.clear()
        val item = DiscoverItem(localVideo.path, null, null, null, null, null, 0, 126)
        item.uploading = true
        video = item
        refreshImages()
        when (val result = uploadFileWith(context, localVideo.path, null, FeedCategory.INSTANCE)) {
            is Result.Success -> {
                item.link = result.value.path
                item.uploading = false
            }
            else -> {
                item.uploading = false
                item.error = result.errorOrNull()?.message ?: "upload failed"
            }
        }
        refreshImages()
    }

    /** Drops a picture or the video from the strip. */
    fun removeImage(image: IdentifiedModel) {
        if (image === video) video = null
        thumbUps.remove(image.modelId)
        refreshImages()
    }

    /** Opens the picked pictures in the full-screen gallery at the pressed one. */
    fun preview(router: Router, image: IdentifiedModel) {
        if (image is DiscoverItem) {
            val url = image.link ?: image.title ?: return
            router.navigate("videoSelectPreview", mapOf("url" to url, "confirm" to false))
            return
        }
        val images = thumbUps.values.toList()
        router.navigate(
            "gallery", mapOf(
                "urls" to ArrayList(images.map { it.resolveName().orEmpty() }),
                "thumbnails" to ArrayList<String>(),
                "index" to images.indexOf(image).coerceAtLeast(0)
            )
        )
    }

    /**
     * Posts the feed: the uploaded pictures' or video's addresses with the text and, when known,
     * the place. Fails while an upload is still running or has failed.
     */
    suspend fun publishFeed(content: String, location: Location?): Result<Any> {
        val pending = thumbUps.values.any { it.uploading || it.error != null } ||
            video?.let { it.uploading || it.error != null || it.link == null } == true
        if (pending) return Result.Failure(core.error.ApiError("图片或视频还未上传完成"))
        val photos = thumbUps.values.mapNotNull { it.defaultName?.takeIf { url -> url.isNotEmpty() } }
        val videos = listOfNotNull(video?.link)
        return runRequest { sid ->
            FeedsApi.getApi().postFeed(
                sid, content, photos.joinToString(","), videos.joinToString(","),
                location?.latitude?.toString().orEmpty(), location?.longitude?.toString().orEmpty(), ""
            )
        }
    }

    companion object {
        const val MAX_IMAGES = 9
    }
}
