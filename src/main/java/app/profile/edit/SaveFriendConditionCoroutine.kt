/*
 * Switches the profile's find mode on the server to "open" or "close" from a toggle, with
 * Analytics begin and end calls around the request. On failure it shows the error and moves the
 * toggle back. On success it updates the page's cached settings and shows a toast.
 */
package app.profile.edit

import android.widget.CompoundButton
import app.R
import app.chat.message.runRequest
import app.model.ProfileApi
import app.model.UserSetting
import app.result.Result
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast

internal class SaveFriendConditionCoroutine(
    private val pageView: ProfileEditPage,
    private val checked: Boolean,
    private val buttonView: CompoundButton?
) {


    suspend operator fun invoke(){
        Analytics.begin(ProfileEditPage.readGalleryHelper(pageView))
        val result = runRequest {
            ProfileApi.loadApi().setFindMode(it, if (checked) "open" else "close")
        }
        if (result is Result.Failure){
           Analytics.end(ProfileEditPage.readGalleryHelper(pageView))
            result.error.showError()
            // Reverts the toggle so it matches the server state, which did not change; buttonView
            // may be null, and then nothing is reverted.
            buttonView?.isChecked = !checked
        }
        if (result is Result.Success){
            Analytics.end(ProfileEditPage.readGalleryHelper(pageView))
            // The page's configs follow the stored switch, so a view made again shows it.
            val configs = ProfileEditPage.readProfileViewModel(pageView).configs
            // Rebuilds the settings with only the last field set to checked; if configs holds
            // null, it stays null.
            configs.value = configs.value?.run { UserSetting(userId, videoPrice, voicePrice, realVideoPrice, realVoicePrice, messengerEnabled, checked) }
            pageView.context?.showToast(R.string.action_success)
        }
    }
}
