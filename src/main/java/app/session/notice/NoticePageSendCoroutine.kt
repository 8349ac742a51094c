package app.session.notice

import app.util.tryNavToOr404
import com.alreria.android.pages.home.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun KeywordSearchAction.send(link: String) {
    val baseViewModelInner = NoticeListFragment.getBaseViewModel(fragment)
    val host = fragment.V()
    val atv = host as? MainActivity
    // atv is null when the hosting activity is not a MainActivity.
    tryNavToOr404(link, baseViewModelInner, atv)
}

/**
 * send as the coroutine block KeywordSearchAction launches for a tapped link; completion is the
 * decompiled form's slot and unused.
 */
class NoticePageSendCoroutine(
    private val action: KeywordSearchAction,
    private val link: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        suspend { action.send(link) }.startCoroutineUninterceptedOrReturn(continuation)
}
