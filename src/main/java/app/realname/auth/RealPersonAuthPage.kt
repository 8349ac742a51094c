/*
 * A fragment that gets a photo of the user, previews it and then uploads it for verification. The
 * user picks the photo from the camera, through CameraPermissionHelper and onActivityResult, or
 * from the gallery selector. The shared field selectedImagePath drives the auth button. While the
 * field is empty, a tap asks where the image should come from. Once the field is set, a tap runs
 * uploadHumanImage, which compresses the image, uploads it and submits the uploaded path. Leaving
 * the page is possible only when the canGoBack argument is true.
 */
package app.realname.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import app.acl.AuthCategory
import app.chat.message.runRequest
import app.chat.message.uploadToServer
import app.util.DensityUtils
import app.login.LoginManager
import app.result.Result
import app.route.ui.BaseFragment
import app.ui.moreaction.AuthRouterAction
import app.util.CameraPermissionHelper
import app.util.ImageCompressor
import app.util.delay
import app.util.launchWithDefaults
import app.util.toastMessage
import app.util.showError
import app.util.showGallerySelector
import app.util.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alreria.android.R

class RealPersonAuthPage : BaseFragment() {

    /**
     * Stays empty until a camera or gallery result arrives; onViewCreated and the auth button both
     * branch on whether it is empty.
     */
    private var selectedImagePath = ""

    /**
     * Read once from the arguments and defaults to false. False hides the toolbar back icon and
     * makes dismiss a no-op.
     */
    private val canGoBack by lazy {
        requireArguments().getBoolean("canGoBack", false)
    }

    /**
     * Assigned only in onViewCreated, so a result delivered before that would hit an uninitialized
     * lateinit.
     */
    private lateinit var easyPhotoUtils: CameraPermissionHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper calls the lambda with a file path. The path is stored so that the next tap on
        // the auth button uploads it instead of asking for a source again.
        easyPhotoUtils.onActivityResult(requireContext(), requestCode, resultCode, data, errorPrinter) { path ->
            selectedImagePath = path
            launchWithDefaults {
                delay(200L)
                Glide.with(this@RealPersonAuthPage)
                    .load(selectedImagePath)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dpToPx(8f))
                    )
                    .into(requireView().findViewById<ImageView>(R.id.realHumanImageView)!!)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards without calling super, so only the helper handles the permission outcome.
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun dismiss() {
        // Every close request, including the toolbar navigation tap, is dropped when canGoBack is
        // false.
        if (canGoBack) {
            super.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as FragmentActivity
        easyPhotoUtils = CameraPermissionHelper(
            activity,
            this, CameraPermissionDenied
        )
        requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener {
                dismiss()
            }

        requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!.apply {
            // A null icon leaves nothing visible to tap, matching dismiss ignoring the request.
            navigationIcon = if (canGoBack) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.icon_liveness_detection_back)
            } else {
                null
            }
        }

        // The field lives on the fragment rather than the view, so a rebuilt view shows the
        // already chosen photo instead of the example image.
        if (selectedImagePath.isEmpty()) {
            Glide.with(this)
                .load(R.drawable.image_human_auth_correct_example)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(8))
                )
                .into(requireView().findViewById<ImageView>(R.id.realHumanImageView)!!)
        } else {
            Glide.with(this)
                .load(selectedImagePath)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(8))
                )
                .into(requireView().findViewById<ImageView>(R.id.realHumanImageView)!!)

        }
        requireView().findViewById<MaterialButton>(R.id.authRightNow)?.run {
            setOnClickListener {
                // Re-enabled by the postDelayed below after 500 ms, whether or not the launched
                // work has finished, which only limits rapid repeat taps.
                isClickable = false
                (this@RealPersonAuthPage).launchWithDefaults {
                    val button = this@run
                    if (selectedImagePath.isNotEmpty()) {
                        uploadHumanImage(selectedImagePath)
                    } else {
                        // The "selectImageFrom" route answers with a choice cast to Int?. A 1
                        // requests camera permission, and a 2 opens the gallery. Null or any other
                        // value does nothing.
                        when ((getRouterHost()
                            .pushAsync<Any?>("selectImageFrom") { it["canSelectPhoto"] = false } as Int?)) {
                            // The camera image comes back later through onActivityResult, not
                            // here.
                            1 -> easyPhotoUtils.permissionRequest.requestPermission()
                            2 -> {
                                showGallerySelector(getRouterHost(), button.context) {
                                    // Only stores and previews the image; uploading waits for
                                    // another tap on the button.
                                    selectedImagePath = it.path

                                    (this@RealPersonAuthPage).launchWithDefaults {
                                        delay(200L)

                                        Glide.with(this@RealPersonAuthPage)
                                            .load(selectedImagePath)
                                            .transform(
                                                CenterCrop(),
                                                RoundedCorners(DensityUtils.dpToPx(8f))
                                            )
                                            .into(requireView().findViewById<ImageView>(R.id.realHumanImageView)!!)
                                    }
                                }
                            }
                        }
                    }
                }
                postDelayed({
                    isClickable = true
                }, 500)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.page_upload_human_image

    /**
     * Shows a loading route and compresses the image. It then uploads the file with the session id
     * and submits the server path. Each failure shows a toast and runs AuthRouterAction before
     * returning.
     */
    private suspend fun uploadHumanImage(result: String) {

        // If the fragment is detached, it returns before any loading screen is pushed.
        val context = context ?: return
        getRouterHost().push(
            "loading",
            getString(R.string.uploading_image).takeIf { it.isNotEmpty() }?.let {
                mapOf(
                    "msg" to it,
                    "cancelable" to true
                )
            }
        )
        System.currentTimeMillis()
        val compressedPath = ImageCompressor.compressImage(context, result)
        // Null or empty output from the compressor counts as a failed face image.
        if (compressedPath.isNullOrEmpty()) {
            context.showToast(R.string.face_recognition_failed)
                (getRouterHost()).apply {
                runWhenIdle(AuthRouterAction(this))
            }
            return
        }

        val sid = LoginManager.instance.getSid()
        // getOrNull turns an upload failure into null, so this failure and a missing path share
        // the branch below.
        val uploadedImagePath = uploadToServer(context, compressedPath, sid, AuthCategory()).getOrNull()?.path
        if (uploadedImagePath.isNullOrEmpty()) {
            context.showToast(R.string.image_upload_failed)
                (getRouterHost()).apply {
                runWhenIdle(AuthRouterAction(this))
            }
            return
        }
        val response = runRequest { requestArg ->
            AuthUploadApi.instance.get().submitHumanImage(
                requestArg,
                uploadedImagePath
            )
        }
        // Both outcomes run AuthRouterAction first. Only success then closes the page with true
        // (the login flow waiting for it goes on) and moves on to the auditing page.
        when (response) {
            is Result.Success -> {
                val tmp = response.value
                getRouterHost().apply {
                    runWhenIdle(AuthRouterAction(this))
                }
                getRouterHost().checkResult(this, true)
                getRouterHost().push("authAuditing", mapOf("title" to getString(R.string.waiting_for_auto_audit)))

            }
            is Result.Failure -> {
                val exception = response.error
                getRouterHost().apply {
                    runWhenIdle(AuthRouterAction(this))
                }
                // selectedImagePath is not cleared, so another tap retries the upload with the
                // same image.
                exception.showError()
            }
        }
    }

    companion object {

        /**
         * Passed to the helper's onActivityResult; it only prints the stack trace.
         */
        private val errorPrinter = { e: Exception -> e.printStackTrace(); Unit }

        /**
         * Given to CameraPermissionHelper as its third constructor argument; it shows a fixed
         * toast.
         */
        private val CameraPermissionDenied: () -> Unit = { toastMessage("未能获取到相机权限"); }
    }
}
