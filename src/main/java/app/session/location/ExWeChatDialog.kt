/*
 * Dialog fragment that shows the chat partner's avatar cropped to a circle, with a close button
 * and a submit button handled by CloseClickListener and SubmitClickListener. The chat, the confirm
 * flag and an optional message id come from the fragment arguments and are read lazily on first
 * access. requestExWeChat opens it through the router and turns the returned result into a
 * Boolean.
 */
package app.session.location

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.R
import app.im.domain.entity.Chat
import app.router.Router
import app.route.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.button.MaterialButton

class ExWeChatDialog : BaseDialogFragment() {
    /**
     * Throws a NullPointerException on first access if the session argument is absent.
     */
    val chatSession: Chat by lazy {
        requireArguments().getParcelable<Chat>(ARG_SESSION)!!
    }

    val isConfirm: Boolean by lazy {
        requireArguments().getBoolean(ARG_CONFIRM)
    }

    /**
     * This is null only when there are no arguments at all, because Bundle.getLong returns 0L for
     * a missing key.
     */
    val messageId: Long? by lazy {
        arguments?.getLong(ARG_MESSAGE_ID)
    }

    override val layoutId: Int
        get() = R.layout.dialog_ex_wechat

    override val themeResId: Int
        get() = R.style.AppDialogTheme

    override fun e1(view: View, tag: Bundle?) {
        super.e1(view, tag)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        view.findViewById<ImageView>(R.id.close)?.let {
            // Both buttons ignore repeat taps for 500 ms after each click.
            it.setOnClickListener(CloseClickListener(it, true, it, 500L, this))
        }
        val avatar = chatSession.user.avatarUrl
        val imageView = view.findViewById<ImageView>(R.id.avatar)!!
        Glide.with(this)
            .load(avatar)
            .asUserIcon()
            .into(imageView)

        view.findViewById<MaterialButton>(R.id.submit)?.let {
            it.setOnClickListener(SubmitClickListener(it, true, it, 500L, this))
        }
    }

    companion object {
        private const val ARG_SESSION = "chat"
        private const val ARG_CONFIRM = "isConfirm"
        private const val ARG_MESSAGE_ID = "messageId"

        /**
         * Sets only the session argument, so the dialog opens with isConfirm false and takes the
         * request branch on submit; true once the request was sent, false when closed without.
         */
        suspend fun requestExWeChat(router: Router, chat: Chat): Boolean {
            return router.awaitResult<Any?>("exWeChat", "exWeChat") { it[ARG_SESSION] = chat } == true
        }
    }
}

/** A user's icon: cropped to a circle. */
private fun <T> RequestBuilder<T>.asUserIcon(): RequestBuilder<T> = circleCrop()
