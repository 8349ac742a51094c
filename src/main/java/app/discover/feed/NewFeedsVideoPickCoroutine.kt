package app.discover.feed

import app.chat.message.selectVideo
import app.localVideo.LocalVideo
import app.ui.dialog.ConfirmDialog

class NewFeedsVideoPickCoroutine(
    private val `this$0`: ImageSelectCallback
) {
    suspend fun invokeSuspend() {
        val confirmed = ConfirmDialog.show(
            `this$0`.owner.getString(2131886129),
            `this$0`.owner.getString(2131887116),
            canCancel = true,
            okText = `this$0`.owner.getString(2131886365),
            cancelText = `this$0`.owner.getString(2131886245)
        )
        // A null dialog result counts as declined, so nothing is cleared and no picker opens.
        if (confirmed == true) {
            val viewModel = `this$0`.owner.viewModel
            // Results and thumbUps are reset before the picker opens, so a cancelled pick (null
            // video) still leaves them cleared.
            viewModel.resultState.postValue(listOf(Cancellable()))
            viewModel.thumbUps.clear()
            `this$0`.owner.requireRouter().selectVideo("selectVideo") { video: LocalVideo? ->
                if (video != null) {
                    `this$0`.owner.onVideoSelected(video)
                }
            }
        }
    }
}
