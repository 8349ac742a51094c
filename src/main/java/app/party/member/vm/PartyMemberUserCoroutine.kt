package app.party.member.vm

import app.chat.message.openUserPage
import app.model.UserInfo
import app.util.launchInScope

/**
 * Opens this member's profile in a scope tied to the fragment's activity.
 */
internal suspend fun PartyMemberHolder.PartyMemberUserCoroutine(userInfo: UserInfo) {
    launchInScope(fragment.requireActivity(), 39) {
        fragment.router.openUserPage("user", mapOf("userInfo" to userInfo))
    }
}
