package app.chat.session.ui

import app.image.local.ChatPhotoRequest

/**
 * Sends the request's context and path through onImageSelected, so the image is compressed first.
 */
internal suspend fun initSessionImage(sceneFragment: ChatSessionFragment, it: ChatPhotoRequest) = sceneFragment.onImageSelected(it.context, it.path)
