/*
 * Waits 200 ms and then, only when clickWechat is true, taps the dialog's wechatLogin
 * MaterialButton to reuse its own click handler. If the dialog view or the button is missing,
 * nothing happens.
 */
package app.login

import app.core.ViewIds
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RegisterWxClickAction(
    private val page: VisibilityResultAction,
    private val clickWechat: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        delay(200)
        if (!clickWechat) return

        val wechatLoginButton: MaterialButton? = page.dialog.view?.findViewById<MaterialButton>(ViewIds.wechatLogin)
        wechatLoginButton?.performClick()
    }
}
