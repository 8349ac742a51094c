/*
 * Handles a picked image after a short pause. When the editor is not saving, the path goes to the
 * info view model. Otherwise the image is compressed, uploaded under the avatar category and set
 * with UpdateAvatarJob, and on success the avatar and audit state are refreshed. Every return in
 * that branch first calls Analytics.stop to match the earlier start.
 */
package app.ui.me

import android.content.Context
import android.util.Log
import app.result.Result
import app.debug.DebugFlags
import app.profile.edit.UpdateAvatarJob
import app.ui.moreaction.Analytics
import app.util.ImageCompressor
import app.acl.AvatarCategory
import kotlinx.coroutines.delay
import app.util.logTag
import app.chat.message.runRequest
import com.alreria.android.R
import app.util.showError
import app.util.showToast
import app.chat.message.uploadToServer

suspend fun selectImageCoroutine(fragment: EditProfileUI, path: String, context: Context) {
    delay(200)
    val tag = fragment.logTag
    if (DebugFlags.debugEnabled) Log.d(tag, "on select image path -> $path")
    if (!fragment.isSaving) {
        fragment.getInfoViewModel().onSelectedImage(
            fragment.requireContext(),
            path
        )
    } else {
        Analytics.start(fragment.getRouterHost())
        val compressImage = ImageCompressor.compressImage(context, path)
        // A null or empty compression result ends here with a toast, before any upload.
        if (compressImage.isNullOrEmpty()) {
            Analytics.stop(fragment.getRouterHost())
            fragment.context?.let { it.showToast(R.string.upload_image_failed) }
            return
        }
        // A null sid makes the upload use the session's own.
        val response = uploadToServer(context, compressImage, null, AvatarCategory.INSTANCE)
        var uploadPath: String? = response.dataOrNull()?.path

        // Both a request error and a response with no path count as a failed upload.
        if (response.errorOrNull() != null || uploadPath.isNullOrEmpty()) {
            Analytics.stop(fragment.getRouterHost())
            fragment.context?.let { it.showToast(R.string.upload_failed) }
            return
        }
        val vm = fragment.getProfileViewModelOf()
        when (val r = runRequest { UpdateAvatarJob(uploadPath).run(it) }) {
            is Result.Failure -> {
                Analytics.stop(fragment.getRouterHost())
                r.error.showError()
                return
            }
            is Result.Success -> {
                Analytics.stop(fragment.getRouterHost())
                fragment.context.showToast("头像更新成功")

                // The local avatar refresh uses the originally picked path, not the uploaded one.
                fragment.getProfileViewModel().refreshAvatar(path)
                fragment.getAuditViewModelOf().refresh()

                return
            }
        }
    }
}
