package app.chat.session2

import app.image.local.ChatPhotoRequest

/**
 * Only the request's context and path are passed on.
 */
suspend fun ChatSessionCSPage.sendPhoto(request: ChatPhotoRequest) {
    sendPhotoFile(request.context, request.path)
}
