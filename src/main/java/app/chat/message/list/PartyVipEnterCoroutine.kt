/*
 * Loops until cancelled, polling the page's vipEnterQueue and showing one VIP entrance banner at a
 * time. Each pass checks for cancellation, then waits a second and retries if the queue is paused
 * or empty, or if the page has no banner view yet. Otherwise it fills the banner with the sender's
 * circle-cropped avatar and a yellow-highlighted nickname, slides it across for five seconds and
 * hides it. Only then does it remove the head message, so the message on screen stays queued until
 * its banner is done.
 */
package app.chat.message.list

import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.model.UserInfo
import com.bumptech.glide.Glide
import app.util.SpanDateUtils
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

/**
 * Runs until its coroutine is cancelled, showing queued VIP entrance banners one at a time.
 */
internal suspend fun PartyMsgListPage.PartyVipEnterCoroutine() {
    while (true) {
        coroutineContext.ensureActive()
        val message = if (vipEnterQueue.paused) null else vipEnterQueue.messages.firstOrNull()
        if (message == null) {
            delay(1000)
            continue
        }

        val root = this.rootView
        val vipView = root?.findViewById<View>(R.id.party_msg_vip_enter)
        if (vipView == null) {
            delay(1000)
            continue
        }
        // avatar
        val userInfo = UserInfo.fromUserInfo(message.user)
        val avatarUrl = userInfo.avatarUrl ?: ""
        var nickname = userInfo.getCommentOrNickname() ?: ""

        val avatarIv = vipView.findViewById<ImageView>(R.id.topAvatarImage)!!
        val messageTv = vipView.findViewById<TextView>(R.id.nicknameTextView)!!

        Glide.with(avatarIv).load(avatarUrl).circleCrop().into(avatarIv)

        // Caps the nickname at 10 characters plus "...", so a 14-character name keeps only its
        // first 10.
        if (nickname.length > 10) nickname = nickname.substring(0, 10) + "..."
        val text = vipView.context.getString(R.string.party_msg_vip_enter, nickname)
        val start = text.indexOf(nickname)
        val end = start + nickname.length
        messageTv.text = SpanDateUtils.buildColoredSpan(text, start, end, Color.parseColor("#FFF600"))

        // Slides from one parent width to the right to one to the left with no vertical move,
        // lasting as long as the delay below.
        val animation: Animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1F, Animation.RELATIVE_TO_PARENT, -1F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F)
        animation.duration = 5000
        animation.interpolator = LinearInterpolator()
        vipView.startAnimation(animation)

        vipView.visibility = View.VISIBLE
        delay(5000)
        vipView.visibility = View.GONE
        this.vipEnterQueue.messages.removeFirstOrNull()
    }
}
