/*
 * Binds an invite code from a dialog. The confirm button is enabled only while the input holds
 * non-blank text. A tap trims the code and starts bind in the fragment's lifecycle scope. bind
 * repeats the request for as long as showErrorDialog returns true for the failure. A false answer
 * ends the attempt with confirm enabled again.
 */
package app.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.R
import app.chat.message.runRequest
import app.chat.message.showErrorDialog
import app.result.Result
import app.route.ui.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * Binds an invite code to the signed-in account ("editInvite", user/titan/invite_bind). The
 * dialog closes with true once the server took the code, with false when cancelled.
 */
class EditInvitePage : BaseDialogFragment() {

    override val layoutId: Int
        get() = R.layout.dialog_edit_invite

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val input = view.findViewById<EditText>(R.id.inviteCodeEditText)!!
        val confirm = view.findViewById<Button>(R.id.confirmBtn)!!
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirm.isEnabled = !s.isNullOrBlank()
            }
        })
        view.findViewById<Button>(R.id.cancelBtn)!!.setOnClickListener { routerHost.sendResult(this, false) }
        confirm.setOnClickListener {
            val code = input.text.toString().trim()
            if (code.isEmpty()) return@setOnClickListener
            // Disabled before launching so a second tap cannot start a parallel bind; a false
            // answer from the error dialog enables it again, as does any later edit of the text.
            confirm.isEnabled = false
            lifecycleScope.launch { bind(code) }
        }
    }

    private suspend fun bind(code: String) {
        while (true) {
            val api = InviteApi.default()
            // The service is fetched again on each pass of the loop, so every repeat sends the
            // same code as a new request.
            when (val result = runRequest { sid -> api.bindInviteCode(sid, code) }) {
                is Result.Success -> {
                    Toast.makeText(requireContext(), R.string.profile_invite_bound, Toast.LENGTH_SHORT).show()
                    routerHost.sendResult(this, true)
                    return
                }
                is Result.Failure -> {
                    if (!showErrorDialog(result.error, requireContext())) {
                        // Looked up through the nullable view, since the view may be gone by the
                        // time the request ends; in that case nothing is enabled.
                        view?.findViewById<Button>(R.id.confirmBtn)?.isEnabled = true
                        return
                    }
                }
            }
        }
    }
}
