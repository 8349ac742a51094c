package app.profile.edit

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Hobby

/**
 * The hobby rows of the profile editor (ProfileEditPage): one line a hobby, its title and the
 * chosen items ("title: a, b"), or the plain text of a tag name. When [editable], a tap on a row
 * calls [onItemClick] (the page opens the interests editor).
 */
class HobbyBinder(private val editable: Boolean) : RecyclerView.Adapter<HobbyBinder.Holder>() {

    var data: List<Any?> = emptyList()

    var onItemClick: (() -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(0, padding, 0, padding)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.text.text = when (item) {
            is Hobby -> {
                val chosen = item.selectedList.orEmpty().joinToString("、")
                if (chosen.isEmpty()) item.title.orEmpty() else "${item.title.orEmpty()}：$chosen"
            }
            else -> item?.toString().orEmpty()
        }
        if (editable) {
            holder.text.setOnClickListener { onItemClick?.invoke() }
        } else {
            holder.text.setOnClickListener(null)
            holder.text.isClickable = false
        }
    }
}
