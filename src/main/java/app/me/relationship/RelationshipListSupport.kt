package app.me.relationship

import androidx.fragment.app.Fragment
import app.ComponentLocator
import app.chat.message.navigate
import app.home.coroutine.LocationSource
import app.location.easy.DialogHelper
import app.match.VoicePlayer
import app.model.UserInfo
import app.pay.PaymentManager
import app.router.Router
import app.router.RouterHolder
import app.util.launchWithDefaults
import app.util.openChatRoute
import app.util.showError
import app.util.showFeaturePrompt
import com.alreria.android.R
import com.scwang.smartrefresh.layout.api.RefreshLayout

// Shared by the relationship lists (friends, who likes me, liked): opening the chat with a user
// of the list.

/** Starts (or finds) the chat with userId (sns/start_chat through the chat repo) and opens it. */
suspend fun openChatWith(router: Router, userId: Long) {
    val result = ComponentLocator.chatRepo().startChat(userId)
    result.onSuccess { openChatRoute(router, it, false) }
    result.onFailure { it.showError() }
}

/** Opens the chat with user once the feature check (code 33, entering a session) lets it through. */
fun Fragment.openChatFromList(user: UserInfo) {
    launchWithDefaults {
        val router = RouterHolder.getInstance()
        showFeaturePrompt(requireActivity(), 33, router) { openChatWith(router, user.userId) }
    }
}

/** Opens user's page once the feature check (code 39, user detail) lets it through. */
fun Fragment.openUserFromList(user: UserInfo) {
    launchWithDefaults {
        val router = RouterHolder.getInstance()
        showFeaturePrompt(requireActivity(), 39, router) { navigate(router, "user", mapOf("userInfo" to user)) }
    }
}

/**
 * Greets user after taking the location (the location permission is asked for first);
 * onSent runs once the greeting went out.
 */
fun Fragment.sayHiFromList(user: UserInfo, onSent: () -> Unit) {
    val context = context ?: return
    DialogHelper.show(context, getString(R.string.permission_location_match)) { location ->
        launchWithDefaults {
            val result = PaymentManager.sendLocation(
                context, RouterHolder.getInstance(), user.userId, LocationSource.RECOMMEND,
                location?.latitude?.toString(), location?.longitude?.toString()
            )
            result.onFailure { it.showError() }
            result.onSuccess { onSent() }
        }
    }
}

/** Plays user's voice slogan; users without one are ignored. */
fun Fragment.playVoiceFromList(user: UserInfo) {
    val url = user.voiceSloganUrl ?: return
    VoicePlayer.INSTANCE.play(requireContext(), url, user.userId)
}

/** Stops the refresh and load-more indicators of a relationship list. */
val ListStateRestart: RefreshLayout.() -> Unit = {
    finishRefresh()
    finishLoadMore()
}
