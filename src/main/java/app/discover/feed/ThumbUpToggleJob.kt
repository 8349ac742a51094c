package app.discover.feed

import app.R
import app.result.Result
import app.util.SpanDateUtils
import app.util.showError
import com.google.android.material.button.MaterialButton

// Sends the thumb-up change and, on success, updates the local state and the button.
suspend fun FeedImageGalleryPage.thumbUpToggle(thumbUp: Boolean) {
    val result = doThumbUpOrNot(thumbUp)
    if (result is Result.Failure) result.error.showError()
    if (result is Result.Success<*>) {
        // The flag is set from thumbUp.
        alreadyThumbedUp = thumbUp
        // The count is the server's: like_total of the answer.
        val curTotal = ((result.value as Map<*, *>)["like_total"] as Number).toLong()
        val button = requireView().findViewById<MaterialButton>(R.id.thumbUpBtn)!!
        button.setIcon(resources.getDrawable(if (thumbUp) 2131231701 else R.drawable.ic_thumb_up_small, null))
        button.setText(SpanDateUtils.INSTANCE.formatShortCount(curTotal))
        sayHiState = thumbUp to canStartChat
    }
}
