package app.ui.gift

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.acl.AppGlobals
import com.bumptech.glide.Glide

/**
 * The gifts received during a call, newest first. Each stays listed for [showMillis], then goes;
 * when the last one has gone [onEmpty] runs (the page hides the list).
 */
class GiftAdapter(private val showMillis: Long = 8_000L) : RecyclerView.Adapter<GiftAdapter.Holder>() {

    private val handler = Handler(Looper.getMainLooper())

    val items: MutableList<GiftItem> = mutableListOf()

    var onEmpty: (() -> Unit)? = null

    fun hasItems(): Boolean = items.isNotEmpty()

    /** Lists [item] on top; it is taken out again after [showMillis]. */
    fun add(item: GiftItem) {
        items.add(0, item)
        notifyItemInserted(0)
        handler.postDelayed({ remove(item) }, showMillis)
    }

    private fun remove(item: GiftItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
        if (items.isEmpty()) onEmpty?.invoke()
    }

    class Holder(val row: LinearLayout, val icon: ImageView, val text: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, context.resources.displayMetrics).toInt()
        val icon = ImageView(context)
        val text = TextView(context).apply {
            setTextColor(Color.WHITE)
            setPadding(size / 4, 0, size / 4, 0)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(icon, LinearLayout.LayoutParams(size, size))
        }
        return Holder(row, icon, text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val spec = AppGlobals.giftSpecById(item.giftId)
        holder.text.text = "${item.fromComment} → ${item.toComment} ${spec?.title.orEmpty()} x${item.giftNum}"
        Glide.with(holder.icon).load(spec?.iconUrl).into(holder.icon)
    }

    override fun getItemCount(): Int = items.size
}
