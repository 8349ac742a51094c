package app.party.member.vm

import android.location.Location
import app.R
import app.home.coroutine.ChatConfig
import app.model.UserInfo
import app.pay.PaymentManager
import app.util.showError
import app.util.showToast

/**
 * With no location given, latitude and longitude are sent as null.
 */
internal suspend fun PartyMemberLocationHolder.PartyMemberLocationCoroutine(location: Location?) {
    val result = PaymentManager.sendLocation(
        context.context,
        context.fragment.router,
        to = userInfo.userId,
        locationSource = ChatConfig.PartyMember,
        latitude = location?.latitude?.toString(),
        longitude = location?.longitude?.toString(),
    )
    // On failure this only reports the error and leaves the member list unchanged.
    result.doOnFailure {
        it.showError()
    }
    // On success it confirms with a toast, then refreshes this member's entry.
    result.doOnSuccess {
        context.context.showToast(R.string.location_has_sent)
        context.fragment.viewModel.changeToSayStatus(userInfo.userId)
    }
}

/**
 * A say-hi from fragment's member list that carries the sender's location (null when none could
 * be had): greets the member with it, then marks the row greeted.
 */
class PartyMemberLocationHolder(val context: SayHiHandler, val userInfo: UserInfo) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        context.fragment.launch { PartyMemberLocationCoroutine(location) }
    }
}
