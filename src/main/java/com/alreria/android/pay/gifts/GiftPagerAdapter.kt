package com.alreria.android.pay.gifts

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.pay.gifts.PackageGiftItem
import com.bumptech.glide.Glide

/**
 * The gift panel's pages of gifts, eight to a page (two rows of four): each shows the gift's
 * icon, title and price (or, for the backpack, how many are held). Tapping a gift makes it the
 * one chosen ([selectedItem]).
 */
class GiftPagerAdapter(private val perPage: Int = 8, private val columns: Int = 4) : PagerAdapter() {

    private var items: List<PackageGiftItem> = emptyList()
    private val cells = mutableMapOf<PackageGiftItem, View>()

    fun setItems(list: List<PackageGiftItem>, context: Context) {
        items = list
        cells.clear()
        notifyDataSetChanged()
    }

    fun selectedItem(): PackageGiftItem? = items.firstOrNull { it.selected }

    override fun getCount(): Int = (items.size + perPage - 1) / perPage

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pageItems = items.drop(position * perPage).take(perPage)
        pageItems.chunked(columns).forEach { rowItems ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            rowItems.forEach { item -> row.addView(cell(context, item), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
            repeat(columns - rowItems.size) { row.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f)) }
            page.addView(row)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun cell(context: Context, item: PackageGiftItem): View {
        val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.resources.displayMetrics).toInt() }
        val icon = ImageView(context)
        Glide.with(icon).load(item.gift.iconUrl).into(icon)
        val title = TextView(context).apply { text = item.gift.title; setTextColor(Color.WHITE); gravity = Gravity.CENTER }
        val price = TextView(context).apply {
            text = if (item.count > 0) "x${item.count}" else "${item.gift.coin}"
            setTextColor(Color.LTGRAY)
            gravity = Gravity.CENTER
        }
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(4f), dp(6f), dp(4f), dp(6f))
            addView(icon, LinearLayout.LayoutParams(dp(48f), dp(48f)))
            addView(title)
            addView(price)
            isSelected = item.selected
            setBackgroundColor(if (item.selected) 0x33FFFFFF else Color.TRANSPARENT)
            setOnClickListener { select(item) }
        }
        cells[item] = cell
        return cell
    }

    private fun select(item: PackageGiftItem) {
        items.forEach { it.selected = it === item }
        cells.forEach { (cellItem, view) ->
            view.isSelected = cellItem.selected
            view.setBackgroundColor(if (cellItem.selected) 0x33FFFFFF else Color.TRANSPARENT)
        }
    }
}
