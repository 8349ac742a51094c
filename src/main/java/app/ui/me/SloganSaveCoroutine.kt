package app.ui.me

import app.profile.edit.ModifySloganJob
import app.util.runSuspend
import app.util.showToastRes
import app.util.showError
import app.data.api.Result

suspend fun sloganSaveCoroutine(parent: SloganSaveCallback, slogan: String) {
    // The local slogan is set before the request, so it stays changed even when the save fails.
    parent.owner.getProfileViewModelOf().setSlogan(slogan)
    val vm = parent.owner.getProfileViewModel()
    when (val r = ModifySloganJob(slogan, null).runSuspend()) {
        is Result.Failure -> r.error.showError()
        is Result.Success -> {
            // This toast is shown only on success.
            R.string.saved_successfully.showToastRes(parent.view.context)
        }
    }
}
