/*
 * Forwards a chat photo request's context and path to the page's sendPhoto.
 */
package app.chat.message.list

import app.image.local.ChatPhotoRequest

suspend fun PartySessionPage.sendPhotoSuspend(request: ChatPhotoRequest) {
    val context = request.context
    val path = request.path
    sendPhoto(context, path)
}
