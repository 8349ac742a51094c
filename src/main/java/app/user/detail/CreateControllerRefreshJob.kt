package app.user.detail

import app.discover.feed.FeedItem

    class CreateControllerRefreshJob(private val controller: FeedRefreshHandler, private val state: FeedItem) {
        
        suspend operator fun invoke() {
            repeatOnLifeTimeScope(controller.viewModel.requireActivity(), 38) {
                // A null user name is passed on as an empty string.
                UserDetailPage.obtainPresenter(controller.viewModel).handleMoreActionWithDefaults(state.userInfo.name ?: "", state.userInfo.id)
            }
        }
    }
