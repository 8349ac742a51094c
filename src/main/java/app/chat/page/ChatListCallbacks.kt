package app.chat.page

import androidx.lifecycle.Observer
import app.im.domain.entity.Chat
import app.result.Result
import app.util.AppLayoutConfig
import app.util.LayoutConfig
import app.util.showError
import app.util.toastError
import pb.Default

/** The arguments of the "chatAction" sheet: the chat's name, and whether it offers pin (else unpin). */
fun ChatActionArgs(chat: Chat, pin: Boolean): Map<String, Any?> =
    mapOf("nickname" to runCatching { chat.user.nickname }.getOrNull(), "top" to pin)

/** Ends the pull-to-refresh of the list page; a failed reload is shown. */
class RefreshFinishedCallback(private val page: Chat2ListPage) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        if (result is Result.Failure) showError(result.error)
        page.setRefreshInitializer { it.finishRefresh(result is Result.Success) }
    }
}

/** Shows a failed delete; the list drops the chat itself when the delete succeeds. */
class ChatDeletedCallback(private val page: Chat2ListPage) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result is Result.Failure) result.error.toastError(page.context)
    }
}

/** Rebuilds the top menu row from the layout config. */
class PageInfoObserver(private val page: Chat2ListPage) : Observer<LayoutConfig> {
    override fun onChanged(value: LayoutConfig) {
        TopMenuBinder(page).invoke(value.topItems.menus)
    }
}

/** On each heartbeat the match FAB is set again from the header items of the layout config. */
class FabVisibilityObserver(private val page: Chat2ListPage) : Observer<Default.HeartBeatResponse> {
    override fun onChanged(value: Default.HeartBeatResponse) {
        if (page.view == null) return
        AppLayoutConfig.dispatchItems { FloatFabBinder(page).invoke(it) }
    }
}
