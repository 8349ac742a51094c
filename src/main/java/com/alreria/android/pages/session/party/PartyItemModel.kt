package com.alreria.android.pages.session.party

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.alreria.android.R
import com.bumptech.glide.Glide

/** One cell of the party grid (PartyListPage): the room's avatar, name, head count, text lines. */
open class PartyItemModel : EpoxyModelWithHolder<PartyItemModel.Holder>() {
    private var title: String = ""
    private var avatar: String = ""
    private var count: String = ""
    private var isOnline: Boolean = false
    private var desc: String = ""
    private var subtitle: String = ""
    private var onClick: ((View) -> Unit)? = null

    fun title(value: String) = apply { title = value }
    fun avatar(value: String) = apply { avatar = value }
    fun count(value: String) = apply { count = value }
    /** True when the room is full. */
    fun isOnline(value: Boolean) = apply { isOnline = value }
    fun desc(value: String) = apply { desc = value }
    fun subtitle(value: String) = apply { subtitle = value }
    fun onClick(listener: (View) -> Unit) = apply { onClick = listener }

    override fun getDefaultLayout(): Int = R.layout.item_party

    override fun createNewHolder(parent: android.view.ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        holder.title.text = title
        holder.count.text = count
        holder.full.visibility = if (isOnline) View.VISIBLE else View.GONE
        holder.desc.text = desc
        holder.subtitle.text = subtitle
        Glide.with(holder.avatar).load(avatar).centerCrop().into(holder.avatar)
        val listener = onClick
        holder.itemView.setOnClickListener(if (listener == null) null else View.OnClickListener { listener(it) })
    }

    override fun unbind(holder: Holder) {
        holder.itemView.setOnClickListener(null)
    }

    // Epoxy tells models apart by their fields.
    override fun equals(other: Any?): Boolean =
        other is PartyItemModel && super.equals(other) && title == other.title && avatar == other.avatar &&
            count == other.count && isOnline == other.isOnline && desc == other.desc && subtitle == other.subtitle

    override fun hashCode(): Int =
        listOf(super.hashCode(), title, avatar, count, isOnline, desc, subtitle).hashCode()

    class Holder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var avatar: ImageView
        lateinit var title: TextView
        lateinit var count: TextView
        lateinit var full: View
        lateinit var desc: TextView
        lateinit var subtitle: TextView

        override fun bindView(itemView: View) {
            this.itemView = itemView
            avatar = itemView.findViewById<ImageView>(ViewIds.avatar)!!
            title = itemView.findViewById<TextView>(ViewIds.titleTextView)!!
            count = itemView.findViewById<TextView>(ViewIds.count)!!
            full = itemView.findViewById<View>(ViewIds.countFull)!!
            desc = itemView.findViewById<TextView>(ViewIds.descTextView)!!
            subtitle = itemView.findViewById<TextView>(ViewIds.subtitleTextView)!!
        }
    }
}

/** Adds a party cell to the controller, set up by block. */
inline fun EpoxyController.partyItem(block: PartyItemModel.() -> Unit) {
    PartyItemModel().apply(block).addTo(this)
}
