package app.chat.page

import android.widget.Button
import app.acl.AppGlobals
import app.chat.message.fadeIn
import app.result.Result
import app.core.ViewIds
import app.im.sender.AppServiceLocator
import app.login.LoginManager
import kotlinx.coroutines.delay

/**
 * After 2 s, fades in wxFab only if fetch succeeds with true, magaEnabled isn't true, the user
 * isn't blocked and getGender() returns 2.
 */
suspend fun checkWeChatFabStatus(sessionPage: Chat2SessionPage) {
    delay(2000)
    val contain = AppServiceLocator.userService
        .fetch(sessionPage.sessionId)
    if (contain is Result.Success && contain.data) {
        // A null extraInfo counts as not enabled.
        if (AppGlobals.extraInfo?.magaEnabled != true) {
            if (sessionPage.requireSession().user.isBlocked.not()) {
                if (LoginManager.getGender() == 2) {
                    (sessionPage.findViewCached(app.core.ViewIds.wxFab) as Button?)
                        ?.fadeIn(300)
                }
            }
        }
    }
}
