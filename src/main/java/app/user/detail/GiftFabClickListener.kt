package app.user.detail

import android.view.View
import app.chat.message.awaitGiftModal
import app.model.UserInfoRich
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GiftFabClickListener(
  val view: View,
  val debounce: Boolean,
  val actionView: View,
  val debounceDelay: Long,
  val page: UserPage,
  val userData: UserInfoRich
) : View.OnClickListener {
  override fun onClick(v: View?) {
    // With debounce on, the view is re-enabled after debounceDelay ms, not when the modal closes,
    // so a later tap can open another modal.
    if (debounce) view.setClickable(false)
    val dispatcher = Dispatchers.Main
    val scope = CoroutineScope(dispatcher)
    scope.launch {
      // 開啟禮物面板並等待選擇結果
      page.giftSelection = page.callRepository.awaitGiftModal("giftModal") {
        put("userInfo", userData.userInfo)
        put("panel_type", "UserDetail")
      }
      // The result stays stored on page.giftSelection; a null selection sends no gift.
      val selection = page.giftSelection
      if (selection != null) {
        page.sendGift(selection.gift, selection.count)
      }
    }
    if (debounce) view.postDelayed({
      view.setClickable(true)
    }, debounceDelay)
  }
}
