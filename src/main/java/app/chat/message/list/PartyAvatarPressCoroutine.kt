package app.chat.message.list

import app.chat.message.openUserPage
import app.util.launchInScope

/**
 * Opens the pressed user's profile in a scope tied to the page's activity.
 */
internal suspend fun MessageMenuAction.PartyAvatarPressCoroutine() {
    launchInScope(page.requireActivity(), 39) {
        page.router.openUserPage("user", mapOf("userInfo" to userInfo))
    }
}
