/*
 * Provides a login page that reuses the registration page's flow while changing only some of its
 * behavior. It leaves the top inset padding at zero and adds no random people counter or
 * ready-time work. It styles the agreement tip with tappable term links and shows sex selection on
 * two selectable rows. Confirming the sex selection opens a "confirmA" dialog and reports success
 * at once.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.alreria.android.R
import app.chat.message.applyWindowInsets
import app.core.ViewIds
import app.login.RegisterPage
import app.router.RouterHolder
import app.ui.dialog.DialogOptionsMapper
import app.util.buildTermsSpannable
import sdk.kit.base.nav.host.NavHostActivity

class LoginPage : RegisterPage() {
    override val layoutId: Int
        get() = R.layout.login_page_dialog

    override fun applyWindowInsets() {
        val view = requireView().findViewById<FrameLayout>(ViewIds.registerRoot)!!
        // Top padding is forced to 0 on every inset pass, and the insets are returned unchanged.
        view.applyWindowInsets { v, insets, _ ->
            v.updatePadding(
                top = 0,
            )
            insets
        }
    }

    override fun startRandomPeopleCount() {
    }

    override fun stopRandomPeopleCount() {

    }

    override fun setupAgreementText() {
        // Returns quietly when the fragment has no view or the tip view is absent.
        val view = this.view?.findViewById<TextView>(ViewIds.agreementBottomTip) ?: return
        val text = getString(R.string.register_agreement_tip)
        view.text = buildTermsSpannable(
            view.context,
            requireActivity() as NavHostActivity,
            text,
            color = Color.parseColor("#FF8098")
        )
        view.linksClickable = true
        // Without a movement method, the clickable spans in the text would not respond to taps.
        view.movementMethod = LinkMovementMethod()
    }

    override fun onFragmentReady() {

    }

    override fun setSex(sex: Int) {
        // A value of 2 selects only the woman row and 1 selects only the man row. Any other value
        // clears both rows while still being stored.
        this.sex = sex
        this.view?.findViewById<LinearLayout>(ViewIds.sexWomanChecker)
            ?.isSelected = sex == 2
        this.view?.findViewById<LinearLayout>(ViewIds.sexManChecker)
            ?.isSelected = sex == 1
    }

    override suspend fun confirmSexSelection(): Boolean {
        val confirmA = DialogOptionsMapper(
            /* title = */ getString(R.string.confirm_a_title),
            /* content = */ getString(R.string.confirm_a_content),

            /* contentGravity = */ true,
            /* cancelable = */ true,
            /* confirmResult = */ true, null, null, null, null, null,

            /* confirmButtonText = */ getString(R.string.confirm_cancel),
        )

        // The dialog options are written into a fresh map that is passed as the route arguments.
        // The method returns true right after navigating, without waiting for the dialog's answer.
        RouterHolder.getInstance().navigate("confirmA", mutableMapOf<String, Any?>().also { confirmA.invoke(it) })
        return true
    }
}
