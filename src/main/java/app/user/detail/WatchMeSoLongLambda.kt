/*
 * Must run in a coroutine because it suspends twice. After 2 seconds it resets the free-call
 * animation. It then loads the user's avatar, circle-cropped, into watchMeSoLongView and fades
 * that view in. After 5 more seconds it resets the watch-me animation.
 */
package app.user.detail

import android.view.View
import android.widget.ImageView
import app.R
import app.chat.message.fadeIn
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlinx.coroutines.delay

class WatchMeSoLongLambda(private val page: UserPage) {
  suspend operator fun invoke() {

    delay(2000)
    page.resetFreeCallAnimation()
    val v = page.findChildView<View>(R.id.watchMeSoLongView)
    val iv = v?.findViewById<ImageView?>(R.id.image)
    // Loading is skipped if either the view or its image is missing.
    iv?.let {
      Glide.with(page)
          .load(page.userInfo.avatarUrl)
          .transform(CenterCrop(), CircleCrop())
          .into(it)
    }
    page.findChildView<View>(R.id.watchMeSoLongView)?.fadeIn()
    delay(5000)
    page.resetWatchMeAnimation()
  }
}
