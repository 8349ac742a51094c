package app.party.member.vm

import app.model.UserInfo
import app.util.launchInScope
import app.util.muteUser

/**
 * Mutes this member in a scope tied to the fragment's activity.
 */
internal suspend fun PartyMemberMuteHolder.PartyMemberMuteCoroutine(userInfo: UserInfo) {
    launchInScope(fragment.requireActivity(), 33) {
        fragment.router.muteUser(userInfo.userId)
    }
}
