package app.user.detail

import android.view.View
import app.chat.message.awaitGiftModal
import app.acl.GiftSpec
import app.model.UserInfoRich
import app.pay.sendGift
import app.result.Result
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
    val scope = CoroutineScope(Dispatchers.Main)
    val detachListener = object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {}
      override fun onViewDetachedFromWindow(v: View) {
        scope.cancel()
      }
    }
    view.addOnAttachStateChangeListener(detachListener)
    scope.launch {
      try {
        // 開啟禮物面板並等待選擇結果
        val giftSelection = page.router.awaitGiftModal("giftModal") {
          put("userInfo", userData.toUserInfo())
          put("panel_type", "UserDetail")
        }
        // A null selection (the modal closed without a choice) sends no gift.
        if (giftSelection != null) {
          page.sendGift(giftSelection.giftSpec, giftSelection.count)
        }
      } finally {
        view.removeOnAttachStateChangeListener(detachListener)
      }
    }
    if (debounce) view.postDelayed({
      view.setClickable(true)
    }, debounceDelay)
  }
}

/**
 * Sends count of gift (picked in the gift modal) to the page's user, outside any chat (chat id 0);
 * a sent gift plays its combo on the page, a failed one shows its error.
 */
suspend fun UserPage.sendGift(gift: GiftSpec, count: Int) {
  val context = context ?: return
  val result = router.sendGift(userInfo.userId, gift, count, 0L, null, null, context, null)
  if (result is Result.Failure) result.error.showError()
  if (result is Result.Success) onSendNewGift(gift, count)
}
