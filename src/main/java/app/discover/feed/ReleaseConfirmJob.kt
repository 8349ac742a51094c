package app.discover.feed

import app.ui.moreaction.ChatFragment
import app.util.showGallerySelector

// Asks for confirmation, then resets the picked images and opens the gallery selector.
suspend fun NewFeedsPage.confirmAddImage() {
    val result = ChatFragment.show(
        getString(2131886129),
        getString(2131887113),
        cancelable = true,
        positiveText = getString(2131886365),
        negativeText = getString(2131886245)
    )
    // A null result does not count as confirmation; only true continues.
    if (result == true) {
        val model = viewModel
        // Resets the images to one blank Image() entry; postValue applies it asynchronously.
        model.resultState.postValue(listOf(DefaultFeedItem()))
        model.thumbUps.clear()
        showGallerySelector(requireRouter(), context) {
            onImageSelected(it.path)
        }
    }
}
