package app.user.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 底部按鈕點擊監聽器
 *
 * @property view 用於防抖動控制的 View
 * @property debounce 是否啟用防抖動
 * @property actionView 按鈕 View
 * @property debounceDelay 防抖動延遲時間（毫秒）
 * @property page 所屬的 UserPage
 */
class BottomButtonClickListener(
  val view: View,
  val debounce: Boolean,
  val actionView: View,
  val debounceDelay: Long,
  val page: UserPage
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Debounce disables view, not the clicked v, and re-enables it after debounceDelay ms even if
    // the call is still running.
    if (debounce) view.setClickable(false)
    val dispatcher = Dispatchers.Main
    val scope = CoroutineScope(dispatcher)
    scope.launch {
      // The id is read when the coroutine runs on Main, after onClick returns.
      val userId = page.userInfo.userId
      page.onCallClick(userId, true, false)
    }
    if (debounce) view.postDelayed({
      view.setClickable(true)
    }, debounceDelay)
  }
}
