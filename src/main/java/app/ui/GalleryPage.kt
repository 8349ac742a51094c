/*
 * Reads the photo and thumbnail lists from the route arguments, hands them to a ViewPager2
 * adapter, and opens the pager at the clamped start index. A page-change callback keeps the
 * "n/total" counter up to date. Each page is a full-size ImageView that Glide fills with the
 * photo, showing the thumbnail first when one is given.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.route.ui.BaseFragment
import com.alreria.android.R
import com.bumptech.glide.Glide

/**
 * Route "gallery" (urls, thumbnails, index, userId): photos full screen, swiped, opened at
 * "index". A photo shows its thumbnail until the full image is in; a tap or the close icon goes back.
 */
class GalleryPage : BaseFragment() {
  override val layoutId: Int
    get() = R.layout.page_gallery

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val args = arguments
    // Entries that are not strings are turned into text, null entries become "", and a missing or
    // non-list argument gives an empty list.
    val urls = (args?.get("urls") as? List<*>)?.map { it?.toString() ?: "" } ?: emptyList()
    val thumbnails = (args?.get("thumbnails") as? List<*>)?.map { it?.toString() ?: "" } ?: emptyList()
    // Clamps the start into the list. For example, index 5 with 3 urls opens at 2, and with no
    // urls the start is 0.
    val start = (args?.getInt("index", 0) ?: 0).coerceIn(0, (urls.size - 1).coerceAtLeast(0))
    val indexView = view.findViewById<TextView>(R.id.galleryIndex)!!
    val pager = view.findViewById<ViewPager2>(R.id.galleryPager)!!
    pager.adapter = PhotoAdapter(urls, thumbnails)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // A single photo, or none, shows no counter.
        indexView.text = if (urls.size > 1) "${position + 1}/${urls.size}" else ""
      }
    })
    pager.setCurrentItem(start, false)
    // Sets the counter for the start page here as well as in the callback; false above jumps to
    // the page without animating.
    indexView.text = if (urls.size > 1) "${start + 1}/${urls.size}" else ""
    view.findViewById<View>(R.id.galleryClose)!!.setOnClickListener { dismiss() }
  }

  private inner class PhotoAdapter(
    private val urls: List<String>,
    private val thumbnails: List<String>,
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val image = ImageView(parent.context)
      image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      image.scaleType = ImageView.ScaleType.FIT_CENTER
      // Tapping the photo itself closes the page, as the close icon does.
      image.setOnClickListener { dismiss() }
      return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val image = holder.itemView as ImageView
      // The thumbnail list may be shorter than the url list, so a missing entry reads as null.
      val thumbnail = thumbnails.getOrNull(position)
      val request = Glide.with(image).load(urls[position])
      // A null or empty thumbnail skips the thumbnail request, so Glide loads the full image
      // alone.
      val withThumbnail = if (thumbnail.isNullOrEmpty()) request else request.thumbnail(Glide.with(image).load(thumbnail))
      withThumbnail.into(image)
    }

    /**
     * The page count follows the urls only.
     */
    override fun getItemCount(): Int = urls.size
  }
}
