package app.ui.me

import app.ui.moreaction.Analytics
import app.util.notifyProfileSaved

suspend fun saveProfileCoroutine(fragment: EditProfileUI) {
    Analytics.start(fragment.hostOf())
    val vm = fragment.getProfileViewModel()
    // Analytics.stop runs only after both saveProfiles and the audit refresh return.
    vm.saveProfiles()
    fragment.getAuditViewModelOf().refresh()
    Analytics.stop(fragment.getRouterHost())
    notifyProfileSaved(fragment.getRouterHost(), fragment)
}
