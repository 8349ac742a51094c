/*
 * Shows a paged list of friends in a pull-to-refresh fragment. It keeps the list in sync with the
 * fragment-scoped FriendViewModel and the activity-scoped LedViewModel. Pull gestures call refresh
 * or loadMore on the view model. Each emission of items combined with durationSeconds is pushed
 * into FriendListController, and the empty view is toggled to match. Row callbacks are wired when
 * the controller is built and cleared again in onDestroyView.
 */
package app.me.relationship

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import sdk.kit.im.host.vm.chat.ChatViewModel
import app.chat.ui.ChatActionCallback
import app.core.ViewIds
import app.drawable.BaseListFragment
import app.ui.home.LedViewModel
import app.match.VoicePlayer
import app.util.combineWith
import app.util.createClassicsHeader
import app.util.launchWithDefaults
import com.alreria.android.pages.me.relationship.FriendListController
import com.alreria.android.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import kotlinx.coroutines.delay

class FriendListPage : BaseListFragment<FriendListController>(), ChatActionCallback {

    override val layoutId = R.layout.fragment_loading_view

    /**
     * Scoped to this fragment, so the list state is not shared with other pages, unlike the two
     * activity-scoped view models below.
     */
    val listViewModel: FriendViewModel by viewModels()
    private val relationViewModel: LedViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()

    override fun createRefreshFooter() = ClassicsFooter(requireContext())


    override fun createRefreshHeader() = createClassicsHeader(requireContext())

    override fun createController(context: Context) = with(FriendListController()) {

        // Chat taps go through ConfigureLambda with this page and the controller's context, while
        // the other row actions use the shared list helpers.
        setOnChatClick { item ->

            ConfigureLambda(this@FriendListPage, context).invoke(item)
        }

        setOnItemClick { item ->

            openUserFromList(item)
        }

        // After a say-hi completes, the list is reloaded so the row reflects the new state.
        setOnSayHiClick { item ->

            sayHiFromList(item) { listViewModel.refresh() }
        }

        setOnVoiceClick { item ->

            playVoiceFromList(item)
        }


        this
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        listViewModel.loadMore()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        listViewModel.refresh()
    }

    override fun onAction() {

        // Runs in lifecycleScope, so the delayed refresh is cancelled if the fragment is destroyed
        // within the 200 ms wait.
        lifecycleScope.launch {

            delay(200)

            listViewModel.refresh()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.noDataMessageTextView)?.text =
                getString(R.string.me_match_not_like_tips)

        refreshable {

            setEnableLoadMore(true)
            setEnableRefresh(true)
        }

        // Pairs the current list with the current duration so setData always receives both values
        // together.
        listViewModel.items.combineWith(relationViewModel.durationSeconds) { list, duration ->


            list to duration

        }.observe(viewLifecycleOwner, Observer {

            val (list, duration) = it

            controller.setData(list, true, duration)

            // A null list counts as empty, the same as an empty one.
            updateEmptyView(list.isNullOrEmpty())
        })

        listViewModel.errorState.observe(viewLifecycleOwner) {


            // Null error values are ignored. Any non-null error hides the empty view instead of
            // showing it.
            if (it != null) updateEmptyView(false)

        }
    }

    override fun onDestroyView() {

        // The callbacks are lambdas that capture this fragment. Clearing them before
        // super.onDestroyView stops the controller from keeping the fragment alive after its view
        // is gone.
        with(controller) {

            onSayHiClick = null
            onChatClick = null
            onItemClick = null
            onDimItemClick = null
            onVoiceClick = null
        }

        super.onDestroyView()
    }

    private fun updateEmptyView(isEmpty: Boolean) {

        // Every data or error update first passes ListStateRestart to refreshable, and only then
        // changes the visibility of the empty view.
        refreshable(ListStateRestart)

        if (isEmpty) {
            showEmptyView()

        } else {
            hideEmptyView()
        }
    }

    override fun showEmptyView() {
        // Uses the nullable view, so a call made after the view is destroyed does nothing.
        view?.findViewById<LinearLayout>(ViewIds.emptyView)?.isVisible = true
    }

    override fun hideEmptyView() {
        view?.findViewById<LinearLayout>(ViewIds.emptyView)?.isVisible = false
    }

    /**
     * Returning null means the list is drawn with no item decoration.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun W0() {
        // Stops the shared VoicePlayer before the base W0 runs.
        VoicePlayer.INSTANCE.stop()
        super.W0()
    }

}
