package app.chat.upload

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import app.R
import app.route.ui.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * "messageAssistant": the switch that turns the automatic say-hi and reply messages on or off
 * (profile/settings/messenger_switch), and the entries to edit them ("sayHiMessageEdit",
 * "sayHiReplyEdit"). The page is opened with the current state under "messengerEnabled".
 */
class MessageAssistantPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_message_assistant

    private var switchListener: CompoundButton.OnCheckedChangeListener? = null

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.assistantToolbar)?.setNavigationOnClickListener { navigateBack() }
        val switch = view.findViewById<SwitchCompat>(R.id.messengerSwitch)!!
        switch.isChecked = arguments?.getBoolean("messengerEnabled") ?: false
        val listener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            button.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { changeStatus(button, isChecked) }
        }
        switchListener = listener
        view.findViewById<View>(R.id.sayHiEntry)?.setOnClickListener { router.navigate("sayHiMessageEdit") }
        view.findViewById<View>(R.id.replyEntry)?.setOnClickListener { router.navigate("sayHiReplyEdit") }
    }

    // Back from a page above, the view is made again and the switch restores the state last chosen
    // after e1: that is no tap, so the listener comes after it.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        view?.findViewById<SwitchCompat>(R.id.messengerSwitch)?.setOnCheckedChangeListener(switchListener)
    }

    private suspend fun changeStatus(button: CompoundButton, isChecked: Boolean) {
        // The listener is off while the request runs, so the switch put back on a failure asks
        // for nothing.
        button.setOnCheckedChangeListener(null)
        MessageAssistantStatusCoroutine(isChecked, button)
        button.isEnabled = true
        button.setOnCheckedChangeListener(switchListener)
    }
}
