package app.match.video

import app.util.showToast
import com.alreria.android.R
import kotlinx.coroutines.CoroutineScope
import match.bgmatch.BgMatchHolder

/**
 * Runs when the background match used up its attempts without a match: the match is stopped, the
 * user told, and the waiting page closed.
 */
class MatchUpToLimitJob(private val page: VideoMatchPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BgMatchHolder.stopMatch()
        page.context.showToast(R.string.video_match_no_result)
        page.navigateBack()
    }
}
