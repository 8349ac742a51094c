package app.match.video

import app.chat.message.runRequest
import app.core.ViewIds
import app.match.MatchApi
import com.alreria.android.widget.danmu.DanmuLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Started with the video match: fetches the lines the waiting screen scrolls
 * (sns/titan/match_video_broadcast) and sets them flying over the page.
 */
class MatchLaunchJob(private val page: VideoMatchPage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lines = runRequest { sid -> MatchApi.api().getMatchVideoBroadcast(sid) }.valueOrNull?.list
        val danmu = page.view?.findViewById<DanmuLayout>(ViewIds.danmuView) ?: return
        if (!lines.isNullOrEmpty()) {
            danmu.addDanmu(lines)
            danmu.startScroll()
        }
    }
}
