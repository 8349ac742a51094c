package app.ui.home

import androidx.lifecycle.Observer
import app.call.session.CallManager
import app.result.Result
import app.ui.account.AccountManager
import com.alreria.android.pages.home.MainActivity
import sdk.kit.im.ext.fetchChat
import sdk.kit.im.features.conversation.session.call.CallCenter
import sdk.kit.im.host.IMViewModel

/**
 * Observes CallCenter.incomingCalls for MainActivity: an incoming call opens the call page with
 * the call message and the caller's chat; the page accepts or rejects it through CallCenter.
 */
class IncomingCallObserver(
    private val activity: MainActivity,
    private val imViewModel: IMViewModel
) : Observer<CallCenter.IncomingCall?> {

    override fun onChanged(call: CallCenter.IncomingCall?) {
        call ?: return
        activity.launch {
            val navigator = activity.navigator()
            if (navigator.contains(CallManager.callPageTag)) return@launch
            val args = mutableMapOf<String, Any?>("message" to call.message.toByteArray())
            val chat = imViewModel.fetchChat(call.callerId, AccountManager.token())
            if (chat is Result.Success) args["chat"] = chat.value.toByteArray()
            navigator.push(CallManager.callPageTag, args)
        }
    }
}
