package app.ui.home

import app.common.postMain
import app.ui.account.AccountManager
import app.ui.live.room.RoomManager
import com.alreria.android.pages.home.MainActivity
import sdk.kit.im.features.account.AccountEvent

/**
 * MainActivity's account observer (AccountManager.observers()): after a login the profile view
 * model loads the user; after a logout the user guide and the party room are left; a session the
 * server no longer accepts starts the sign-in (AccountManager.loginHandler).
 */
class AccountObserver(private val activity: MainActivity) : (AccountEvent) -> Unit {

    override fun invoke(event: AccountEvent) {
        postMain {
            when (event) {
                is AccountEvent.LoggedIn -> activity.messageViewModel.refresh()
                AccountEvent.LoggedOut -> {
                    activity.dismissUserGuide()
                    RoomManager.leave()
                }
                AccountEvent.AuthInvalid -> AccountManager.loginHandler?.invoke()
                AccountEvent.ProfileChanged -> Unit
            }
        }
    }
}
