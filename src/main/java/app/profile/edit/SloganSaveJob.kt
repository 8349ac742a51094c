package app.profile.edit

import app.R
import app.chat.message.runRequest
import app.util.showError
import app.util.showToast

internal class SloganSaveJob(
    private val callback: SloganSaveCallback,
    private val slogan: String,
) : Job1Host<Unit, Unit> {
    override suspend fun run(input: Unit) {
        // The view model is updated before the request, so the new slogan stays set even if saving
        // fails.
        ProfileEditPage.readProfileViewModel(callback.`$this_OnClick`.`this$0`.`this$0`).setSlogan(slogan)
        ProfileEditPage.readProfileViewModel(callback.`$this_OnClick`.`this$0`.`this$0`).let { vm ->
            runRequest {
                ModifySloganJob(slogan)(it)
            }.onSuccess {
                callback.`$this_run`.context.showToast(R.string.text_changes_saved)
            }.onFailure {
                it.showError()
            }
        }
    }
}
