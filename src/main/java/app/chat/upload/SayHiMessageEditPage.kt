/*
 * Shows the user's say-hi messages in an Epoxy list and lets them edit those messages. Taps on
 * voice items play the audio. Other taps and edit clicks open the "uploadReplySelection" route
 * with the item's serial number. The list from SayHiMessageViewModel and its editMode flag
 * together drive both the controller data and which toolbar action is visible. Picked images come
 * back through onActivityResult to easyPhotoUtils, which passes the file path to onImageSelected.
 * uploadHiImage compresses the image, uploads it, then stores it on the item with that serial
 * number. easyPhotoUtils is set only in onViewCreated, so the result and permission callbacks
 * depend on that having run.
 */
package app.chat.upload

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.acl.AssistantCategory
import app.acl.UploadResp
import app.chat.message.failure
import app.chat.message.navigateBack
import app.chat.message.navigateWithResult
import app.chat.message.runRequest
import app.chat.message.uploadFileWith
import app.match.VoicePlayer
import app.core.ViewIds
import app.login.LoginManager
import core.error.ApiError
import app.result.Result
import app.route.ui.BaseFragment
import app.router.Router
import app.util.CameraPermissionHelper
import app.util.ImageCompressor
import app.util.combineWith
import app.util.logTag
import app.util.showToast
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.alreria.android.R
import com.alreria.android.pages.me.setting.msgass.SayHiMessageController

class SayHiMessageEditPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_message_say_hi

    val viewModel by viewModels<SayHiMessageViewModel>()

    private lateinit var controller: SayHiMessageController
    lateinit var easyPhotoUtils: CameraPermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // This is started in onCreate rather than onViewCreated, so returning from the back stack
        // with a new view does not fetch the list again.
        viewModel.loadHelloList()

    }

    fun onImageSelected(path: String) {
        Log.d(logTag, "on select image path -> $path")
        launch {
            SayHiImageSelectCoroutine(path)
        }
    }

    // Serial number of the item whose image is being replaced
    var selectedIndex: Int = 0
    private fun sendMessage(index: Int) {
        // The selection page is asked to offer image choice, and its Int? result is passed,
        // together with the tapped item's serial number, to MessageSendHandler.
        routerHost.navigateWithResult<Int?>("uploadReplySelection", mapOf("show_image_selection" to true),
            callback = { MessageSendHandler(this,index).invoke(it) }
                )
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        launch {
            // A failure prints the stack trace and shows the open-file toast, and a success hands
            // the returned path to onImageSelected.
            easyPhotoUtils.onActivityResult(requireContext(), requestCode, resultCode, data, { err ->
                err.printStackTrace()
                context.showToast(R.string.ut_open_file_failed)
            }) { res ->
                onImageSelected(res)
            }
        }
    }

    suspend fun uploadHiImage(filePath: String, selectedImageIdx: Int): Result<Any?> {
        // A detached fragment has no context, so this returns a failure with a default ApiError
        // before any work is done.
        val ctx = context ?: return failure(ApiError())

        // Compression must yield a non-empty path, otherwise nothing is uploaded and the compress
        // failure is returned.
        val compressedPath = ImageCompressor.compressImage(ctx, filePath)
        if (compressedPath.isNullOrEmpty()) {
            return failure(ApiError("压缩图片失败"))
        }

        // Both a failed upload and a missing path give the upload failure, and on success the
        // returned path becomes imagePath below.
        val uid = uploadFileWith(ctx, compressedPath, dir = AssistantCategory.INSTANCE).getOrNull()?.path
            ?: return failure(ApiError("上传图片失败"))

        return runRequest {
            // The item with serial number selectedImageIdx becomes an image message, with content
            // and voice path blank and voiceTime 0, and runRequest's result is returned unchanged.
            AssistantApi.get().updateHiItem(
                it,
                msgType = "image",
                sn = selectedImageIdx,
                imagePath = uid,
                content = "",
                voicePath = "",
                voiceTime = 0
            )
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // All permission results go to the helper, and super is not called.
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper needs the hosting activity, so it is built here; its lambda shows the
        // permission_no_storage toast.
        easyPhotoUtils = CameraPermissionHelper(activity as FragmentActivity, this) {
            context.showToast(R.string.permission_no_storage)
        }

        view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            navigateBack(routerHost)
        }

        view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!
            .setOnMenuItemClickListener { menuItem ->
                when {

                    // Returning true consumes the click, and the observer below swaps which of the
                    // two actions is shown once editMode changes.
                    menuItem.itemId == R.id.action_delete -> {
                        // 编辑
                        viewModel.editMode.value = true
                        return@setOnMenuItemClickListener true
                    }

                    menuItem.itemId == R.id.action_done -> {
                        // 完成
                        viewModel.editMode.value = false
                        return@setOnMenuItemClickListener true
                    }

                    else -> return@setOnMenuItemClickListener false
                    }
                }

        controller = SayHiMessageController().apply {
            setOnItemClick { message ->

                //点击内容
                when {
                    // Text and every other non-voice type take the same path, and only voice
                    // behaves differently.
                    message.msgType == "text" -> {
                        sendMessage(message.serialNumber)
                    }

                    message.msgType == "voice" -> {
                        val path = message.voiceUrl
                        // When no user is logged in, the uid is 0, and a null voiceUrl skips
                        // playback.
                        val currentUserUid = LoginManager.instance.getUid() ?: 0L
                        if (path != null) {

                            VoicePlayer.INSTANCE.play(requireContext(), path, currentUserUid)
                        }
                    }
                    else -> {
                        sendMessage(message.serialNumber)
                    }
                }
            }

            // The edit click opens the selection page whatever the message type.
            setOnEditClick { message ->
                sendMessage(message.serialNumber)
            }
        }

        val recyclerView = view.findViewById<EpoxyRecyclerView>(ViewIds.sayHiMsgRecyclerView)
        recyclerView!!.setController(controller)

        // Pairing the two LiveData values rebuilds the controller when either one changes, and
        // observing with viewLifecycleOwner ends the observation when the view is destroyed.
        viewModel.helloList.combineWith(viewModel.editMode) { list, editMode ->
            Pair(list, editMode)
        }.observe(viewLifecycleOwner) {
            controller.setData(it.first, it.second)

            // For example, editMode true shows action_done and hides action_delete, while false or
            // null does the opposite.
            if (it.second == true) {
                view?.findViewById<MaterialToolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_done)?.isVisible = true
                view?.findViewById<MaterialToolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_delete)?.isVisible = false
            } else {
                view?.findViewById<MaterialToolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_done)?.isVisible = false
                view?.findViewById<MaterialToolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_delete)?.isVisible = true
            }
        }


    }

    override fun onDestroyView() {
        // The adapter is detached before super runs because the controller field lives as long as
        // the fragment, and onViewCreated attaches it again to the next view.
        view?.findViewById<EpoxyRecyclerView>(ViewIds.sayHiMsgRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        //Stop audio playback when leaving this page
        VoicePlayer.INSTANCE.stop()
        super.onPause()

    }

    companion object {
        /** The router the page's handlers open the upload pages with. */
        @JvmStatic
        fun routerOf(page: SayHiMessageEditPage): Router = page.routerHost
    }
}
