package app.profile.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Hobby
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * The hobby rows of the profile editor (ProfileEditPage), each a HobbyViewHolder: the hobby's icon,
 * its chosen items (its title while none is chosen) as tags in the flow, and, when [editable], the
 * arrow and a tap that hands the row's hobby to [onItemClick] (HobbyClickListener). A tag name in
 * [data] is shown as a hobby of that title.
 */
class HobbyBinder(private val editable: Boolean) : RecyclerView.Adapter<HobbyViewHolder>() {

    var data: List<Any?> = emptyList()

    var onItemClick: ((Hobby) -> Unit)? = null

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HobbyViewHolder =
        HobbyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hobby, parent, false))

    override fun onBindViewHolder(holder: HobbyViewHolder, position: Int) {
        val item = data[position]
        val hobby = item as? Hobby ?: Hobby(null, item?.toString(), null, null, null)
        holder.icon.visibility = if (hobby.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(holder.icon).load(hobby.iconUrl).into(holder.icon)
        holder.flowLayout.removeAllViews()
        for (text in hobby.selectedList.orEmpty().ifEmpty { listOfNotNull(hobby.title) }) {
            val tag = LayoutInflater.from(holder.flowLayout.context).inflate(R.layout.item_profile_tag, holder.flowLayout, false)
            (tag.findViewById<View>(R.id.t) as TextView).text = text
            holder.flowLayout.addView(tag)
        }
        holder.hobbyRightArrow.visibility = if (editable) View.VISIBLE else View.GONE
        val row = holder.hobbyContainer
        val click: (Any?) -> Unit = { onItemClick?.invoke(it as Hobby) }
        row.setOnClickListener(if (editable) HobbyClickListener(row, true, row, 500L, click, null, this, hobby) else null)
        row.isClickable = editable
    }
}
