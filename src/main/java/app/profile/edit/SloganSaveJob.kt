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
        ProfileEditPage.readProfileViewModel(callback.`$this_OnClick`.`this$0`.`this$0`).let { vm ->
            runRequest {
                ModifySloganJob(slogan)(it)
            }.onSuccess {
                // The view model takes the new slogan only once it is saved, so a failed save keeps the old one.
                vm.setSlogan(slogan)
                callback.`$this_run`.context.showToast(R.string.text_changes_saved)
            }.onFailure {
                it.showError()
            }
        }
    }
}
