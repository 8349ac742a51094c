/*
 * Invoking this runs the more-actions handler on the fragment's activity for the feed item's user,
 * passing the router host, nickname and user id.
 */
package app.user.detail

import app.discover.feed.FeedItem
import app.util.handleMoreAction
import app.util.runOnActivity

    class CreateControllerRefreshJob(private val controller: FeedRefreshHandler, private val state: FeedItem) {
        
        suspend operator fun invoke() {
            runOnActivity(controller.fragment.requireActivity(), 38) {
                // A null nickname is passed as an empty string.
                handleMoreAction(UserDetailFragment.routerHostOf(controller.fragment), state.userInfo.nickname ?: "", state.userInfo.userId)
            }
        }
    }
