/*
 * Builds the reason tags, the picture grid and the send button when the view is created. The
 * selection lives in the tags' selected state, and the pictures live in FeedbackViewModel. The
 * view model's images and uploading LiveData drive the grid and disable the send button while an
 * upload runs. submit reads the selected tag and the note text, joins the picture paths, and sends
 * the report in the view's lifecycle scope. The grid adapter shows the picture tiles, or the add
 * tile that starts the gallery picker.
 */
package app.ui.feedback

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.runRequest
import app.core.ViewIds
import app.discover.feed.IdentifiedModel
import app.discover.feed.NamedFeedItem
import app.result.Result
import app.route.ui.BaseFragment
import app.ui.moreaction.Analytics
import app.user.detail.UserApi
import app.util.showError
import app.util.showGallerySelector
import app.util.showToast
import com.alreria.android.R
import com.alreria.android.widget.gallery.GalleryImage
import com.google.android.material.appbar.MaterialToolbar
import com.nex3z.flowlayout.FlowLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "feedback": complaints and suggestions to the app. The user picks one reason (ReasonClickListener
 * keeps one selected), writes what happened, may add up to four pictures (picked through
 * "gallerySelector", uploaded by FeedbackSelectedImageTask, opened in "gallery" when tapped) and
 * sends it with tools/report as type "feedback" (no reported user); a sent feedback closes the page.
 */
class FeedbackPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_feedback

    val viewModel by viewModels<FeedbackViewModel>()
    /**
     * Created with the page, so the same adapter is attached again if the view is rebuilt.
     */
    private val adapter = ImageAdapter()

    /** The view id in the page's view, looked up once. */
    fun getCachedView(id: Int): View? = findCachedViewById(id)

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        findCachedViewById<FlowLayout>(ViewIds.flowReason)?.let { flow ->
            flow.removeAllViews()
            // Converts 8 dp into pixels. At a density of 2 this gives 16 px, so each tag gets 32
            // px of side padding and 16 px top and bottom.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
            for (reason in resources.getStringArray(R.array.feedback_reasons)) {
                val tag = TextView(view.context)
                tag.text = reason
                tag.gravity = Gravity.CENTER
                tag.setPadding(padding * 2, padding, padding * 2, padding)
                tag.setBackgroundResource(R.drawable.bg_report_reason)
                tag.setOnClickListener(ReasonClickListener(reason, this, view.context))
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, padding, padding)
                flow.addView(tag, params)
            }
        }
        findCachedViewById<RecyclerView>(ViewIds.recyclerView)?.let {
            // The grid has MAX_IMAGES columns, the same number used to size each cell.
            it.layoutManager = GridLayoutManager(view.context, FeedbackViewModel.MAX_IMAGES)
            it.adapter = adapter
        }
        // A null list counts as no pictures.
        viewModel.images.observe(viewLifecycleOwner) { adapter.submit(it.orEmpty()) }
        // The button is disabled only while uploading is true; null or false leaves it enabled.
        viewModel.uploading.observe(viewLifecycleOwner) { findCachedViewById<View>(ViewIds.submit)?.isEnabled = it != true }
        findCachedViewById<View>(ViewIds.submit)?.setOnClickListener { submit() }
    }

    /** The reason whose tag is selected, or null. */
    fun selectedReason(): String? {
        // Returns the text of the first selected child, or null when the flow view is missing or
        // nothing is selected.
        val flow = findCachedViewById<FlowLayout>(ViewIds.flowReason) ?: return null
        for (i in 0 until flow.childCount) {
            val child = flow.getChildAt(i)
            if (child.isSelected) return (child as? TextView)?.text?.toString()
        }
        return null
    }

    private fun pickImage() {
        // The picked image path goes to ImagePathSelectedHandler for this page.
        showGallerySelector(routerHost, context, ImagePathSelectedHandler(this)::invoke)
    }

    private fun openImage(item: NamedFeedItem) {
        // Runs in the view's lifecycle scope, so the work stops when the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = OpenGalleryCoroutine(this, item, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun submit() {
        // The checks run in order: with no reason picked, the note is not checked. Each failed
        // check shows a toast and sends nothing.
        val reason = selectedReason()
        if (reason == null) {
            context.showToast(getString(R.string.feedback_pick_reason))
            return
        }
        // The note is trimmed, so text made only of spaces counts as empty.
        val note = findCachedViewById<EditText>(ViewIds.editReason)?.text?.toString()?.trim().orEmpty()
        if (note.isEmpty()) {
            context.showToast(getString(R.string.feedback_need_content))
            return
        }
        // Each picture is mapped and the results are joined with commas. Two pictures give "a,b",
        // and no pictures give an empty string.
        val photos = viewModel.pictures().joinToString(",") { PathOrUnderscoreMapper.INSTANCE.invoke(it) as String }
        // The router is read before the coroutine starts and is used for both the show and the
        // dismiss call.
        val router = routerHost
        viewLifecycleOwner.lifecycleScope.launch {
            Analytics.show(router)
            // runRequest supplies the session id. user_id 0 means no reported user.
            val result = runRequest { sid ->
                UserApi.getApi().reportUserCopy(sid = sid, user_id = 0L, reason = reason, note = note, photoPathList = photos, type = "feedback")
            }
            // Runs before the result is checked, so it happens on both success and failure.
            Analytics.dismiss(router)
            when (result) {
                is Result.Success -> {
                    context.showToast(getString(R.string.feedback_sent))
                    // Only a successful send leaves the page. After a failure the user stays and
                    // can send again.
                    navigateBack()
                }
                is Result.Failure -> result.error.showError()
            }
        }
    }

    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<IdentifiedModel> = emptyList()

        fun submit(list: List<IdentifiedModel>) {
            // Replaces the whole list and redraws every cell.
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The cell height is the screen width divided by the column count, using integer
            // division: 1080 px over 7 columns gives 154 px.
            val size = parent.resources.displayMetrics.widthPixels / FeedbackViewModel.MAX_IMAGES
            val cell = FrameLayout(parent.context)
            cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        /** A picture is a GalleryImage (tap opens it, its delete button drops it); the add tile picks one. */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val cell = holder.itemView as FrameLayout
            // Cells are reused for both picture tiles and the add tile, so the old content is
            // removed first.
            cell.removeAllViews()
            if (item is NamedFeedItem) {
                val tile = GalleryImage(item, true, cell.context)
                tile.setOnItemPress { openImage(item) }
                tile.setOnItemDelete { viewModel.removePicture(item) }
                cell.addView(tile)
                // Removes any listener left from an earlier add tile, so tapping a picture cell
                // does not open the picker.
                cell.setOnClickListener(null)
            } else {
                val image = ImageView(cell.context)
                image.setImageResource(android.R.drawable.ic_input_add)
                cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                cell.setOnClickListener { pickImage() }
            }
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the page's view model.
         */
        @JvmStatic
        fun viewModelOf(page: FeedbackPage): FeedbackViewModel = page.viewModel

        /** Sends the feedback again (after a failed send). */
        @JvmStatic
        fun retry(page: FeedbackPage) = page.submit()
    }
}
