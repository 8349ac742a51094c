/*
 * Edits the user's album in a three-column grid. The photo list lives in galleryViewModel, seeded
 * from the activity-scoped userViewModel's taskList on a fresh start. Every change, a pick or a
 * delete, ends with the view model publishing imagesLiveData, and the observer copies that into
 * the adapter and redraws. Saving runs onSavePressed in a coroutine. On success the shared user
 * data is refreshed and the page is popped with true. A failure shows its error and leaves the
 * page open.
 */
package app.profile.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.discover.feed.IdentifiedModel
import app.discover.feed.NamedFeedItem
import app.profile.edit.UserViewModel
import app.result.Result
import app.route.ui.BaseFragment
import app.util.launchWithDefaults
import app.util.showError
import app.util.showGallerySelector
import com.alreria.android.R
import com.alreria.android.widget.gallery.GalleryImage
import com.google.android.material.appbar.MaterialToolbar
import e.a.a.a.b.gallery.EditGalleryViewModel

/**
 * The "editGallery" page: the user's album as a grid of up to nine photos. The last cell adds a
 * photo (picked from the gallery and uploaded at once), a photo's delete button removes it, and
 * the toolbar's confirm item saves the album (profile/update_album) and pops the page with true.
 */
class EditGalleryPage : BaseFragment() {
    override val layoutId: Int = R.layout.page_edit_gallery

    private val galleryViewModel: EditGalleryViewModel by viewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    private val adapter = GalleryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeded only on a fresh start; when restored from a saved state, the images the gallery
        // view model already holds are kept instead of being reset from taskList.
        if (savedInstanceState == null) {
            galleryViewModel.setImages(userViewModel.taskList.value)
        }
        val toolbar = view.findViewById<MaterialToolbar>(ViewIds.toolbar)
        toolbar?.setNavigationOnClickListener { navigateBack() }
        // Any menu item saves, because the item id is not checked; returning true marks the click
        // as handled.
        toolbar?.setOnMenuItemClickListener {
            save()
            true
        }
        view.findViewById<RecyclerView>(ViewIds.recyclerView)?.let { list ->
            list.layoutManager = GridLayoutManager(list.context, 3)
            list.adapter = adapter
        }
        galleryViewModel.imagesLiveData.observe(viewLifecycleOwner) { items ->
            adapter.items = items ?: emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    private fun addPhoto() {
        showGallerySelector(router, context) { request ->
            galleryViewModel.onSelectedImage(request.context, request.path)
        }
    }

    private fun removePhoto(item: NamedFeedItem) {
        // Removes by identity, meaning each map entry whose value is this very item, then
        // refreshImageList republishes the list so the observer redraws the grid.
        galleryViewModel.images.entries.removeAll { it.value === item }
        galleryViewModel.refreshImageList()
    }

    private fun save() {
        launchWithDefaults {
            when (val result = galleryViewModel.onSavePressed()) {
                is Result.Success<*> -> {
                    // userViewModel is shared with the activity, so this refresh reaches the other
                    // pages that read the profile, not just this one.
                    userViewModel.refresh()
                    router.popWithResult(this@EditGalleryPage, true)
                }
                is Result.Failure -> result.error.showError()
            }
        }
    }

    /** Photos (each a GalleryImage with its delete button), then the add cell; a spacer keeps the grid's first row even. */
    private inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<IdentifiedModel> = emptyList()

        override fun getItemCount() = items.size

        /**
         * Photos get type 0. Every other item, the add cell or a spacer, gets type 1, which
         * onCreateViewHolder builds with the "+" label.
         */
        override fun getItemViewType(position: Int) = if (items[position] is NamedFeedItem) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Row height is a third of the screen width to match the three columns; for example,
            // 1080 px wide gives 360 px rows.
            val size = parent.resources.displayMetrics.widthPixels / 3
            val cell = FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            }
            if (viewType == 1) {
                cell.addView(TextView(parent.context).apply {
                    text = "+"
                    textSize = 32f
                    gravity = android.view.Gravity.CENTER
                })
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val cell = holder.itemView as FrameLayout
            if (item is NamedFeedItem) {
                // Cleared first because a recycled photo cell still holds the GalleryImage of the
                // item it showed last.
                cell.removeAllViews()
                cell.addView(GalleryImage(item, true, cell.context).apply { setOnItemDelete { removePhoto(item) } })
            } else if (item is app.discover.feed.DefaultFeedItem) {
                // Set back to VISIBLE because a recycled type-1 cell may have been hidden as a
                // spacer before.
                cell.visibility = View.VISIBLE
                cell.setOnClickListener { addPhoto() }
            } else {
                // A spacer keeps its grid slot but is hidden, "+" label included.
                cell.visibility = View.INVISIBLE
            }
        }
    }
}
