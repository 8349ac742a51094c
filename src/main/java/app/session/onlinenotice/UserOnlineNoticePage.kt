package app.session.onlinenotice

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.router.Router
import com.alreria.android.R
import com.alreria.android.pages.session.onlineNotice.UserOnlineNoticeListController
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Route "userOnlineNotice": the reminders of users coming online, newest first, with pull to
 * refresh and load more. A tapped keyword of a reminder opens its link (a page path or a web
 * address).
 */
class UserOnlineNoticePage : BaseListFragment<UserOnlineNoticeListController>() {
    override val layoutId: Int
        get() = R.layout.page_notice_list

    val viewModel by viewModels<OnlineNoticeViewModel>()

    /** Opens the links tapped in the list (OnlineNoticePageSendCoroutine's send). */
    class ClickOnContactHelper(val fragment: UserOnlineNoticePage)

    /** The router the tapped links open with. */
    fun getBaseViewModel(): Router = router

    override fun K0(savedInstanceState: Bundle?) {
        super.K0(savedInstanceState)
        viewModel.loadFirstPage()
    }

    override fun createController(context: Context): UserOnlineNoticeListController =
        UserOnlineNoticeListController().apply {
            setOnSpanClicked { link ->
                launchTask { ClickOnContactHelper(this@UserOnlineNoticePage).send(link) }
            }
        }

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.let { toolbar ->
            toolbar.setTitle(R.string.online_notice_title)
            toolbar.setNavigationOnClickListener { navigateBack() }
        }
        viewModel.notices.observe(viewLifecycleOwner) { list ->
            controller.setData(list)
            showEmptyState(list.isNullOrEmpty())
        }
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            // A failure keeps the reminders already shown.
            if (error != null) showEmptyState(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadFirstPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadMore()
    }

    /** Every answer ends the refresh and the load more, then the empty view follows the list. */
    private fun showEmptyState(empty: Boolean) {
        withRefreshLayout {
            finishRefresh()
            finishLoadMore()
        }
        if (empty) showEmptyView() else hideEmptyView()
    }
}
