/*
 * When the user info request succeeds, sets the view model's slogan status and a VoiceSloganInfo
 * built from the slogan url and time.
 */
package app.profile.edit

import app.chat.message.runRequest
import app.user.detail.UserApi

class RefreshSloganJob(private val viewModel: ProfileEditViewModel) :
    Job1Host<Unit?, Unit?> {
    override suspend fun run(input: Unit?): Unit? {
        runRequest {
            UserApi.api.getTitanInfo(it)
        }.onSuccess {
            with(viewModel) {
                statusInfo.value = it.authStatusInfo.voiceSlogan
                val userInfo = it.userInfo
                saveStatus.value = VoiceSloganInfo(userInfo.voiceSloganUrl, userInfo.voiceSloganTime)
            }
        }
        // A failed request changes nothing here.
        return Unit
    }
}
