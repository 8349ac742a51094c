/*
 * Shows a fixed list of VideoInfo as views that each hold a rounded cover image, and passes clicks
 * to an optional listener. Each view is inflated once and then reused, with its ViewHolder kept in
 * the view's tag.
 */
package app.discover.feed

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.R
import app.model.VideoInfo
import app.util.dp
import app.util.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VideoGridAdapter(val data: List<VideoInfo>) : BaseAdapter() {

    var onItemClickListener: ((Int, VideoInfo) -> Unit)? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The position stands in as the id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = View.inflate(parent.context, R.layout.item_feed_video, null)
            holder = ViewHolder()
            holder.clickTarget = view.findViewById(R.id.clickTarget)
            holder.cover = view.findViewById(R.id.cover)

            view.tag = holder
        } else {
            view = convertView
            // A reused view carries the ViewHolder stored when it was inflated.
            holder = convertView.tag as ViewHolder
        }

        // The cover is loaded on every bind, so a reused view shows the image of its new item.
        holder.cover?.also {
            Glide.with(it).load(data[position].smallCoverUrl)
                .transform(CenterCrop(), RoundedCorners(2.dp))
                .into(it)
        }

        // The click handler is set again on each bind, so it captures the current position. The
        // listener is read at click time, so it may be set after binding.
        holder.clickTarget?.OnClick {
            onItemClickListener?.invoke(position, data[position])
        }

        return view
    }

    class ViewHolder {
        var cover: ImageView? = null
        var clickTarget: View? = null
    }
}
