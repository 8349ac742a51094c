package app.ui

import android.os.Bundle
import android.view.View
import app.route.ui.BaseFragment
import com.alreria.android.R

/**
 * Route "page404": opened for a path no route matches (tryNavToOr404, the router). Tells the
 * user and goes back.
 */
class NotFoundPage : BaseFragment() {
  override val layoutId: Int
    get() = R.layout.page_not_found

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    view.findViewById<View>(R.id.notFoundBack)!!.setOnClickListener { dismiss() }
  }
}
