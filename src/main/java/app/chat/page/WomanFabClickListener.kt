/*
 * Click listener that opens the "earnMoney" route for a result and then opens a follow-up route
 * chosen by that result. When the cool-down is enabled, the target view stops accepting clicks at
 * once. It becomes clickable again after coolDownMs, regardless of when navigation finishes.
 * Navigation runs inside runOnActivity in a new coroutine on the main dispatcher.
 */
package app.chat.page

import android.view.View
import android.widget.LinearLayout
import app.chat.message.openRoute
import app.chat.message.navigateWithResult
import app.util.MainDispatchers
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.runOnActivity

class WomanFabClickListener(
    private val target: View,
    private val coolDownEnabled: Boolean,
    private val container: View,
    private val coolDownMs: Long,
    private val host: Chat2ListPage
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (coolDownEnabled) {
            target.isClickable = false
        }
        createCoroutineScope(MainDispatchers.main).launchInScope {
            val eventsViewHolder = container as LinearLayout
            runOnActivity(host.requireActivity(), 35) {
                navigateWithResult<Int?>(
                    host.getChatService(),
                    "earnMoney",
                    callback = { it: Int? ->
                        when (it) {
                            // A result of 2 opens "videoMatch" and 1 opens "lorsaFen". A null or
                            // any other value does nothing.
                            2 ->
                                openRoute(host.getChatService(), "videoMatch")

                            1 ->
                                openRoute(host.getChatService(), "lorsaFen")

                            else -> {}
                        }
                    }
                )
            }
        }
        if (coolDownEnabled) {
            target.postDelayed({
                target.isClickable = true
            }, coolDownMs)
        }
    }
}
