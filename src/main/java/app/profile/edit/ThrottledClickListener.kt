/*
 * Click listener that, when debounce is set, turns off clicks on target and later turns them back
 * on. Each click launches a main-thread coroutine that shows a feature prompt for the page's
 * navigator, with navigation to newFeed as the prompt's action.
 */
package app.profile.edit

import android.view.View
import android.widget.Button
import app.chat.message.navigate
import app.util.showFeaturePrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThrottledClickListener(
    val target: View,
    val debounce: Boolean,
    val anchor: View,
    val delayMillis: Long,
    val page: ProfileFragment
) : View.OnClickListener {

  override fun onClick(view: View) {
    if (debounce) {
      target.isClickable = false
    }
    CoroutineScope(Dispatchers.Main).launch {
      anchor as Button
      val router = ProfileFragment.getNavigatorOf(page)
      showFeaturePrompt(page.requireActivity(), 24, router) {
        navigate(router, "newFeed")
      }
    }
    // The re-enable is scheduled right after launch returns, not after the prompt finishes.
    if (debounce) {
      // Re-enable the view once the debounce delay has passed
      target.postDelayed({ target.isClickable = true }, delayMillis)
    }
  }
}
