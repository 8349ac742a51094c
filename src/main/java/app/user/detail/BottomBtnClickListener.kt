/*
 * Handles clicks by running page.likeClick() in a main-thread coroutine. When disableOnClick is
 * set, targetView stops taking clicks at once and takes them again disableDelay milliseconds
 * later.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomBtnClickListener(private val targetView: View,
    private val disableOnClick: Boolean,
    private val fragment: View,
    private val disableDelay: Long,
    private val page: UserPage)
  : View.OnClickListener {
  override fun onClick(v: View?) {
    if (disableOnClick) {
      targetView.isClickable = false
    }
    CoroutineScope(Dispatchers.Main).launch {
      val view = fragment
      page.likeClick()
    }
    if (disableOnClick) {
      // The delay counts from the click, not from when likeClick finishes.
      targetView.postDelayed({ targetView.isClickable = true }, disableDelay)
    }
  }

}
