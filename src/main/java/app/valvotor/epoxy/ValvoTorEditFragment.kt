/*
 * Edits the list of profile videos held in ValvoTorViewModel's videos LiveData. The list is seeded
 * once from UserViewModel's bannerList and drawn by ValvoTorController in a three-column grid. The
 * controller's add, tap and delete callbacks go to addVideo, playVideo and removeVideo, and each
 * of these changes that LiveData or navigates. save refuses while any item is still uploading. It
 * sends the good items as three parallel comma-joined strings, and on success it refreshes
 * UserViewModel and goes back.
 */
package app.valvotor.epoxy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.message.navigate
import app.chat.message.navigateWithResult
import app.chat.message.runRequest
import app.core.ViewIds
import app.discover.feed.DiscoverItem
import app.model.VideoInfo
import app.profile.edit.UserViewModel
import app.result.Result
import app.route.ui.BaseFragment
import app.util.showError
import app.util.showToast
import com.airbnb.epoxy.EpoxyRecyclerView
import com.alreria.android.R
import com.alreria.android.pages.me.valvotor.ValvoTorController
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * "valvoTorEdit": the videos of the own profile. It starts from the profile's videos, adds videos
 * picked on the device ("selectVideo"; AddVideoCoroutine uploads the cover and the video), removes
 * videos, and saves the list with profile/update_video, after which the profile is loaded again.
 */
class ValvoTorEditFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_valvotor_edit

    /**
     * This view model is scoped to the fragment, so the edited list survives view recreation but
     * not leaving the page.
     */
    private val viewModel by viewModels<ValvoTorViewModel>()
    /**
     * This view model is scoped to the activity, so refresh() reaches the instance that other
     * fragments of the same activity get.
     */
    private val userViewModel by activityViewModels<UserViewModel>()
    /**
     * The controller is built with the fragment, and its callbacks call back into this instance.
     */
    private val controller = ValvoTorController().apply {
        setOnVideoAddClick { addVideo() }
        setOnVideoItemClick { playVideo(it) }
        setOnVideoDeleteClick { removeVideo(it) }
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        findCachedViewById<EpoxyRecyclerView>(ViewIds.recyclerView)?.apply {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
            setController(controller)
        }
        // The list is seeded only while it is null, so a recreated view keeps the adds and
        // removals instead of resetting to the profile's list.
        if (viewModel.videos.value == null) {
            viewModel.videos.value = userViewModel.bannerList.value.orEmpty().map { videoOf(it) }
        }
        // The observer is tied to the view lifecycle, so a recreated view registers again without
        // keeping the old one. A null list is drawn as empty.
        viewModel.videos.observe(viewLifecycleOwner) { controller.setData(it.orEmpty()) }
        findCachedViewById<View>(ViewIds.btn_save)?.setOnClickListener { save() }
    }

    /** Picks a video on the device; VideoSelectedCallback starts its upload. */
    fun addVideo() {
        // Any result that is not a LocalVideo reaches VideoSelectedCallback as null.
        navigateWithResult<Any?>(router, "selectVideo") { result ->
            VideoSelectedCallback(this).invoke(result as? app.localVideo.LocalVideo)
        }
    }

    fun removeVideo(item: DiscoverItem) {
        // Every item that shares the tapped item's modelId is dropped. A null list becomes an
        // empty one.
        viewModel.videos.value = viewModel.videos.value.orEmpty().filter { it.modelId != item.modelId }
    }

    fun playVideo(item: DiscoverItem) {
        // A local file that has not finished uploading plays in preference to the remote url. With
        // neither, nothing opens.
        val url = item.localPath ?: item.url ?: return
        navigate(router, "videoPlay", mapOf("video_url" to url))
    }

    private fun save() {
        val videos = viewModel.videos.value.orEmpty()
        if (videos.any { it.uploading }) {
            context.showToast(getString(R.string.valvotor_edit_uploading))
            return
        }
        // Videos whose upload failed are left out.
        val saved = videos.filter { it.error == null && !it.url.isNullOrEmpty() }
        // The request runs in the view's lifecycle scope, so leaving the page cancels it along
        // with its toast and navigation.
        viewLifecycleOwner.lifecycleScope.launch {
            // The strings are positional: entry i of each belongs to the same video, e.g. ids
            // "12,34" with urls "a.mp4,b.mp4". An empty list sends three empty strings.
            val result = runRequest { sid ->
                SaveVideosCoroutine(
                    saved.joinToString(",") { it.videoId.toString() },
                    saved.joinToString(",") { it.title.orEmpty() },
                    saved.joinToString(",") { it.url.orEmpty() }
                )(sid)
            }
            when (result) {
                is Result.Success -> {
                    context.showToast(getString(R.string.valvotor_edit_saved))
                    // The refresh comes before navigating back so that the profile reloads the
                    // saved list.
                    userViewModel.refresh()
                    navigateBack()
                }
                is Result.Failure -> result.error.showError()
            }
        }
    }

    /** A video of the profile as the editor holds it: its stored paths go back unchanged on save. */
    private fun videoOf(info: VideoInfo) = DiscoverItem().apply {
        url = info.videoPath
        videoId = info.videoId
        // The cover falls back from middle to small to full.
        coverUrl = info.middleCoverUrl ?: info.smallCoverUrl ?: info.fullCoverUrl
        // The title holds the cover url, and save sends it in the title list.
        title = coverUrl
        auditStatus = info.auditStatus
    }

    companion object {
        /**
         * This static accessor exposes the private viewModel to code outside the class, Java
         * included.
         */
        @JvmStatic
        fun viewModelOf(fragment: ValvoTorEditFragment): ValvoTorViewModel = fragment.viewModel
    }
}
