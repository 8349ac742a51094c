package app.chat.page

import app.image.local.ChatPhotoRequest
import kotlinx.coroutines.CoroutineScope

suspend fun Chat2SessionPage.sessionLoad(item: ChatPhotoRequest) {
    // Hands the request's context and path to the audio-saved handler.
    onAudioSaved(item.context, item.path)
}

/** The photo picked on the page's photo button, sent as a job to launch on the page. */
fun SessionLoadCoroutine(page: Chat2SessionPage, item: ChatPhotoRequest): suspend CoroutineScope.() -> Unit = {
    page.sessionLoad(item)
}
