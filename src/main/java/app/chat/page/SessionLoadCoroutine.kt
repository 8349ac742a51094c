package app.chat.page

import app.image.local.ChatPhotoRequest

suspend fun Chat2SessionPage.sessionLoad(item: ChatPhotoRequest) {
    // Hands the request's context and path to the audio-saved handler.
    onAudioSaved(item.context, item.path)
}
