/*
 * Runs a per-second countdown on the page's SMS code button: it disables the button, shows the
 * seconds left as its label, and then re-enables it with the get-verify-code text.
 */
package app.login

import app.R
import app.price.setting.BindMobilePage
import app.util.isJobActive
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay

class BindMobileCountDown(
        private val page: BindMobilePage,
        private val countDownSecond: Int
    ) {

        suspend operator fun invoke() {
            page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.isEnabled = false
            for (second in 0 until countDownSecond) {
                // Stops early when page.lifecycleScope reports no active job, which leaves the
                // button disabled with its last label.
                if (!page.lifecycleScope.isJobActive()) {
                    return
                }
                page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.text = "${countDownSecond - second}s"
                delay(1000)
            }
            page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.isEnabled = true
            page.view?.findViewById<MaterialButton>(R.id.getSmsCodeBtn)?.setText(R.string.label_get_verify_code)
        }
}
