package app.profile.edit

import app.chat.message.runSuspend
import app.util.reportFailure
import app.util.showToast

internal class SloganSaveJob(
    private val callback: SloganSaveCallback,
    private val slogan: String,
) : Job1Host<Unit, Unit> {
    override suspend fun run(input: Unit) {
        // The view model is updated before the request, so the new slogan stays set even if saving
        // fails.
        ProfileEditPage.readProfileViewModel(callback.target.host).setSlogan(slogan)
        callback.target.host.profileViewModel.let { vm ->
            runSuspend {
                ModifySloganJob(slogan).run(it)
            }.onSuccess {
                callback.view.context.showToast(R.string.text_changes_saved)
            }.onFailure {
                it.reportFailure()
            }
        }
    }
}
