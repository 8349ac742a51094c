/*
 * Counts down on the SMS code button of the login page, running as an extension on the caller's
 * CoroutineScope so each tick can check that scope for cancellation.
 */
package app.login

import android.util.Log
import app.R
import app.debug.DebugFlags
import app.util.logTag
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class MobileLoginCountDown(
    private val page: MobileLoginPage,
    private val countDownSecond: Int
) {

    suspend operator fun CoroutineScope.invoke() {
        for (second in 0 until countDownSecond) {
            val tag = page.logTag
            if (DebugFlags.debugEnabled) {
                Log.d(tag, "sms code get count down $second")
            }
            // Throws CancellationException once the scope's job is cancelled, so in that case the
            // button is never re-enabled.
            ensureActive()
            page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.isEnabled = false
            // With countDownSecond 60, the labels run from 60s down to 1s.
            page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.text = "${countDownSecond - second}s"
            delay(1000)
        }
        page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.isEnabled = true
        page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.setText(R.string.get_verify_code_text)
    }
}
