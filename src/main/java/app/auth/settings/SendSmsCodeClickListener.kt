/*
 * Handles a tap on the get-code button by requesting an SMS code for the typed phone number with
 * the "bind" argument. On success it runs a 60-second countdown on the button. The countdown Job
 * is stored in the fragment's smsCountDownJob, which PhoneAuthFragment's phone watcher checks
 * before re-enabling the button.
 */
package app.auth.settings

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.R
import app.login.LoginManager
import app.result.Result
import app.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SendSmsCodeClickListener(
    private val view: View,
    private val throttle: Boolean,
    private val target: View,
    private val delay: Long,
    private val fragment: PhoneAuthFragment
): View.OnClickListener {
    override fun onClick(v: View) {
        if (throttle) view.isClickable = false
        CoroutineScope(Dispatchers.Main).launch {
            (target as TextView).run {
                val mobile = fragment.view?.findViewById<EditText>(R.id.phoneEditText)?.text?.toString()?.trim() ?: return@run
                // On failure, the error message is logged under the tag MOBILE and shown as a
                // toast. No countdown starts, so the button stays usable.
                when (val result = LoginManager.instance.requestSmsCode(mobile, "bind", 86)) {
                    is Result.Success<*> -> {
                        context.showToast("获取验证码成功")
                        // Cancelling any earlier countdown first means only one job updates the
                        // button label at a time.
                        fragment.smsCountDownJob?.cancel()
                        fragment.smsCountDownJob = fragment.launch {
                            fragment.view?.findViewById<TextView>(R.id.getSmsCodeBtn)?.run {
                                isEnabled = false
                            }
                            // it runs from 0 to 59, so the label counts down from "60s" to "1s",
                            // one second apart. A cancelled job returns early and does not restore
                            // the button.
                            repeat(60) {
                                if (!isActive) return@launch
                                fragment.view?.findViewById<TextView>(R.id.getSmsCodeBtn)?.run {
                                    text = "${(60 - it).toString()}s"
                                }
                                delay(1000)
                            }
                            fragment.view?.findViewById<TextView>(R.id.getSmsCodeBtn)?.run {
                                isEnabled = true
                                text = "获取验证码"
                            }
                        }
                    }
                    is Result.Failure -> {
                        Log.e("MOBILE", "get sms code error ->" + result.error.message)
                        context.showToast("获取验证码失败")
                    }
                }
            }
        }
        if (throttle) view.postDelayed({ view.isClickable = true }, delay)
    }
}
