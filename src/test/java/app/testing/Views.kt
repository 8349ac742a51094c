package app.testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** The view walks the job tests share. */

/** The shown texts under [v], as "id=text" for the TextViews that have an id. */
fun idTexts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView && v.isShown && v.id != View.NO_ID) out += "${v.resources.getResourceEntryName(v.id)}=${v.text}"
    if (v is ViewGroup) for (i in 0 until v.childCount) idTexts(v.getChildAt(i), out)
    return out
}

/** Every shown text under [v]. */
fun shownTexts(v: View?, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView && v.isShown) out += v.text.toString()
    if (v is ViewGroup) for (i in 0 until v.childCount) shownTexts(v.getChildAt(i), out)
    return out
}

/** The first visible view under [v] that [p] accepts. */
fun find(v: View, p: (View) -> Boolean): View? {
    if (v.visibility != View.VISIBLE) return null
    if (p(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
    return null
}

/** The view [id] of the dialog on top, while it shows. */
fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

/** The root view of the latest dialog. */
fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The list row (a RecyclerView's child) holding a shown text [name]. */
fun rowOf(v: View, name: String): View? {
    if (v is TextView && v.text.toString() == name && v.isShown) {
        var row: View = v
        while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
        return row.takeIf { it.parent is RecyclerView }
    }
    if (v is ViewGroup) for (i in 0 until v.childCount) rowOf(v.getChildAt(i), name)?.let { return it }
    return null
}

/** The clickable view (the text's own, or its nearest clickable holder) of a shown text [text] under [v]. */
fun tappable(v: View, text: String): View? {
    if (v is TextView && v.text.toString() == text && v.isShown) {
        var holder: View = v
        while (!holder.isClickable && holder.parent is View) holder = holder.parent as View
        return holder.takeIf { it.isClickable }
    }
    if (v is ViewGroup) for (i in 0 until v.childCount) tappable(v.getChildAt(i), text)?.let { return it }
    return null
}
