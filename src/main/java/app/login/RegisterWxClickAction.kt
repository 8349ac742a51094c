package app.login

import app.core.ViewIds
import com.google.android.material.button.MaterialButton
import app.util.delay

class RegisterWxClickAction(
    private val page: PreDrawAction,
    private val clickWechat: Boolean
) {
    suspend fun execute() {
        // The 200 ms wait runs even when clickWechat is false.
        delay(200)
        if (!clickWechat) return

        val wechatLoginButton: MaterialButton? = page.dialog.findViewById<MaterialButton>(ViewIds.wechatLogin)
        // Nothing happens if the dialog has no wechatLogin button.
        wechatLoginButton?.performClick()
    }
}
