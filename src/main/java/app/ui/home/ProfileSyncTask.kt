package app.ui.home

import app.login.LoginManager
import kotlinx.coroutines.CoroutineScope

/**
 * Run on a ProfileInfoUpdate push: reloads the signed-in user's profile from the server; the
 * account's profile listener hands it to the activity's models.
 */
class ProfileSyncTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoginManager.getLoginInfo()
    }
}
