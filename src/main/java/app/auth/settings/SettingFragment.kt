/*
 * Builds the settings screen from the setting layout and wires its toolbar and three optional text
 * rows to navigation or a logout confirmation. Each row click disables the row, starts a
 * main-thread coroutine for the action, and posts re-enabling 500 ms later on the view's own
 * queue. That delay runs on its own and does not wait for the coroutine to finish.
 */
package app.auth.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.R
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.ui.moreaction.ChatFragment
import app.util.logAsync
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.setting

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is required: the non-null assertion throws if the layout lacks it. The rows
        // below are optional and are simply left unwired when their view is absent.
        val toolbar = view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        view.findViewById<TextView?>(ViewIds.tv_about_us)?.let { aboutUs ->
            aboutUs.setOnClickListener {
                // Ignore further clicks for 500 ms
                aboutUs.setClickable(false)
                CoroutineScope(Dispatchers.Main).launch {
                    routerHost.navigate("aboutUs")
                }
                aboutUs.postDelayed({ aboutUs.setClickable(true) }, 500)
            }
        }
        view.findViewById<TextView?>(ViewIds.tv_log_out)?.let { logOut ->
            logOut.setOnClickListener {
                logOut.setClickable(false)
                CoroutineScope(Dispatchers.Main).launch {
                    val confirmed = ChatFragment.show(
                        content = "您确定要退出登录吗？",
                        cancelable = true,
                        positiveText = "我再想想",
                        negativeText = "去意已决",
                    )
                    // Only the negative button (去意已决) gives false and logs out; true (我再想想) or
                    // null (cancelled) does nothing.
                    if (confirmed == false) {
                        logAsync("")
                    }
                }
                // The row becomes clickable again after 500 ms whether or not the confirmation
                // coroutine has produced an answer by then.
                logOut.postDelayed({ logOut.setClickable(true) }, 500)
            }
        }
        view.findViewById<TextView?>(ViewIds.tv_account_logout)?.let { destroyAccount: TextView ->
            destroyAccount.setOnClickListener {
                destroyAccount.setClickable(false)
                CoroutineScope(Dispatchers.Main).launch {
                    routerHost.navigate("destructAccount")
                }
                // Same 500 ms re-enable as the other rows, independent of when navigation
                // completes.
                destroyAccount.postDelayed({ destroyAccount.setClickable(true) }, 500)
            }
        }
    }
}
