package app.user.detail

import app.discover.feed.FeedItem
import app.util.withScope

class UserDetailControllerCoroutine(
    private val ctlr: ThumbupClickHandler,
    private val item: FeedItem,
    private val isOpenFromPraise: Boolean
) {
    suspend operator fun invoke() {
        // requireActivity throws if the fragment is not attached to an activity when this runs.
        withScope(ctlr.fragment.requireActivity(), 37) {
            UserDetailPage.obtainViewModel(ctlr.fragment)
                .thumbUp(item.id, isOpenFromPraise)
        }
    }
}
