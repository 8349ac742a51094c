package app.match.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * One video match of "videoMatchHistory": the partner's avatar and name, when, and how long the
 * call lasted (durationDesc when given, else the seconds; 0 or less: not connected).
 */
class VideoMatchItemModel : EpoxyModel<View>() {
    var imageUrl: String = ""
    var name: String = ""
    var durationDesc: String? = null
    var duration: Int = 0
    var time: String = ""

    override fun getDefaultLayout(): Int = R.layout.item_lorsa_fen_record

    override fun bind(view: View) {
        super.bind(view)
        val avatar = view.findViewById<ImageView>(ViewIds.headerImage)!!
        Glide.with(avatar).load(imageUrl).circleCrop().into(avatar)
        view.findViewById<TextView>(ViewIds.nickname)!!.text = name
        view.findViewById<TextView>(ViewIds.time)!!.text = time
        view.findViewById<TextView>(ViewIds.callDuration)!!.text = when {
            !durationDesc.isNullOrEmpty() -> durationDesc
            duration <= 0 -> view.context.getString(R.string.match_not_connected)
            else -> view.context.getString(R.string.match_call_duration, duration / 60, duration % 60)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is VideoMatchItemModel && super.equals(other) && imageUrl == other.imageUrl && name == other.name &&
            durationDesc == other.durationDesc && duration == other.duration && time == other.time

    override fun hashCode(): Int = listOf(super.hashCode(), imageUrl, name, durationDesc, duration, time).hashCode()
}
