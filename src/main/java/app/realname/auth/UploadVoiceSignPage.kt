/*
 * Reads the two text fields, keeps the submit button enabled only while both hold non-blank text,
 * and on a tap sends the trimmed values through runRequest in a coroutine tied to the page's
 * lifecycle. The submit loop repeats the same request as long as showErrorDialog answers true for
 * a failure. A false answer ends the loop and re-enables the button, and a success leaves the
 * page.
 */
package app.realname.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.R
import app.chat.message.runRequest
import app.chat.message.showErrorDialog
import app.result.Result
import app.route.ui.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * Binds the Alipay account withdrawals go to (route "aliPayAuth"): account and the account's real
 * name are submitted for review, then the review notice ("authAuditing") replaces this page.
 */
class UploadVoiceSignPage : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_alipay_auth

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.toolbar)!!.setNavigationOnClickListener { navigateBack() }
        val account = view.findViewById<EditText>(R.id.alipayAccountEditText)!!
        val name = view.findViewById<EditText>(R.id.alipayNameEditText)!!
        val submit = view.findViewById<Button>(R.id.submitBtn)!!
        // One watcher serves both fields, so an edit to either field re-checks both; a field
        // holding only spaces counts as empty.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                submit.isEnabled = account.text.isNotBlank() && name.text.isNotBlank()
            }
        }
        account.addTextChangedListener(watcher)
        name.addTextChangedListener(watcher)
        submit.setOnClickListener {
            // Disabled until the request ends so that repeated taps cannot send it twice; only a
            // failure that is not retried enables it again.
            submit.isEnabled = false
            val accountText = account.text.toString().trim()
            val nameText = name.text.toString().trim()
            lifecycleScope.launch { submit(accountText, nameText) }
        }
    }

    private suspend fun submit(account: String, realName: String) {
        while (true) {
            val api = AliPayAuthApi.get()
            when (val result = runRequest { sid -> api.submitAliPayAuth(sid, account, realName) }) {
                is Result.Success -> {
                    // The title is read before navigateBack, while the page still has its context.
                    val title = getString(R.string.profile_alipay_auth_title)
                    navigateBack()
                    routerHost.navigate("authAuditing", mapOf("title" to title))
                    return
                }
                is Result.Failure -> {
                    if (!showErrorDialog(result.error, requireContext())) {
                        // Looked up again through view, which is null once the view is destroyed,
                        // so nothing is touched then.
                        view?.findViewById<Button>(R.id.submitBtn)?.isEnabled = true
                        return
                    }
                }
            }
        }
    }
}
