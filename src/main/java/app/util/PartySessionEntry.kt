/*
 * Opens a party chat from a party ID. The party is looked up in the activity's
 * PartySessionViewModel, and the function returns early when the activity is null or the party is
 * not found, with a toast in the second case. When there is room, or the user is verified, it
 * pushes the "sessionParty" route, waits for that page to close, and then leaves the party. A full
 * party offers VIP in a confirm dialog instead, and confirming runs the charge flow with
 * CallType.PARTY_FULL.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.chat.message.list.OpenPartyBlock
import app.chat.message.pushAndAwait
import app.party.model.PartySessionViewModel
import app.debug.DebugFlags
import app.login.LoginManager
import app.pay.CallType
import app.pay.chargeVip
import app.result.Result
import app.router.Router
import app.ui.dialog.ConfirmDialog
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Entering a party session (moved here from AppUtilsKt.6.kt, whose other members do not need the party classes).

suspend fun enterPartySession(router: Router, activity: FragmentActivity?, partyID: Long, targetMsgId: Long?) {
    if (activity == null) {
        return
    }
    // The view model is scoped to the activity's store, so every page in that activity shares the
    // same party session state.
    var viewModelLazy = ViewModelLazy(PartySessionViewModel::class,
        { activity.viewModelStore },
        { activity.defaultViewModelProviderFactory })
    val party = viewModelLazy.value.findParty(partyID)
    if (party == null) {
        toastMessage("群聊已关闭")
        return
    }

    // A verified user may enter even when memberCount has reached maxMembers.
    if (party.memberCount < party.maxMembers || LoginManager.instance.isVerified()) {
        if (targetMsgId != null && DebugFlags.debugEnabled) {
            Log.d("PartySessionVM/P", "open party for target message: $targetMsgId")
        }
        var block = OpenPartyBlock(party = party, targetMsgId = targetMsgId)
        router.pushAndAwait<Any?>("sessionParty", block = block)
        // NonCancellable makes sure leaveParty still runs if the coroutine is cancelled while the
        // pushed page is open or just after it closes.
        withContext(NonCancellable) { viewModelLazy.value.leaveParty(party) }
    } else {
        var res = ConfirmDialog.show("提示",
            "当前群里人数已爆满，开通VIP后\n可随意进入所有爆满房间",
            true, true, true, false,
            confirmText = "点击立即开通")
        // Any answer other than true ends the flow without charging, and that includes a dismissed
        // dialog.
        if (res != true) {
            return
        }

        val application: Application = Utils.getApp()
        val callType = CallType.PARTY_FULL
        val result = router.chargeVip(false, callType, callType.toChargeReason(), "", application, null)
        if (result is Result.Failure) {
            showError(result.error)
        }
    }
}
