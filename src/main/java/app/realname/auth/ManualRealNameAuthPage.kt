/*
 * Lets the user do manual real-name verification by entering a name and ID number and attaching a
 * front and a back ID photo, then submitting them. Tapping an image sets isFrontImageSelected and
 * opens a source picker. A camera result arrives through onActivityResult and a gallery pick
 * arrives through a callback; both go to onPathSelected, which stores the local path on the chosen
 * side. On submit, uploadAllInfo shows a loading route and uploads each photo through uploadImage.
 * It then sends both server paths with the text fields and routes to an auditing page on success.
 */
package app.realname.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.R
import app.acl.AuthCategory
import sdk.kit.im.host.vm.chat.ChatViewModel
import app.chat.message.apiRequest
import app.chat.message.navigate
import app.chat.message.uploadToServer
import app.login.LoginManager
import app.result.Result
import app.route.ui.BaseFragment
import app.ui.moreaction.AuthRouterAction
import app.util.CameraPermissionHelper
import app.util.ImageCompressor
import app.util.SpanDateUtils
import app.util.OnClick
import app.util.debugLog
import app.util.showError
import app.util.showGallerySelector
import app.util.showToast

class ManualRealNameAuthPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_manual_real_name_auth_page


    private val viewModel: ChatViewModel by activityViewModels()


    /**
     * Created in onViewCreated; onActivityResult and the picker both call it, so they depend on
     * the view having been created first.
     */
    private lateinit var easyPhotoUtils: CameraPermissionHelper

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Errors are only printed; a successful capture goes down the same path as a gallery pick.
        easyPhotoUtils.onActivityResult(requireContext(), requestCode, resultCode, data, { it.printStackTrace() }) {
            onPathSelected(it)
        }
    }


    fun onPathSelected(path: String) {
        debugLog { "path -> $path" }
        // ShowImageAction stores the path on the selected side and draws the picture there.
        postDelayed(100) { ShowImageAction(this, path).invoke() }

    }

    /**
     * Read when a picked image is shown, to decide whether the path belongs to frontImagePath or
     * backImagePath; each image's click handler sets it before the picker opens.
     */
    @JvmField var isFrontImageSelected = true

    /**
     * Holds a local file path, not the uploaded one; submit refuses while either path is empty.
     */
    @JvmField var frontImagePath = ""

    @JvmField var backImagePath = ""


    private suspend fun showSelectPicFromDialog() {


        // The picker route returns an Int choice; canSelectPhoto is passed so the route can offer
        // photo selection.
        val ret = routerHost.pushAsync<Any?>(
            "selectImageFrom"
        ) {
            it["canSelectPhoto"] = true
        } as Int?

        when (ret) {
            // Choice 1 starts the camera flow by requesting permission through the helper; 2 opens
            // the gallery; null or any other value does nothing.
            1 -> {
                easyPhotoUtils.permissionRequest.requestPermission()
            }

            2 -> {
                showGallerySelector(routerHost, context) {
                    onPathSelected(it.path)
                }

            }
        }


    }

    /** Opens the customer-service chat: the contacts list of the chat tab; this page is left. */
    fun reloadData() {
        navigate(routerHost, "/home@chat", mapOf("type" to "Contact"))
    }

    /**
     * The arguments are front path, back path, real name and ID number, in that order.
     */
    private suspend fun uploadAllInfo(f: String, b: String, r: String, i: String) {


        val router = this.routerHost

        router.navigate("loading", null)

        val t = System.currentTimeMillis()


        // Uploads run one after another, and the back image is still uploaded even if the front
        // one failed; either failure ends the submission after AuthRouterAction runs.
        val frontImagePath = uploadImage(f)
        val backImagePath = uploadImage(b)


        if (frontImagePath.isEmpty() || backImagePath.isEmpty()) {
            router.runWhenIdle(AuthRouterAction(router))
            return
        }


        // apiRequest supplies the session id as it to submitAuthInfo; these locals shadow the
        // fields, so the stored local paths stay untouched for a retry.
        when (val response = apiRequest {


            UploadService.instance().submitAuthInfo(
                sid = it,
                file = frontImagePath,
                file2 = backImagePath,
                realName = r,
                idCardNo = i

            )

        }) {
            is Result.Success -> {
                // AuthRouterAction runs on every exit from the loading state, so all three
                // outcomes clean up the same way before their own next step.
                router.runWhenIdle(AuthRouterAction(router))

                routerHost.navigate("authAuditing", mapOf(
                    "title" to getString(R.string.author_auditing)
                ))
            }

            is Result.Failure -> {
                val err = response.error
                router.runWhenIdle(AuthRouterAction(router))

                showError(err)
            }
        }





    }

    /**
     * Returns the server path, or "" when the page has no context, compression fails or the upload
     * gives no path; the last two cases also show a toast.
     */
    private suspend fun uploadImage(f: String): String {


        val activity = context ?: return ""

        val path = ImageCompressor.compressImage(activity, f)

        if (path.isNullOrEmpty()) {
            (activity).showToast(R.string.failed_at_compressing_image)
            return ""
        }

        val imgPath = uploadToServer(
            activity,
            path,
            LoginManager.instance.sid,
            AuthCategory()
        ).getOrNull()?.path

        if (imgPath.isNullOrEmpty()) {
            (activity).showToast(R.string.failed_at_uploading_image)
            return ""
        }
        return imgPath
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onViewCreated(view: View, savedData: Bundle?) {
        super.onViewCreated(view, savedData)


        view.findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            dismiss()
        }

        easyPhotoUtils = CameraPermissionHelper(
            activity as FragmentActivity,
            this
        ) {
            context.showToast("未能获取到相机权限")
        }


        view.findViewById<ImageView>(R.id.frontImage)?.OnClick {
            isFrontImageSelected = true
            showSelectPicFromDialog()
        }


        view.findViewById<ImageView>(R.id.backImage)?.OnClick {
            isFrontImageSelected = false
            showSelectPicFromDialog()
        }


        val contactServiceStr = getString(R.string.can_not_real_name_auth_try_contact_cs)

        val customerService = getString(R.string.customer_service)

        // Locates the customer-service phrase in the sentence so that only that range gets colored
        // and clickable. For example, a 6-character phrase starting at index 10 gives the span 10
        // to 16.
        val style = contactServiceStr.indexOf(customerService)
        view.findViewById<TextView>(R.id.contactCustomerService)!!.apply {

            linksClickable = true
            // LinkMovementMethod is what makes the clickable span respond to taps.
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
            text = SpanDateUtils.buildColoredSpan(
                contactServiceStr,
                style,
                style + customerService.length,
                ReloadDataAction(this@ManualRealNameAuthPage, contactServiceStr, style, customerService)
            )
        }

        view.findViewById<MaterialButton>(R.id.submit)?.OnClick {


            // Trimming means input made only of spaces counts as empty and fails the check below.
            val idCardNumber: String? =
                requireView().findViewById<EditText>(R.id.idCardNumberEditText)!!.text?.trim()?.toString()


            val realName: String? =
                requireView().findViewById<EditText>(R.id.realNameEditText)!!.text?.trim()?.toString()

            if (idCardNumber.isNullOrEmpty() || realName.isNullOrEmpty()) {
                it.context.showToast(R.string.id_card_number_realname_notice)
                return@OnClick
            }


            // Text fields are checked before photos, so the user sees the name/ID notice first.
            if (frontImagePath.isEmpty() || backImagePath.isEmpty()) {
                it.context.showToast("请上传手持身份证照片")
                return@OnClick
            }


            uploadAllInfo(frontImagePath, backImagePath, realName, idCardNumber)
        }

    }
}
