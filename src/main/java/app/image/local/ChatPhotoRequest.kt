package app.image.local

import android.content.Context

/** An image the user picked in the gallery selector: its file path, and the context it was picked in. */
class ChatPhotoRequest(@JvmField val context: Context, @JvmField val path: String)
