package app.realname.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.R
import app.route.ui.BaseFragment
import com.google.android.material.appbar.MaterialToolbar

/**
 * Shown once an authentication was submitted ("authAuditing", argument title): tells the user the
 * review is pending; back or "got it" closes it.
 */
class AuthAuditingPage : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_auth_auditing

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)!!
        toolbar.title = arguments?.getString("title").orEmpty()
        toolbar.setNavigationOnClickListener { navigateBack() }
        view.findViewById<Button>(R.id.doneBtn)!!.setOnClickListener { navigateBack() }
    }
}
