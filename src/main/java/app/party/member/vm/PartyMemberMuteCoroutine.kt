/*
 * Bans userInfo's user through RootApi inside runChecked with the fragment's activity, showing the
 * error on failure and otherwise a toast that the user is muted.
 */
package app.party.member.vm

import app.chat.message.runRequest
import app.model.UserInfo
import app.result.Result
import app.root.RootApi
import app.util.runChecked
import app.util.showError
import app.util.showToast

internal suspend fun PartyMemberMuteHolder.PartyMemberMuteCoroutine(userInfo: UserInfo) {
    runChecked(fragment.requireActivity(), 33) {
        val result = runRequest { sid -> RootApi.get().banUser(sid, userInfo.userId) }
        if (result is Result.Failure) result.error.showError() else context.showToast("已禁言")
    }
}
