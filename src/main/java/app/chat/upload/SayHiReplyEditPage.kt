package app.chat.upload

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.acl.AssistantCategory
import app.chat.message.runRequest
import app.chat.message.uploadFileWith
import app.result.Result
import app.route.ui.BaseFragment
import app.router.Router
import app.util.CameraPermissionHelper
import app.util.showToast
import com.alreria.android.pages.me.setting.msgass.ReplyListController
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "sayHiReplyEdit": the automatic replies, one row per slot under a greeting from the other side
 * (ReplyListController). A row's content or edit button asks for the kind of reply
 * ("uploadReplySelection": 1 text, 2 image, 3 voice); text and voice open their own pages with
 * the slot's sn, an image is taken with the camera (easyPhotoUtils) or picked in the gallery and
 * uploaded here.
 * The list reloads after each change.
 */
class SayHiReplyEditPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_say_hi_reply_edit

    val viewModel by viewModels<SayHiReplyViewModel>()

    /** The sn of the reply whose image is being replaced; set before the image source opens. */
    @JvmField
    var editingSn: Int = 0

    /** Asks for the camera and takes the photo of an image reply (the "selectImageFrom" choice 1). */
    lateinit var easyPhotoUtils: CameraPermissionHelper

    /** Same slot as editingSn, under the name the upload coroutine reads. */
    var selectedIndex: Int
        get() = editingSn
        set(value) {
            editingSn = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadReplies()
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.replyToolbar)?.setNavigationOnClickListener { navigateBack() }
        // The page is the editor: every row shows its edit button, and the button and the row's
        // content both open the kind of reply for that slot.
        val controller = ReplyListController().apply {
            setOnEditClick { editReply(it.serialNumber) }
            setOnItemClick { editReply(it.serialNumber) }
        }
        val list = view.findViewById<RecyclerView>(R.id.replyList)!!
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = controller.adapter
        viewModel.replies.observe(viewLifecycleOwner) { controller.setData(it ?: emptyList(), true) }
        easyPhotoUtils = CameraPermissionHelper(requireActivity(), this) {
            context.showToast(R.string.permission_no_storage)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (::easyPhotoUtils.isInitialized) {
            easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /** The camera's photo (taken through easyPhotoUtils) goes into the slot in editingSn. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!::easyPhotoUtils.isInitialized) return
        easyPhotoUtils.onActivityResult(requireContext(), requestCode, resultCode, data, { err ->
            err.printStackTrace()
            context.showToast(R.string.ut_open_file_failed)
        }) { path -> onImageSelected(this, path) }
    }

    /** Asks for the kind of reply of slot sn (UploadBottomDialogCoroutine): text, voice or image. */
    private fun editReply(sn: Int) {
        lifecycleScope.launch(block = UploadBottomDialogCoroutine(this, sn, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Uploads the image file, then stores it as the image reply of slot sn. */
    suspend fun uploadHiImage(path: String, sn: Int): Result<Any> {
        val ctx = context ?: requireContext()
        return when (val uploaded = uploadFileWith(ctx, path, null, AssistantCategory.INSTANCE)) {
            is Result.Failure -> uploaded
            is Result.Success -> runRequest { sid ->
                AssistantApi.get().updateReplyItem(sid, sn, "image", "", uploaded.value.path ?: "", "", 0)
            }
        }
    }

    companion object {
        @JvmStatic
        fun routerOf(page: SayHiReplyEditPage): Router = page.router

        /** Uploads the picked image into the slot stored in page.editingSn and reloads the replies. */
        @JvmStatic
        fun onImageSelected(page: SayHiReplyEditPage, path: String) {
            page.lifecycleScope.launch { selectImageCoroutine(page, path) }
        }
    }
}
