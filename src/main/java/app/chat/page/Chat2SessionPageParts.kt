package app.chat.page

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ComponentLocator.AppComponents
import app.acl.GiftSpec
import app.chat.repo.ChatRepoImpl
import app.chat.session2.GiftCountLabel
import app.chat.session2.GiftIconLoader
import app.chat.session2.showQuickReplyPanel
import app.core.ViewIds
import com.alreria.android.widget.DoubleHitView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The parts of the "session2" page (Chat2SessionPage) that its page code calls by name.

/** Runs block with the page's context while the page lives; nothing runs once it is detached. */
fun Fragment.launchInPage(block: suspend Context.() -> Unit): Job = lifecycleScope.launch {
    val context = context ?: return@launch
    block(context)
}

/** Runs a tapped more-menu action (ScrollToPositionLambda) in a coroutine of the page. */
fun Chat2SessionPage.launchCoroutine(action: MoreActionMenuCoroutine): Job = launchInPage { action() }

/** A view of the page by id, as the type the caller asks for; the view must be in the layout. */
@Suppress("UNCHECKED_CAST")
fun <T : View> Chat2SessionPage.findViewCached(id: Int): T = findViewCached(id) as T

/** Closes the soft keyboard and any open panel of the input bar. */
fun Chat2SessionPage.hidePanel() {
    panelSwitchHelper?.resetState()
}

/** After an unlock: the input bar shows again (visible), or the panels close. */
fun Chat2SessionPage.refreshInputPanel(visible: Boolean) {
    if (visible) showInputBar() else hidePanel()
}

/** Draws the eye to the send button when a panel opens. */
fun Chat2SessionPage.animateSendButton() {
    val send = sendMessageView ?: return
    if (send.visibility == View.VISIBLE) {
        YoYo.with(Techniques.Pulse).duration(300L).playOn(send)
    }
}

/** Takes the chat as the chat store has it now (else as the page was opened with) and shows it. */
fun Chat2SessionPage.reloadSession() {
    val latest = (AppComponents.chatRepo() as ChatRepoImpl).getChatLiveData(getSessionFromArgs().chatId).value
    refreshSession(latest ?: getSessionFromArgs())
}

/**
 * The wxFab and exWeChat taps: sends the peer the WeChat guide (an invitation to exchange WeChat
 * ids); the fab fades once it is sent.
 */
fun Chat2SessionPage.wxGuidRequest() {
    val anchor = findViewCached(ViewIds.wxFab) ?: view ?: return
    WeChatFabClickListener(anchor, false, anchor, 0L, this).onClick(anchor)
}

/** Opens the quick-reply panel for the peer's sex; the reply picked there is sent as text. */
fun Chat2SessionPage.quickReply() {
    val args = mapOf("reply_user_sex" to requireSession().user.sex.code)
    showQuickReplyPanel(getRouterHost(), "quickReply", args) { tip ->
        if (!tip.isNullOrEmpty()) onSendText(tip)
    }
}

/** The double-hit button shows the gift being counted: its icon and the count ("x3"). */
@Suppress("UNCHECKED_CAST")
fun Chat2SessionPage.showGiftHitCount(gift: GiftSpec, count: Int) {
    val fab = findViewCached(ViewIds.doubleHitFab) as? DoubleHitView ?: return
    fab.setUpTopIcon(GiftIconLoader(gift, count) as (ImageView) -> Unit)
    fab.setUpDoubleHitCountTimes(GiftCountLabel(gift, count) as (TextView) -> Unit)
}
