/*
 * Handles an image picked on the profile edit page after a 200 ms pause. When the page is not
 * uploading, the path goes to the album view model. Otherwise the image is compressed, uploaded
 * and set as the avatar through the profile view model. Each failure shows a toast or an error.
 * After the Analytics begin call, every exit path makes a matching Analytics end call.
 */
package app.profile.edit

import android.content.Context
import android.util.Log
import app.R
import app.acl.AvatarCategory
import app.chat.message.uploadToServer
import app.debug.DebugFlags
import app.login.LoginManager
import app.result.Result
import app.ui.moreaction.Analytics
import app.util.ImageCompressor
import app.util.delay
import app.util.logTag
import app.util.showError
import app.util.showToast

internal class SelectImageCoroutine(
    private val page: ProfileEditPage,
    private val path: String
) {

    suspend fun invoke(context: Context){
        delay(200)
        val tag = page.logTag
        if (DebugFlags.debugEnabled) Log.d(tag, "on select image path -> $path")
        // When the page is not uploading, the picked path is handed to the album view model and
        // nothing is sent.
        if (!page.isUploading){
            ProfileEditPage.readAlbumViewModel(page).run {
                onSelectedImage(page.requireContext(), path)
            }
            return
        }
        Analytics.begin(page.getRouterHost())
        val bytes = ImageCompressor.compressImage(context, path)
        // A null or empty compression result ends the flow before any upload.
        if (bytes == null || bytes.isEmpty()){
            Analytics.end(ProfileEditPage.readGalleryHelper(page))
            page.context?.showToast(R.string.profile_edit_image_empty)
            return
        }
        val upload = uploadToServer(context, bytes, LoginManager.instance.getSid(), AvatarCategory.INSTANCE)
        val remotePath: String? = upload.valueOrNull()?.path
        // The upload counts as failed if it carries an error or returns a null or empty path.
        if (upload.errorOrNull() != null || remotePath == null || remotePath.isEmpty()){
            Analytics.end(ProfileEditPage.readGalleryHelper(page))
            page.context?.showToast(R.string.profile_edit_image_upload_failed)
            return
        }

        val profileVM = ProfileEditPage.readProfileViewModel(page)
        val result = profileVM.updateAvatar(remotePath)
        if (result is Result.Success){
            val user = result.value
            Analytics.end(ProfileEditPage.readGalleryHelper(page))
            page.context.showToast("头像更新成功")
            // refreshAvatar gets the local path, not the remote one, and then the user view model
            // reloads.
            ProfileEditPage.readProfileViewModel(page).refreshAvatar(path)
            ProfileEditPage.readUserViewModel(page).refresh()
        }
        if (result is Result.Failure){
            val error = result.error
            Analytics.end(ProfileEditPage.readGalleryHelper(page))
            error.showError()
        }


    }



}
