/*
 * Sends a thumb-up for the feed item through the view model of the handler's fragment, running
 * inside runOnActivity with that fragment's activity.
 */
package app.user.detail

import app.discover.feed.FeedItem
import app.util.runOnActivity

class UserDetailControllerCoroutine(
    private val ctlr: ThumbupClickHandler,
    private val item: FeedItem,
    private val isOpenFromPraise: Boolean
) {
    suspend operator fun invoke() {
        runOnActivity(ctlr.fragment.requireActivity(), 37) {
            UserDetailFragment.viewModelOf(ctlr.fragment)
                .thumbUp(item.id, isOpenFromPraise)
        }
    }
}
