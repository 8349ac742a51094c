package app.session.location

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.R
import app.im.callback.requestWithCallback
import app.im.domain.entity.Chat
import app.router.Router
import app.route.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class ExWeChatDialog : BaseDialogFragment() {
    val chatSession: Chat by lazy {
        // Throws when the session argument is missing, so every instance must be built with
        // ARG_SESSION.
        requireArguments().getParcelable<Chat>(ARG_SESSION)!!
    }

    val isConfirm: Boolean by lazy {
        requireArguments().getBoolean(ARG_CONFIRM)
    }

    val messageId: Long? by lazy {
        // Bundle.getLong returns 0 for an absent key, so this is null only when the dialog has no
        // arguments at all.
        arguments?.getLong(ARG_MESSAGE_ID)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ex_wechat
    }

    override fun getTheme(): Int {
        return R.style.BaseDialog
    }

    override fun onViewCreated(view: View, tag: Bundle?) {
        super.onViewCreated(view, tag)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        view.findViewById<ImageView>(R.id.close)?.let {
            it.setOnClickListener(CloseClickListener(it, true, it, 500L, this))
        }
        val avatar = chatSession.user.avatar
        val imageView = view.findViewById<ImageView>(R.id.avatar)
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
         * request branch on submit.
         */
        suspend fun Chat.requestExWeChat(router: Router): Boolean {
            return requestWithCallback(router, tag = "exWeChat") {
                block { callback, _ ->
                    ExWeChatDialog().withArguments(
                        ARG_SESSION to this@requestExWeChat,
                    ).show(this, router = callback)
                }
            }
        }
    }
}
