/*
 * Passes the photo request's context and path to the page's onImageSelected.
 */
package app.chat.session2

import app.image.local.ChatPhotoRequest

suspend fun sessionInit(page: ChatSessionPage, request: ChatPhotoRequest) {
    with(page) {
        onImageSelected(request.context, request.path)
    }
}
