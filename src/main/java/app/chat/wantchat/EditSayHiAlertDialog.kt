package app.chat.wantchat

import android.os.Bundle
import android.view.View
import app.R
import app.core.ViewIds
import app.route.ui.BaseDialogFragment

/**
 * The "editSayHiAlert" modal before greeting every listed user at once: it answers true to write
 * a greeting first (editOneClickSayHiMsg), false to greet without one; closing it answers nothing.
 */
class EditSayHiAlertDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_edit_say_hi_alert

  override val themeResId: Int
    get() = 2131951658

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    findCachedView<View>(ViewIds.confirm)?.setOnClickListener { routerHost.sendResult(this, true) }
    findCachedView<View>(ViewIds.skip)?.setOnClickListener { routerHost.sendResult(this, false) }
    findCachedView<View>(ViewIds.cancel)?.setOnClickListener { dismiss() }
  }
}
