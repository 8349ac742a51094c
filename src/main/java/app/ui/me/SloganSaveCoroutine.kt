package app.ui.me

import android.view.View
import app.chat.message.runRequest
import app.profile.edit.ModifySloganJob
import app.util.showToast
import app.util.showError
import app.result.Result
import com.alreria.android.R

suspend fun sloganSaveCoroutine(owner: EditProfileUI, view: View, slogan: String) {
    when (val r = runRequest { ModifySloganJob(slogan)(it) }) {
        is Result.Failure -> r.error.showError()
        is Result.Success -> {
            // The local slogan and this toast change only on success, so a failed save keeps the old slogan.
            owner.getProfileViewModelOf().setSlogan(slogan)
            view.context.showToast(R.string.saved_successfully)
        }
    }
}
