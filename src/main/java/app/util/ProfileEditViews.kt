package app.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.debug.DebugFlags
import com.bumptech.glide.Glide

/** Debug log of a message built only when debug logging is on, tagged with the caller's class. */
inline fun Any.log(message: () -> String) {
    if (DebugFlags.debugEnabled) Log.d(logTag, message())
}

/** The "add a photo" cell of an album grid: a grey square with a "+", calling [onClick] on a tap. */
fun createClickableView(context: Context, onClick: () -> Unit): View {
    val cell = FrameLayout(context)
    cell.setBackgroundColor(Color.parseColor("#F2F2F2"))
    val plus = TextView(context)
    plus.text = "+"
    plus.setTextColor(Color.parseColor("#999999"))
    plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
    cell.addView(plus, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    ))
    cell.setOnClickListener { onClick() }
    return cell
}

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
