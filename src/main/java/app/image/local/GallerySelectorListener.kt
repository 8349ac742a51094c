package app.image.local

import android.content.Context

/**
 * The result listener of "gallerySelector": a picked path goes to callback as a
 * [ChatPhotoRequest]; nothing picked (null or empty) calls nothing.
 */
class GallerySelectorListener(
  private val context: Context,
  private val callback: (ChatPhotoRequest) -> Unit,
) : (String?) -> Unit {
  override fun invoke(path: String?) {
    if (!path.isNullOrEmpty()) callback(ChatPhotoRequest(context, path))
  }
}
