package app.party.member.vm

import android.content.Context
import app.chat.base.ui.BaseFragmentCompat
import app.model.UserInfo

/** A member row's avatar tap in fragment's member list: opens the member's profile. */
class PartyMemberHolder(val fragment: BaseFragmentCompat, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.launch { PartyMemberUserCoroutine(userInfo) }
    }
}

/** A member row's mute action in fragment's member list (root users): the member may no longer talk. */
class PartyMemberMuteHolder(val fragment: BaseFragmentCompat, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.launch { PartyMemberMuteCoroutine(userInfo) }
    }
}
