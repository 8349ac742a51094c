/*
 * Backs a gallery editor: existing photos are loaded from PhotoInfo, and newly picked photos are
 * compressed and uploaded in viewModelScope. A save sends every stored path and id in one
 * ProfileApi.updateAlbum request. Every change goes through the images map keyed by modelId, and
 * refreshImageList then rebuilds the list published in imagesLiveData. Saving is refused while any
 * photo is still uploading or carries an error.
 */
package e.a.a.a.b.gallery

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.feed.DefaultFeedItem
import app.discover.feed.FeedSpacerModel
import app.discover.feed.IdentifiedModel
import app.discover.feed.NamedFeedItem
import app.util.ImageCompressor
import kotlinx.coroutines.launch
import app.model.PhotoInfo
import app.model.ProfileApi
import app.chat.message.runRequest
import app.chat.message.uploadImageMessage
import app.acl.AlbumCategory
import core.error.ApiError
import app.result.Result
import app.debug.DebugFlags

class EditGalleryViewModel : ViewModel() {

    /**
     * Keyed by each item's modelId. setImages replaces its contents, onSelectedImage adds to it,
     * and its values in insertion order are what onSavePressed sends.
     */
    val images = LinkedHashMap<Int, NamedFeedItem>()
    val imagesLiveData = MutableLiveData<List<IdentifiedModel>>()

    fun setImages(photos: List<PhotoInfo>?) {
        val items = (photos ?: emptyList()).map { photoInfo ->
            // name is the photo's address, defaultName its stored path; position holds its id (0 for new photos).
            NamedFeedItem(photoInfo.url, photoInfo.path, 0, 4).apply {
                // A missing or non-numeric id becomes null, which the index selector later sends
                // as 0.
                position = photoInfo.id?.toIntOrNull()
                uploading = false
            }
        }
        images.clear()
        items.forEach {
            images[it.modelId] = it
        }
        refreshImageList()
    }

    init {
        // Before any images are set, the list holds only the add slot.
        imagesLiveData.value = listOf(DefaultFeedItem())
    }

    fun refreshImageList() {
        val cacheImages = images.values.toList()
        // The display is ordered by modelId, not by the map's insertion order.
        val imageList: MutableList<IdentifiedModel> = mutableListOf(*cacheImages.sortedWith(ImageIdComparator()).toTypedArray())
        // An add slot is appended while fewer than nine photos exist: 8 photos give 9 entries with
        // the slot, and 9 photos give 9 entries without it.
        if (imageList.size < 9) {
            imageList.add(DefaultFeedItem())
        }
        // A size of two can only mean one photo plus the add slot, so a spacer is added as the
        // third entry.
        if (imageList.size == 2) {
            imageList.add(FeedSpacerModel())
        }
        imagesLiveData.value = imageList
    }

    suspend fun onSavePressed(): Result<Boolean> {
        return if (images.filter { it.value.uploading }.isNotEmpty()) {
            // still uploading
            Result.Failure(ApiError("正在上传图片，请稍候"))
        } else if (images.filter { it.value.error != null }.isNotEmpty()) {
            // an upload failed
            Result.Failure(ApiError("图片上传失败"))
        } else {
            // Both strings walk images.values in the same order, so the nth path matches the nth
            // id; for example, photos with ids 5 and none give ids "5,0".
            val urlList = images.values.joinToString(",", transform = ImageFieldSelector.urlSelector)
            val positionList = images.values.joinToString(",", transform = ImageFieldSelector.indexSelector)
            // The lambda's argument is used as the session token, and any successful response is
            // mapped to true.
            return runRequest {
                SavePhotosCoroutine(urlList, positionList).invoke(it)
            }.map { true }
        }
    }

    fun onSelectedImage(context: Context, path: String) {
        viewModelScope.launch {
            // The new item keeps the local path as its name and an empty stored path, and it shows
            // as uploading at once.
            val item = NamedFeedItem(path, "", 0, 4).apply {
                uploading = true
            }
            images[item.modelId] = item
            refreshImageList()

            try {
                // compress image
                val outputPath = ImageCompressor.compressImage(context, path)
                if (outputPath.isNullOrEmpty()) {
                    // An empty compression result is turned into an exception so that the catch
                    // block marks the item failed.
                    throw RuntimeException("")
                }
                val uploadResult = context.uploadImageMessage(outputPath, category = AlbumCategory.INSTANCE)
                if (uploadResult.errorOrNull() != null) {
                    throw RuntimeException(uploadResult.errorOrNull()!!.message)
                }
                val uploadedPath = uploadResult.valueOrNull()?.path
                // When no path comes back, the item is left as it was, still uploading, so
                // onSavePressed keeps returning the uploading failure.
                if (uploadedPath != null) {
                    item.apply {
                        defaultName = uploadedPath
                        uploading = false
                    }
                    refreshImageList()
                }
            } catch(iex: Exception) {
                if (DebugFlags.errorEnabled) {
                    Log.e("GALLERY", iex.toString())
                }
                // A set error blocks saving until setImages clears the map.
                item.error = iex.localizedMessage
                item.uploading = false
                refreshImageList()
            }
        }
    }

    /**
     * This ordering affects only the display; the strings that are saved follow the map's order.
     */
    private class ImageIdComparator : Comparator<NamedFeedItem> {
        override fun compare(o1: NamedFeedItem, o2: NamedFeedItem): Int {
            return compareValues(o1.modelId, o2.modelId)
        }
    }

    /**
     * A single shared instance exists per field, used as a joinToString transform: s of 0 yields
     * the position as text, and any other value yields the stored path.
     */
    private class ImageFieldSelector private constructor(val s: Int) : Function1<Any?, String> {
        override fun invoke(item: Any?): String {
            return if (s != 0) {
                item as NamedFeedItem
                // An empty or missing path becomes "_", so every photo still keeps its place in
                // the comma list.
                if (item.defaultName.isNullOrEmpty()) "_" else item.defaultName ?: "_"
            } else {
                item as IdentifiedModel
                // A null position is sent as 0.
                item.position?.toString() ?: "0"
            }
        }
        companion object {
            val indexSelector = ImageFieldSelector(0)
            val urlSelector = ImageFieldSelector(1)
        }
    }

    /**
     * Sends its first argument, the joined paths, as photo_paths and its second, the joined
     * positions, as photo_ids.
     */
    private class SavePhotosCoroutine(private val photoIds: String, private val indices: String) {
        suspend operator fun invoke(token: String) =
            ProfileApi.get().updateAlbum(
                sid = token,
                photo_paths = photoIds,
                photo_ids = indices
            )
    }
}
