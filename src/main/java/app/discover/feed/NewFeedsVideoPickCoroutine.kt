/*
 * Asks the user to confirm with a dialog, then clears the pending feed content and opens the video
 * picker. A non-null picked video is passed back to the owning page's onPhotoResult.
 */
package app.discover.feed

import app.localVideo.LocalVideo
import app.ui.dialog.ConfirmDialog

class NewFeedsVideoPickCoroutine(
    private val `this$0`: NewFeedsPage.ImageSelectCallback
) {
    suspend fun invokeSuspend() {
        val confirmed = ConfirmDialog.show(
            `this$0`.owner.getString(2131886129),
            `this$0`.owner.getString(2131887116),
            canCancel = true,
            okText = `this$0`.owner.getString(2131886365),
            cancelText = `this$0`.owner.getString(2131886245)
        )
        // Only an explicit true goes on; a false or null result from the dialog leaves the feed
        // state untouched.
        if (confirmed == true) {
            val viewModel = `this$0`.owner.viewModel
            viewModel.resultState.postValue(listOf(DefaultFeedItem()))
            viewModel.thumbUps.clear()
            `this$0`.owner.requireRouter().navigateWithResult<LocalVideo?>("selectVideo") { video ->
                if (video != null) {
                    `this$0`.owner.onPhotoResult(video)
                }
            }
        }
    }
}
