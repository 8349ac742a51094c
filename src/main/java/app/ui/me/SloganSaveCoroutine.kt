package app.ui.me

import app.profile.edit.ModifySloganJob
import app.util.runSuspend
import app.util.showToast
import app.util.showError
import app.result.Result

suspend fun sloganSaveCoroutine(parent: SloganSaveCallback, slogan: String) {
    // The local slogan is set before the request, so it stays changed even when the save fails.
    parent.owner.getProfileViewModelOf().setSlogan(slogan)
    val vm = parent.owner.getProfileViewModel()
    when (val r = ModifySloganJob(slogan, null).runSuspend()) {
        is Result.Failure -> r.error.showError()
        is Result.Success -> {
            // This toast is shown only on success.
            parent.view.context.showToast(R.string.saved_successfully)
        }
    }
}
