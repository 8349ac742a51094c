package app.party.member.vm

import android.content.Context
import app.home.coroutine.ChatConfig
import app.me.relationship.openChatFromList
import app.model.UserInfo
import app.pay.PaymentManager
import app.result.Result
import app.util.showError

// The buttons of a member row in PartyMemberListFragment.

/** A member row's gift button: the gift panel aimed at the member, in fragment's party. */
class SendGiftHandler(val fragment: PartyMemberListFragment, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.router.navigate("partyGift", mapOf("userInfo" to userInfo, "partyId" to fragment.getPartyId()))
    }
}

/** A member row's say-hi button: greets the member (coins are asked for when it costs) and marks the row. */
class SayHiHandler(val fragment: PartyMemberListFragment, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.launch {
            val result = PaymentManager.sayHi(context, fragment.router, userInfo.userId, ChatConfig.PartyMember)
            when (result) {
                is Result.Success -> fragment.getViewModel().changeToSayStatus(userInfo.userId)
                is Result.Failure -> result.error.showError()
            }
        }
    }
}

/** A member row's chat button: opens the chat with the member. */
class GoChatHandler(val fragment: PartyMemberListFragment, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        fragment.openChatFromList(userInfo)
    }
}

/** A member row's tap: hands the member to whoever picks one (onUserSelected), else opens the profile. */
class ItemClickHandler(val fragment: PartyMemberListFragment, val context: Context) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val select = fragment.onUserSelected
        if (select != null) select.invoke(userInfo) else PartyMemberHolder(fragment, context).invoke(userInfo)
    }
}
