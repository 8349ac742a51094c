package app.ui.me

import android.view.View
import app.chat.message.runRequest
import app.profile.edit.ModifySloganJob
import app.util.showToast
import app.util.showError
import app.result.Result
import com.alreria.android.R

suspend fun sloganSaveCoroutine(owner: EditProfileUI, view: View, slogan: String) {
    // The local slogan is set before the request, so it stays changed even when the save fails.
    owner.getProfileViewModelOf().setSlogan(slogan)
    when (val r = runRequest { ModifySloganJob(slogan)(it) }) {
        is Result.Failure -> r.error.showError()
        is Result.Success -> {
            // This toast is shown only on success.
            view.context.showToast(R.string.saved_successfully)
        }
    }
}
