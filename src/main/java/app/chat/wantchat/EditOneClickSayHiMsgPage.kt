/*
 * Lets the user edit and save the one-click greeting message. When the view is created, it wires
 * the toolbar's back action and the save button, then loads the saved greeting into the text field
 * through WantChatApi. Each tap on the save button starts a coroutine that reads the field, checks
 * that it is not empty, saves the text and passes it back through the router. Loading and saving
 * both send their results to a toast or to showError.
 */
package app.chat.wantchat

import android.os.Bundle
import android.view.View
import app.chat.message.navigateBack
import app.chat.message.runOnContext
import app.core.ViewIds
import app.route.ui.BaseFragment
import app.util.showError
import app.util.showToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditOneClickSayHiMsgPage : BaseFragment()  {

    // layout resource id
    override val layoutId: Int
        get() = 2131558538

    /**
     * Fills the text field only on success with a non-null message. Otherwise the field keeps its
     * current text. If the view is already gone, the safe call skips the update. Result variants
     * other than Success and Failure are ignored.
     */
    suspend fun getSavedSayHiMsg() {
        val sayHiRes = runOnContext { sid -> WantChatApi.get().getSayHiMsg(sid) }
        if (sayHiRes is Result.Success) {
            sayHiRes.value.sayHiMsg?.let {
                val editText =
                    view?.findViewById<TextInputEditText>(ViewIds.editText)
                editText?.setText(it)
            }
        }
        if (sayHiRes is Result.Failure) {
            showError(sayHiRes.error)
        }
    }

    /**
     * Shows the success toast or the error, and returns nothing to the caller.
     */
    suspend fun setSayHiMsg(content: String) {
        val res = runOnContext { sid -> WantChatApi.get().setSayHiMsg(sid, content) }
        if (res is Result.Success) {
            // string resource id of the success message
            requireContext().showToast(2131887139)
        }
        if (res is Result.Failure) {
            showError(res.error)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(ViewIds.toolBar)!!.setNavigationOnClickListener { navigateBack(router, this) }
        val saveAndSendBtn = requireView().findViewById<MaterialButton>(ViewIds.saveAndSendBtn)
        saveAndSendBtn?.let { button ->
            button.setOnClickListener {
                // ignore further taps for 500 ms
                button.isClickable = false
                // The request runs on the main dispatcher, in a scope that is not tied to the
                // fragment's lifecycle.
                CoroutineScope(Dispatchers.Main).launch {
                    val editText = requireView().findViewById<TextInputEditText>(ViewIds.editText)!!
                    val content = editText.text.toString()
                    // Empty input only shows a toast. Nothing is sent and no result goes back to
                    // the router.
                    if (content.isEmpty()) {
                        button.context.showToast("搭讪语不能为空")
                    } else {
                        setSayHiMsg(content)
                        // Runs after the save call returns, whether or not the save succeeded.
                        router.checkResult(this@EditOneClickSayHiMsgPage, content)
                    }
                }
                // Re-enables the button 500 ms after the tap, whether or not the coroutine has
                // finished.
                button.postDelayed({ button.isClickable = true }, 500)
            }
        }
        // Loads the stored message once each time the view is created.
        launchInLifecycle {
            getSavedSayHiMsg()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
