/*
 * Runs the editor for a new feed post: a text field, a strip of picture and video thumbnails, a
 * back button and a release button. The strip is rebuilt from viewModel.resultState on every
 * emission. Picked pictures reach viewModel.addImage through onImageSelected, and chosen videos
 * reach viewModel.addVideo through onPhotoResult. Releasing goes from ReleaseClickListener to
 * SubmitPostAction, which checks the text, then to LocationFetchTask and LocationCallback, which
 * call publishFeed and pass the outcome to onPublished. easyPhotoUtils is set only in
 * onViewCreated, so activity results, permission results and picker choice 1 must come after the
 * view exists.
 */
package app.discover.feed

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.nex3z.flowlayout.FlowLayout
import com.alreria.android.widget.gallery.GalleryImage
import com.alreria.android.widget.gallery.GalleryVideo
import app.core.ViewIds
import app.util.CameraPermissionHelper
import app.util.createAddImageButton
import app.util.launchWithContext
import app.util.launchWithDefaults
import app.util.debugLog
import app.util.showGallerySelector
import app.util.showToast
import app.util.showError
import app.util.runOnActivity
import app.location.easy.DialogHelper
import app.chat.base.ui.BaseFragmentCompat
import app.localVideo.LocalVideo
import app.ui.moreaction.Analytics
import app.ui.dialog.ConfirmDialog
import app.res.drawable.R
import app.util.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新建动态页面
 */
open class NewFeedsPage : BaseFragmentCompat() {

    override val layoutId: Int = R.layout.new_feeds_page

    /**
     * Lateinit: it is assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var easyPhotoUtils: CameraPermissionHelper

    /**
     * Fragment-scoped through viewModels, so the picked media and flags outlive view recreation
     * and feed both the strip and the unsaved-work check in onPop.
     */
    val viewModel by viewModels<NewFeedsViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper decodes the result. A failure prints the stack trace and shows a toast, and a
        // success hands the path string to onImageSelected.
        launchWithContext { ctx ->
            easyPhotoUtils.onActivityResult(ctx, requestCode, resultCode, data,
                { e -> e.printStackTrace(); context.showToast(R.string.get_image_error) },
                { onImageSelected(it) }
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The grant outcome goes only to the helper that issued the request.
        easyPhotoUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Runs when the back button is tapped. The confirmation runs in a launched coroutine, so this
     * returns before the user answers.
     */
    override fun onPop() {
        // If the view is gone, content is null and only the model state decides whether to
        // confirm.
        val contentInput = view?.findViewById<TextInputEditText>(ViewIds.contentTextInput)
        val content = contentInput?.text?.trim()?.toString()
        // Any trimmed text, any picked picture, a true hasThumbUps or a true busyState counts as
        // unsaved work and triggers the confirmation dialog; only a fully clean page pops straight away.
        if (content.isNullOrEmpty().not() || viewModel.thumbUps.isNotEmpty() || viewModel.hasThumbUps || viewModel.busyState) {
            // 如果有编辑到一半的内容
            launchWithDefaults {
                val canExit = confirmExit()
                if (canExit) navigateBack()
            }
        } else {
            navigateBack()
        }
    }

    suspend fun confirmExit(): Boolean {
        // Anything the dialog returns that is not a Boolean becomes false, so only the ok button
        // (okResult true) lets the page close.
        return ConfirmDialog.show(
            title = getString(R.string.discard_the_changes),
            message = getString(R.string.discard_the_changes_position),
            canCancel = true,
            okResult = true,
            cancelResult = false,
            okText = getString(R.string.exit_editing),
            cancelText = getString(R.string.keep_editing)
        ) as? Boolean ?: false
    }

    /**
     * Picture and video thumbnails both send taps here, and the model opens the preview through
     * the router.
     */
    private fun onImagePress(image: IdentifiedModel) {
        launchWithContext { context ->
            viewModel.preview(router, image)
        }
    }

    /**
     * Open so a subclass can replace the trailing add tile. The tile calls showSelectDialog with
     * video allowed by default.
     */
    open fun addAddButton(flowImages: FlowLayout) {
        val context = requireContext()
        createAddImageButton(context) { showSelectDialog() }
            .let {
                // A fixed 96dp square converted to pixels, used for the tile whatever the strip's
                // width.
                val imageWidth = DensityUtils.dp(96f)
                val imageLayoutParams = ViewGroup.LayoutParams(imageWidth, imageWidth)
                flowImages.addView(it, imageLayoutParams)
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needs an attached host activity, because a null activity makes this cast throw.
        val activity = this.activity as FragmentActivity
        // The helper gets both the activity and this fragment, and the lambda only shows a fixed
        // toast.
        easyPhotoUtils = CameraPermissionHelper(activity, this) {
            context.showToast("未能获取到相机权限") }
        view.findViewById<ImageView>(ViewIds.navBack)
            ?.let {
                // Back taps go through a 500 ms throttle, then onPop.
                it.setOnClickListener(ThrottledClickListener(it, true, it, 500L, this))
            }
        view.findViewById<MaterialButton>(ViewIds.release)
            ?.let {
                it.setOnClickListener(ReleaseClickListener(it, true, it, 500L, this))
            }
        // Each emission clears the strip and re-adds views in list order, so the model's list
        // alone decides the order and where the add tile sits.
        viewModel.resultState
            .observe(viewLifecycleOwner) { result ->
                val flow = requireView().findViewById<FlowLayout>(ViewIds.pictureFlow)!!
                flow.removeAllViews()
                // NamedFeedItem becomes an image thumb, DiscoverItem a video thumb and
                // DefaultFeedItem the add tile. Any other type adds nothing, since the when has no
                // else branch.
                result.forEach { image ->
                    when (image) {
                        is NamedFeedItem -> {
                            val context = flow.context
                            val thumbItem = GalleryImage(image, true, context, null)
                            thumbItem.setOnItemDelete { onImageDelete(it) }
                            thumbItem.setOnItemPress { onImagePress(it) }
                            flow.addView(thumbItem)
                        }
                        is DefaultFeedItem -> addAddButton(flow)
                        is DiscoverItem -> {
                            val context = flow.context
                            val thumbItem = GalleryVideo(image, true, context, null)
                            thumbItem.setOnItemDelete { onImageDelete(it) }
                            thumbItem.setOnItemPress { onImagePress(it) }
                            flow.addView(thumbItem)
                        }
                    }
                }
            }
    }

    /**
     * Shared by image and video thumbs. The toast shows right after the model call, without
     * waiting for the strip to refresh.
     */
    private fun onImageDelete(image: IdentifiedModel) {
        viewModel.removeImage(image)
        context.showToast(R.string.delete_success)
    }

    /**
     * Opens the selectImageFrom route with photos always allowed and videos per the flag. The Int
     * it returns is handled by ImageSelectCallback.
     */
    open fun showSelectDialog( canSelectVideo: Boolean = true ) {
        router.navigateWithResult<Int?>(
            "selectImageFrom",
            map = mapOf(
                "canSelectPhoto" to true,
                "canSelectVideo" to canSelectVideo),
            callback = ImageSelectCallback(this))
    }

    fun onPhotoResult(localVideo: LocalVideo) {
        // Returns quietly when detached. The context is captured before launching, so the
        // coroutine does not read the fragment again.
        val context = context ?: return
        launchWithDefaults {
            viewModel.addVideo(context, localVideo)
        }
    }

    /** A posted feed closes the editor; a failure is shown and the text stays for another try. */
    fun onPublished(result: app.result.Result<Any>) {
        if (result is app.result.Result.Success) {
            context.showToast("发布成功")
            navigateBack()
        } else {
            result.errorOrNull().showError()
        }
    }

    /**
     * Pictures picked while a video is on the strip: asks whether to drop the video; if so, the
     * video goes and the gallery opens.
     */
    suspend fun confirmAddImage() {
        // No okResult or cancelResult is given here, so the check below compares with true and
        // treats every other value as a refusal.
        val confirmed = ConfirmDialog.show(
            getString(R.string.dialog_tip_title),
            getString(R.string.new_feed_replace_video),
            canCancel = true,
            okText = getString(R.string.new_feed_confirm),
            cancelText = getString(R.string.common_cancel_text)
        )
        if (confirmed != true) return
        // Only the model's current video is removed. The picked path then takes the same
        // onImageSelected route as a direct gallery pick.
        viewModel.video?.let { viewModel.removeImage(it) }
        showGallerySelector(router, context) { path -> onImageSelected(path.path) }
    }

    /** The page's router, under the name the page's Java pieces call. */
    fun getRouterHost(): app.router.Router = router

    fun onImageSelected(path: String) {
        debugLog { "on select image path -> $path" }
        // requireContext throws if the page is detached, so this must run while the page is
        // attached.
        viewModel.addImage(requireContext(), path)
    }

    /**
     * Throttles the back button. When clickable is true, the view is disabled, onPop is launched
     * on the main thread and the view is enabled again after delay ms. When it is false, the tap
     * is only forwarded.
     */
    class ThrottledClickListener(
        private val view: View,
        private val clickable: Boolean,
        private val target: View,
        private val delay: Long,
        private val owner: NewFeedsPage
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (clickable) view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                target as ImageView
                owner.onPop()
            }
            // Re-enabling is posted on the view, apart from the coroutine, so a dialog that stays
            // open does not keep the button disabled.
            if (clickable) view.postDelayed({ view.isClickable = true }, delay)
        }
    }

    /**
     * Same throttle as ThrottledClickListener, but the tap starts SubmitPostAction instead of
     * onPop.
     */
    class ReleaseClickListener(
        private val view: View,
        private val clickable: Boolean,
        private val target: View,
        private val delay: Long,
        private val owner: NewFeedsPage
    ): View.OnClickListener {
        override fun onClick(v: View) {
            if (clickable) view.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                SubmitPostAction(this@ReleaseClickListener)()
            }
            if (clickable) view.postDelayed({ view.isClickable = true }, delay)
        }

        /**
         * Reaches the listener's private target and owner, which Kotlin allows because this class
         * is nested inside ReleaseClickListener.
         */
        class SubmitPostAction(private val listener: ReleaseClickListener) {
            suspend operator fun invoke() {
                    val button = listener.target as MaterialButton
                    val contentInput = listener.owner.view?.findViewById<TextInputEditText>(ViewIds.contentTextInput)
                    val content = contentInput?.text?.trim()?.toString()
                    // Text is trimmed first, so a whitespace-only post counts as empty and is
                    // never sent; no loading stays over the editor, a toast says why.
                    if (content.isNullOrEmpty()) {
                        Analytics.hide(listener.owner.router)
                        button.context.showToast("不可发送空白消息")
                    } else {
                        // Text that is not empty goes on to the location step, run through
                        // runOnActivity with the owner's activity.
                        runOnActivity(listener.owner.activity, 24) {
                            LocationFetchTask(button, content, this@SubmitPostAction)()
                        }
                    }
            }

            /**
             * Shows the DialogHelper dialog and publishes nothing itself. The post goes out only
             * from the callback, with whatever Location it receives, null included.
             */
            class LocationFetchTask(
                private val button: MaterialButton,
                private val text: String,
                private val action: SubmitPostAction
            ) {
                suspend operator fun invoke() {
                    val context = button.context
                    DialogHelper.show(
                        context,
                        "",
                        LocationCallback(this)
                    )
                }

                /**
                 * Walks from task to action to listener to owner to reach the page. publishFeed
                 * gets the trimmed text and the location, and its result goes to onPublished.
                 */
                class LocationCallback(private val task: LocationFetchTask) : (Location?) -> Unit {
                    override fun invoke(location: Location?) {
                        val owner = task.action.listener.owner
                        owner.launchWithDefaults {
                            owner.onPublished(owner.viewModel.publishFeed(task.text, location))
                        }
                    }
                }
            }
        }

    }

    /**
     * Maps the picker's Int to an action. 1 asks for the camera permission through the helper, 2
     * leads to picture selection and 3 to video selection. Null and any other value do nothing.
     */
    class ImageSelectCallback(
        val owner: NewFeedsPage
    ) : (Int?) -> Unit {
        override fun invoke(state: Int?) {
            when(state){
                1 -> {
                    owner.easyPhotoUtils.permissionRequest.requestPermission()
                }
                2 -> {
                    // Picture branch: a true hasThumbUps stops here with the max-images toast, a
                    // true busyState asks through confirmAddImage first, and otherwise the gallery
                    // opens directly.
                    if (owner.viewModel.hasThumbUps){
                        owner.launchWithDefaults {
                            owner.context.showToast(R.string.cannot_exceed_max_images_length)
                        }
                    }else if (owner.viewModel.busyState) {
                        owner.launchWithDefaults { owner.confirmAddImage() }
                    }else {
                        showGallerySelector(owner.router, owner.context) { path ->
                            owner.onImageSelected(path.path)
                        }
                    }
                }
                3 -> {
                    // Video branch: a true busyState stops here with the max-videos toast, and
                    // pictures already on the strip send the pick through
                    // NewFeedsVideoPickCoroutine.
                    if (owner.viewModel.busyState){
                        owner.launchWithDefaults {
                            owner.context.showToast(R.string.cannot_exceed_max_videos_length)
                        }
                    }else if (owner.viewModel.thumbUps.isNotEmpty()) {
                        owner.launchWithDefaults { NewFeedsVideoPickCoroutine(this@ImageSelectCallback).invokeSuspend() }
                    }else {
                        // With no pictures and no busy state, the selectVideo route opens, and
                        // only a LocalVideo result reaches onPhotoResult.
                        owner.router.navigateWithResult<Any?>("selectVideo") { result ->
                            (result as? LocalVideo)?.let { owner.onPhotoResult(it) }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /** The page's editor model (LocalVideoSender, OpenGalleryTask). */
        @JvmStatic
        fun viewModelOf(page: NewFeedsPage): NewFeedsViewModel = page.viewModel
    }
}
