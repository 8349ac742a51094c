/*
 * Keeps the photos for a user grid in images and publishes them, sorted by modelId, through
 * gridItems; callers change images and then call rebuildItems to refresh.
 */
package app.user.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discover.feed.DefaultFeedItem
import app.discover.feed.IdentifiedModel
import app.discover.feed.NamedFeedItem

class PhotoGridViewModel() : ViewModel() {
  val images: LinkedHashMap<Int, NamedFeedItem> = LinkedHashMap()

  @JvmField val gridItems: MutableLiveData<List<IdentifiedModel>> = MutableLiveData(listOf<IdentifiedModel>(DefaultFeedItem()))

  fun rebuildItems() {
    // Two items with modelId 7 and 3 publish as [3, 7, DefaultFeedItem].
    val sorted = images.values.sortedWith(ImageComparator()).toMutableList() as MutableList<IdentifiedModel>
    // 未滿 9 項時在末尾補一個預設項
    if (sorted.size < 9) sorted.add(DefaultFeedItem())
    gridItems.setValue(sorted)
  }

  class ImageComparator() : Comparator<NamedFeedItem> {
    override fun compare(obj1: NamedFeedItem, obj2: NamedFeedItem): Int {
      return compareValues(obj1.modelId, obj2.modelId)
    }
  }
}
