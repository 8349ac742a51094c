/*
 * Opens the user screen for userInfo from a UI coroutine, guarded by runChecked.
 */
package app.chat.message.list

import app.util.runChecked

fun MessageMenuAction.PartyAvatarPressCoroutine() {
    page.launchUi {
        runChecked(page.requireActivity(), 39) {
            page.router.navigate("user", mapOf("userInfo" to userInfo))
        }
    }
}
