/*
 * Navigates the fragment's router to the user screen with userInfo, inside runChecked on the
 * fragment's activity.
 */
package app.party.member.vm

import app.model.UserInfo
import app.util.runChecked

internal suspend fun PartyMemberHolder.PartyMemberUserCoroutine(userInfo: UserInfo) {
    runChecked(fragment.requireActivity(), 39) {
        fragment.router.navigate("user", mapOf("userInfo" to userInfo))
    }
}
