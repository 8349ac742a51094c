/*
 * Shows a full-screen dialog with the images LocalImageVM posts, in a four-column grid. The view
 * setup wires the close button, observes the view model's list and starts a load only when no list
 * is held yet. The inner adapter draws each image with Glide, and a tap hands that image's path
 * back through the router host.
 */
package app.image.local

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import com.bumptech.glide.Glide
import java.io.File

/**
 * Route "gallerySelector": the device's images in a grid, newest first; a tap closes it with
 * that image's path as the result (null when closed without one).
 */
class GallerySelectorPage : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.page_gallery_selector

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  private val viewModel: LocalImageVM by lazy { ViewModelProvider(this).get(LocalImageVM::class.java) }

  override fun applyWindowLayout(window: Window) {
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    // The layout must contain these ids; a missing one throws here.
    val list = view.findViewById<RecyclerView>(R.id.gallerySelectorList)!!
    val empty = view.findViewById<View>(R.id.gallerySelectorEmpty)!!
    val adapter = ImageAdapter()
    list.layoutManager = GridLayoutManager(view.context, 4)
    list.adapter = adapter
    view.findViewById<View>(R.id.gallerySelectorClose)!!.setOnClickListener { dismiss() }
    viewModel.images.observe(v0()) { images ->
      val usable = images.orEmpty().filter { !it.path.isNullOrEmpty() }
      adapter.submit(usable)
      empty.visibility = if (usable.isEmpty()) View.VISIBLE else View.GONE
    }
    // A held list, even an empty one, is not loaded again; only a ViewModel that never posted
    // starts a load.
    if (viewModel.images.value == null) viewModel.load(p1())
  }

  private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<LocalImageInfo> = emptyList()

    fun submit(list: List<LocalImageInfo>) {
      items = list
      // The whole list is replaced, so every row is redrawn.
      notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // A cell is as tall as a column is wide: a 1080 px list gives 270 px cells. Before the list
      // is measured its width is 0, and the 240 px fallback is used.
      val size = parent.measuredWidth / 4
      val image = ImageView(parent.context)
      image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else 240)
      image.scaleType = ImageView.ScaleType.CENTER_CROP
      return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val info = items[position]
      val image = holder.itemView as ImageView
      Glide.with(image).load(File(info.path!!)).into(image)
      // The tapped image's path is the dialog's result.
      image.setOnClickListener { getRouterHost().dismissDialog(info.path) }
    }

    override fun getItemCount(): Int = items.size
  }
}
