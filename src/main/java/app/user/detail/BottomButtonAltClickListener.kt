/*
 * Handles a tap by running page.helloClick for the shown user on a main-thread coroutine.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomButtonAltClickListener(
  val view: View,
  val debounce: Boolean,
  val actionView: View,
  val debounceDelay: Long,
  val page: UserPage
) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (debounce) view.setClickable(false)
    val dispatcher = Dispatchers.Main
    val scope = CoroutineScope(dispatcher)
    scope.launch {
      val userId = page.userInfo.userId
      page.helloClick(userId)
    }
    // Clicks come back debounceDelay ms after the tap, whether or not helloClick has finished.
    if (debounce) view.postDelayed({
      view.setClickable(true)
    }, debounceDelay)
  }
}
