package app.ui.home

import app.profile.edit.TitanProfileResp
import com.alreria.android.pages.home.MainActivity

/**
 * Set as the account's profile listener by MainActivity: each profile the server returns for the
 * signed-in user fills the activity's profile view model.
 */
class HomeProfileListener(private val activity: MainActivity) : (TitanProfileResp) -> Unit {

    override fun invoke(profile: TitanProfileResp) {
        activity.messageViewModel.applyRefreshData(profile)
    }
}
