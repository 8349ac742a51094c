/*
 * Handles a tap on the header like control by calling page.likeClick on a main-thread coroutine,
 * with optional debouncing of view.
 */
package app.user.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeaderLikeAltClickListener(
  val view: View,
  val debounce: Boolean,
  val actionView: View,
  val debounceDelay: Long,
  val page: UserPage
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // With debounce on, taps are blocked until the delayed post below restores clickability.
    if (debounce) view.setClickable(false)
    val dispatcher = Dispatchers.Main
    val scope = CoroutineScope(dispatcher)
    scope.launch {
      page.likeClick()
    }
    if (debounce) view.postDelayed({
      view.setClickable(true)
    }, debounceDelay)
  }
}
