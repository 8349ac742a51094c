/*
 * Starts a chat with the user in userInfo from the host's activity, via runOnActivity. A chat from
 * the repository goes to PaymentManager.sendCallInfo, while a null chat shows a toast and a failed
 * result shows its error.
 */
package app.home.voicefriend

import android.content.Context
import app.ComponentLocator
import app.model.UserInfo
import app.pay.PaymentManager
import app.util.showError
import app.util.runOnActivity
import app.util.showToast
import app.result.Result
import com.alreria.android.ui.home.mf.VoiceMakeFriend

class VoiceMakeFriendCoroutine(sb: VoiceMakeFriend, private val context: Context, userInfo: UserInfo) {

    private val host = sb
    private val request = userInfo

    suspend operator fun invoke() {
        runOnActivity(
            host.activity,
            18,
        ) {
            when (val result =
                ComponentLocator.chatRepo().startChat(request.userId)) {
                is Result.Success -> {
                    val chat: app.im.domain.entity.Chat? = result.value
                    // A Success can still hold no chat. That case shows a toast and returns only
                    // from the runOnActivity lambda, so sendCallInfo is skipped.
                    if (chat == null) {
                        context.showToast("发起通话失败")
                        return@runOnActivity
                    } else {
                        PaymentManager.sendCallInfo(
                            context,
                            chat,
                            false,
                        )
                    }
                }

                is Result.Failure -> result.error.showError()

            }
        }
    }
}
