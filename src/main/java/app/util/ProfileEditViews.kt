package app.util

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.debug.DebugFlags
import com.bumptech.glide.Glide

/** Debug log of a message built only when debug logging is on, tagged with the caller's class. */
inline fun Any.log(message: () -> String) {
    if (DebugFlags.debugEnabled) Log.d(logTag, message())
}

/** The "add a photo" cell of an album grid (the add tile of createAddImageButton). */
fun createClickableView(context: Context, onClick: () -> Unit): View = createAddImageButton(context, onClick)

/**
 * Shows the avatar at [url] in this container: in its first ImageView child, or in an ImageView
 * added to fill it when there is none. A null or empty url shows the avatar of [user] when it is
 * a profile with an avatar url.
 */
fun ViewGroup.loadAvatar(url: String?, user: Any? = null) {
    val image = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ImageView } as ImageView?
        ?: ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    val source = url?.takeIf { it.isNotEmpty() } ?: (user as? app.model.UserInfoRich)?.avatarUrl
    Glide.with(image).load(source).centerCrop().into(image)
}
