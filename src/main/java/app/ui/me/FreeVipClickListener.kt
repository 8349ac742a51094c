/*
 * Claims the free trial VIP when its button is tapped. The request goes through runRequest on the
 * main dispatcher. A success refreshes the shared user view model and shows a toast, and a failure
 * is reported to the user.
 */
package app.ui.me

import android.view.View
import app.chat.message.runRequest
import app.error.CodeException
import app.model.ProfileApi
import app.util.showError
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FreeVipClickListener(
    private val clickedView: View,
    private val debounce: Boolean,
    private val targetView: View,
    private val delayMillis: Long,
    private val fragment: MeFragment
) : View.OnClickListener {
    public override fun onClick(view: View) {
        if(debounce) {
            clickedView.setClickable(false)
        }
        CoroutineScope(Dispatchers.Main).launch {
            runRequest { sid ->
                ProfileApi.Companion.getApi().setFreeVip(sid)
            }.onFailure({
                // Error code 60047 gets its own toast instead of the generic error display; every
                // other failure, coded or not, goes to showError.
                if(it is CodeException && it.code == 60047) {
                    targetView.context.showToast("您已经领取过体验VIP，请勿重复领取")
                } else {
                    it.showError()
                }
            }).onSuccess({
                MeFragment.viewModelOf(fragment).refresh()
                targetView.context.showToast("您已成功开通体验VIP")
            })
        }
        if(debounce) {
            clickedView.postDelayed(Runnable {
                clickedView.setClickable(true)
            }, delayMillis)
        }
    }
}
