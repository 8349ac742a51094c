/*
 * Handles a tap on the bind button by reading the phone number and SMS code from the fragment's
 * fields, checking them and logging in through LoginManager on the main dispatcher. On success it
 * refreshes login info and pops the fragment with a true result through
 * PhoneAuthFragment.viewModelOf. On failure, one error code opens a dialog and every other error
 * is reported.
 */
package app.auth.settings

import android.view.View
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import app.R
import app.error.CodeException
import app.login.LoginManager
import app.result.Result
import app.ui.moreaction.ChatFragment
import app.util.reportErrorUnlessIgnored
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BindClickListener(
    private val view: View,
    private val throttle: Boolean,
    private val target: View,
    private val delay: Long,
    private val fragment: PhoneAuthFragment
): View.OnClickListener {
    override fun onClick(v: View) {
        if (throttle) view.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            (target as MaterialButton).run {
                // A missing fragment view or field ends the tap silently. The checks below match
                // PhoneAuthFragment's enabling rules, so "13800000000" with "1234" or "12345678"
                // passes.
                val mobile = fragment.view?.findViewById<EditText>(R.id.phoneEditText)?.text?.toString()?.trim() ?: return@run
                if (mobile.length < 11 || !mobile.startsWith("1")) {
                    context.showToast(R.string.input_mobile_error)
                    return@run
                }
                val smsCode = fragment.view?.findViewById<EditText>(R.id.smsCodeEditText)?.text?.toString()?.trim() ?: return@run
                if (smsCode.length != 4 && smsCode.length != 8) {
                    context.showToast(R.string.has_gotsms)
                    return@run
                }
                val sid = LoginManager.instance.sid
                if (sid.isNullOrEmpty()) {
                    context.showToast(R.string.mlpro_noconnect)
                    return@run
                }
                // Passes 86 as a fixed argument along with LoginManager's stored gender and sid.
                // The Success check and the onFailure block below each look at this same result on
                // their own.
                val result = LoginManager.instance.loginWithMobile(mobile, smsCode, 86, LoginManager.instance.gender, sid)
                if (result is Result.Success<*>) {
                    LoginManager.instance.fetchLoginInfo()
                    PhoneAuthFragment.viewModelOf(fragment)
                        .popWithResult(fragment, true)
                }
                result.onFailure {
                    // The dialog is shown only for a CodeException with code 60017, and only while
                    // the fragment is attached, because getString needs a context.
                    if (it is CodeException && it.code == 60017) {
                        if (!fragment.isAdded) return@onFailure
                        ChatFragment.show(
                            content = fragment.getString(R.string.mobile_already_bound),
                            confirmText = fragment.getString(R.string.cancel)
                        )
                    } else {
                        reportErrorUnlessIgnored(it)
                    }
                }
            }
        }
        // The view is re-enabled after delay ms (500 from PhoneAuthFragment). This is scheduled as
        // soon as the coroutine is launched, not when the login finishes.
        if (throttle) view.postDelayed({ view.isClickable = true }, delay)
    }
}
