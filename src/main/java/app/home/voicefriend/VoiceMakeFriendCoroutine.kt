package app.home.voicefriend

import app.im.remote.chat.ChatRequest
import app.im.sender.AppServiceLocator
import app.model.UserInfo
import app.pay.PaymentManager
import app.util.handleFailure
import app.util.runCall
import app.util.showToast
import app.result.Result
import com.alreria.android.ui.home.mf.VoiceMakeFriend
import com.alreria.android.ui.home.mf.VoiceMakeFriend.VoiceCallClickHandler

class VoiceMakeFriendCoroutine(sb: VoiceCallClickHandler, userInfo: UserInfo) {

    private val host = sb
    private val request = userInfo

    /**
     * As a suspend operator, an instance runs by being called like a function inside a coroutine.
     */
    suspend operator fun invoke() {
        runCall(
            host.owner.V(),
            18,
        ) {
            // Failures are left to handleFailure, and only a successful send that carries a chat
            // starts a session.
            when (val result =
                AppServiceLocator.send(ChatRequest(request.userId, true))) {
                is Result.Success -> {
                    val chat = result.a.b
                    // A success with no chat still aborts with a failure message, and no call
                    // session opens.
                    if (chat == null) {
                        host.context.showToast("发起通话失败")
                        return@runCall
                    } else {
                        // Reads the fragment's private state through its accessor before the call starts
                        VoiceMakeFriend.accessCallState(host.owner)
                        PaymentManager.callSession(
                            host.context,
                            chat,
                            false,
                        )
                    }
                }

                is Result.Failure -> result.a.handleFailure()

            }
        }
    }
}
