/*
 * Each row binds one entry of items by its position. The row count is the size of that list, so
 * changing the list changes what the adapter shows.
 */
package app.home.mission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alreria.android.R
import com.bumptech.glide.Glide

/** The missions of the mission dialog in a row: icon, title and points; done ones are dimmed. */
class MissionAdapter : RecyclerView.Adapter<MissionAdapter.Holder>() {

    /**
     * Assigning this list does not redraw anything by itself; the caller has to notify the adapter
     * after setting it.
     */
    var items: List<MissionItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.icon)
        val title: TextView = view.requireViewById(R.id.title)
        val points: TextView = view.requireViewById(R.id.count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mission, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // For example, 20 points is shown as "+20".
        holder.points.text = "+${item.points}"
        Glide.with(holder.icon).load(item.iconUrl).into(holder.icon)
        // Completed missions stay in the row but are drawn at half opacity.
        holder.itemView.alpha = if (item.completed) 0.5f else 1f
    }
}
