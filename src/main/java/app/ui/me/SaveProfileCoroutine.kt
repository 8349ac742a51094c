package app.ui.me

import app.ui.moreaction.Analytics
import app.util.showError

suspend fun saveProfileCoroutine(fragment: EditProfileUI) {
    Analytics.start(fragment.getRouterHost())
    val vm = fragment.getProfileViewModel()
    // Analytics.stop runs only after both saveProfiles and the audit refresh return.
    val result = vm.saveProfiles()
    fragment.getAuditViewModelOf().refresh()
    Analytics.stop(fragment.getRouterHost())
    // A saved profile closes the page; a failure shows why and keeps it open.
    result.onFailure { it.showError() }
    if (result is app.result.Result.Success) fragment.exitPage()
}
