/*
 * Sends a photo request by passing its context and path to the fragment's onImageSelected.
 */
package app.chat.session2

import app.chat.session.ui.ChatSessionFragment2
import app.image.local.ChatPhotoRequest

suspend fun ChatSessionFragment2.sendPhoto(request: ChatPhotoRequest) {
    onImageSelected(request.context, request.path)
}
