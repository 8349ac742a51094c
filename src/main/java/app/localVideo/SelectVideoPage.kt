package app.localVideo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.route.ui.BaseFragment
import app.router.Router
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * Picks one video of the device ("selectVideo", arguments max_size in bytes and max_duration in
 * seconds). A tapped video opens its preview with a confirm button; once confirmed the page pops
 * with the LocalVideo as its result. Closing the page pops with null.
 */
class SelectVideoPage : BaseFragment() {

    private val viewModel = LocalVideoVM()

    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) loadVideos() else lifecycleScope.launch { VideoSelectDeniedTask(this@SelectVideoPage).run() }
    }

    override val layoutId: Int
        get() = R.layout.page_select_video

    private val readPermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE

    /** Whether the page is still attached to its activity. */
    fun isAttached(): Boolean = isAdded && activity != null

    /** Whether the page can still show a dialog (its view is alive and it is not being removed). */
    fun canShow(): Boolean = view != null && !isRemoving && !isDetached

    /** Shows the page's dialogs. */
    fun getDialog(): Router = routerHost

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val args = arguments
        viewModel.maxSize = args?.getLong("max_size", Long.MAX_VALUE) ?: Long.MAX_VALUE
        // LocalVideoVM takes the upper duration bound in seconds under this name.
        viewModel.minDuration = args?.getLong("max_duration", 60L) ?: 60L
        view.findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            routerHost.checkResult(this, null)
        }
        val list = view.findViewById<EpoxyRecyclerView>(R.id.recyclerView)!!
        list.layoutManager = GridLayoutManager(requireContext(), 3)
        viewModel.videoList.observe(viewLifecycleOwner) { videos ->
            view.findViewById<TextView>(R.id.emptyView)?.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            list.withModels {
                videos.forEach { video ->
                    LocalVideoModel_()
                        .id(video.videoId)
                        .video(video)
                        .clickAction { preview(video) }
                        .addTo(this)
                }
            }
        }
        if (ContextCompat.checkSelfPermission(requireContext(), readPermission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos()
        } else {
            permissionRequest.launch(readPermission)
        }
    }

    private fun loadVideos() {
        lifecycleScope.launch { viewModel.loadLocalVideos(requireContext()) }
    }

    /** Opens the preview; a confirmed preview picks the video. */
    private fun preview(video: LocalVideo) {
        routerHost.navigateWithResult<Any?>("videoSelectPreview", mapOf("info" to video, "confirm" to true)) { confirmed ->
            if (confirmed == true && isAdded) {
                routerHost.checkResult(this, video)
            }
        }
    }
}
