package com.alreria.android.widget.notice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.alreria.android.R
import com.bumptech.glide.Glide
import pb.Conversation

/**
 * The in-app banner of an incoming chat message at the top of MainActivity: the sender's avatar
 * and name and the message text. It slides in, stays [SHOW_MILLIS] and slides out; a tap opens the
 * chat of [message] (MainActivity's click listener).
 */
class NoticeUI(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val avatar: ImageView
    private val title: TextView
    private val content: TextView

    /** The message shown now; null once the banner is cleared. */
    var message: Conversation.ChatMessage? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_notice_ui, this, true)
        avatar = ViewCompat.requireViewById(this, R.id.avatar)
        title = ViewCompat.requireViewById(this, R.id.title)
        content = ViewCompat.requireViewById(this, R.id.content)
    }

    /**
     * Shows message in the banner: it slides in from the top, stays and slides out again. Without
     * a message the banner is cleared: it slides out if shown. Returns the running animation.
     */
    fun show(message: Conversation.ChatMessage? = null): NoticeAnimation {
        this.message = message
        val height = (if (height > 0) height else resources.displayMetrics.density * 80).toFloat()
        val animator = if (message == null) {
            if (visibility == VISIBLE) slide(translationY, -height) else AnimatorSet()
        } else {
            bind(message)
            visibility = VISIBLE
            AnimatorSet().apply {
                val hide = slide(0f, -height).apply { startDelay = SHOW_MILLIS }
                playSequentially(slide(-height, 0f), hide)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                translationY = 0f
                this@NoticeUI.message = null
            }
        })
        animator.start()
        return NoticeAnimation(this, animator)
    }

    private fun bind(message: Conversation.ChatMessage) {
        val user = message.user
        title.text = user.nickname
        val text = message.content.text.text
        content.text = if (text.isNullOrEmpty()) context.getString(R.string.notice_new_message) else text
        if (user.avatarUrl.isNullOrEmpty()) {
            avatar.setImageDrawable(null)
        } else {
            Glide.with(avatar).load(user.avatarUrl).circleCrop().into(avatar)
        }
    }

    private fun slide(from: Float, to: Float): Animator =
        ObjectAnimator.ofFloat(this, TRANSLATION_Y, from, to).setDuration(SLIDE_MILLIS)

    companion object {
        const val SHOW_MILLIS = 3000L
        const val SLIDE_MILLIS = 250L
    }
}
