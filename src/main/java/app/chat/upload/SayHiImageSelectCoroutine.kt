package app.chat.upload

import app.result.Result

suspend fun SayHiMessageEditPage.SayHiImageSelectCoroutine(callback: String) {
    Analytics.trackStart(requireTag)
    val response = uploadHiImage(file = callback, index = selectedIndex)
    if (response is Result.Success) {
        Analytics.trackEnd(requireTag)
        // The image section is redrawn only after a successful upload.
        imageSection().refresh()
    }
    if (response is Result.Failure) {
        Analytics.trackEnd(requireTag)
        showFailure(response.error)
    }
}
