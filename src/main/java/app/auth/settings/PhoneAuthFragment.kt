/*
 * Builds the phone-binding screen by wiring the toolbar, get-code button and bind button to their
 * throttled click listeners. Both buttons start disabled, and watchers on the phone and SMS fields
 * enable them only when the trimmed input looks valid. smsCountDownJob is shared with
 * SendSmsCodeClickListener, which stores its resend countdown there. While that job is active, the
 * phone watcher keeps the get-code button off.
 */
package app.auth.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.R
import app.route.ui.BaseFragment
import kotlinx.coroutines.Job

open class PhoneAuthFragment : BaseFragment() {

    /**
     * Holds the running resend countdown set by SendSmsCodeClickListener. It is null until a code
     * has been requested, and a non-active job no longer blocks the get-code button.
     */
    var smsCountDownJob: Job? = null
    private val canSkip by lazy { arguments?.getBoolean("can_skip") ?: false }

    override val layoutId: Int
        get() = R.layout.f_auth_phone

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialToolbar>(R.id.toolbar)?.let {
            it.setOnClickListener(ThrottledToolbarClickListener(it, true, it, 500L, this))
        }

        val btnBind = requireView().findViewById<MaterialButton>(R.id.btn_bind)!!
        btnBind.isEnabled = false

        requireView().findViewById<TextView>(R.id.getSmsCodeBtn)!!.isEnabled = false

        val phoneEditText = requireView().findViewById<EditText>(R.id.phoneEditText)!!
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val text = requireView().findViewById<EditText>(R.id.phoneEditText)!!.text.toString().trim()
                val getBtn = requireView().findViewById<TextView>(R.id.getSmsCodeBtn)!!
                // A trimmed number of at least 11 characters starting with "1" is accepted while no
                // resend countdown is running. For example, "13800000000" enables the button, while
                // "1380000" or "23800000000" do not.
                getBtn.isEnabled = text.length >= 11 && text.startsWith("1") && smsCountDownJob?.isActive != true
            }
        })

        val smsEditText = requireView().findViewById<EditText>(R.id.smsCodeEditText)!!
        smsEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val textMobile = requireView().findViewById<EditText>(R.id.phoneEditText)!!.text.toString().trim()
                // The bind button needs a phone number that passes the same check as the get-code
                // button, plus a trimmed code of exactly 4 or 8 characters. For example,
                // "13800000000" with "1234" enables it, but with "12345" it stays disabled. This
                // watcher runs only when the SMS field changes, and BindClickListener repeats
                // these checks when the button is tapped.
                if (textMobile.length >= 11 && textMobile.startsWith("1")) {
                    val textSmsCode = requireView().findViewById<EditText>(R.id.smsCodeEditText)!!.text.toString().trim()
                    val btnBind = requireView().findViewById<MaterialButton>(R.id.btn_bind)!!
                    if (textSmsCode.length == 4 || textSmsCode.length == 8) {
                        btnBind.isEnabled = true
                    } else {
                        btnBind.isEnabled = false
                    }
                } else {
                    val btnBind = requireView().findViewById<MaterialButton>(R.id.btn_bind)!!
                    btnBind.isEnabled = false
                }
            }
        })

        // Each listener gets the same view as both the throttled view and the cast target, with a
        // 500 ms throttle.
        requireView().findViewById<TextView>(R.id.getSmsCodeBtn)?.let {
            it.setOnClickListener(SendSmsCodeClickListener(it, true, it, 500L, this))
        }

        requireView().findViewById<MaterialButton>(R.id.btn_bind)?.let {
            it.setOnClickListener(BindClickListener(it, true, it, 500L, this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Returns the fragment's routerHost. After a successful bind, BindClickListener calls
         * popWithResult on it.
         */
        fun viewModelOf(fragment: PhoneAuthFragment) =
            fragment.routerHost
    }
}
