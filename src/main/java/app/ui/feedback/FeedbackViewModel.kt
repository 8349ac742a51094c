package app.ui.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discover.feed.IdentifiedModel
import app.discover.feed.NamedFeedItem

/**
 * The feedback page's pictures: the uploaded ones (NamedFeedItem: name = the picked file, defaultName
 * = the path the server gave back) followed by the add tile while fewer than MAX_IMAGES are held.
 */
class FeedbackViewModel : ViewModel() {
    @JvmField
    val images = MutableLiveData<List<IdentifiedModel>>(listOf(AddImageItem()))

    /** Uploading, so the page does not send yet. */
    @JvmField
    val uploading = MutableLiveData(false)

    fun pictures(): List<NamedFeedItem> = images.value.orEmpty().filterIsInstance<NamedFeedItem>()

    fun addPicture(item: NamedFeedItem) = setPictures((pictures() + item).take(MAX_IMAGES))

    fun removePicture(item: NamedFeedItem) = setPictures(pictures() - item)

    private fun setPictures(list: List<NamedFeedItem>) {
        images.value = if (list.size < MAX_IMAGES) list + listOf<IdentifiedModel>(AddImageItem()) else list
    }

    /** The add tile of the picture list. */
    class AddImageItem : IdentifiedModel()

    companion object {
        const val MAX_IMAGES = 4
    }
}
