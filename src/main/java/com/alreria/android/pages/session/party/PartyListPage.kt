/*
 * Shows parties from a shared MatchViewModel in a two-column grid with pull-to-refresh. Once the
 * view is created, the page observes viewModel.partyList, pushes each emitted list into the
 * PartyController, and then starts a load. A pull refresh reloads the parties, ends the refresh
 * animation and shows or hides the empty view. The controller builds one item per party and sends
 * taps back through onItemClick to handleItemClick, which runs partyItemClickSuspend in a
 * coroutine.
 */
package com.alreria.android.pages.session.party

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.list.partyItemClickSuspend
import app.party.model.PartyItem
import app.drawable.BaseListFragment
import com.airbnb.epoxy.TypedEpoxyController
import app.util.DensityUtils
import com.google.android.material.appbar.MaterialToolbar
import com.alreria.android.R
import app.widget.GridSpacingDecoration
import app.util.createClassicsHeader
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class PartyListPage : BaseListFragment<PartyListPage.PartyController>() {
    /**
     * activityViewModels gives one instance scoped to the host activity, so partyList also
     * reflects loads started by other fragments of that activity.
     */
    private val viewModel: MatchViewModel by activityViewModels()
    /**
     * Missing arguments or a missing key both yield false, so the toolbar shows by default.
     */
    private val hideToolbar: Boolean by lazy { arguments?.getBoolean("hideToolBar") ?: false }

    override val layoutId: Int = R.layout.page_contacts

    /**
     * Two columns with 4dp spacing, matching the span count of 2 in createLayoutManager.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        GridSpacingDecoration(2, 0f, 0, true, DensityUtils.dpToPx(4f), 2)

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)

    override fun onDestroyView() {
        // The callback captures this fragment through handleItemClick, so it is dropped once the
        // view is gone.
        controller.onItemClick = null
        super.onDestroyView()
    }

    override fun createRefreshFooter(): RefreshFooter {
        return ClassicsFooter(requireContext())
    }

    override fun createRefreshHeader(): RefreshHeader {
        return createClassicsHeader(requireContext())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        launch {
            viewModel.loadParties("PartyListVM")
            refreshLayout.finishRefresh()
            // A null list counts as not empty, so null ?: false gives false and hideEmptyView runs
            // until a real list arrives.
            updateEmptyState(viewModel.partyList.value?.isEmpty() ?: false)
        }
    }

    override fun createController(context: Context): PartyController {
        val controller = PartyController()
        controller.onItemClick = { p ->
            handleItemClick(p)
        }
        return controller
    }

    private fun handleItemClick(item: PartyItem) {
        launch { partyItemClickSuspend(this@PartyListPage, item) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hideToolbar) {
            requireView().findViewById<MaterialToolbar>(R.id.toolBar)?.visibility = View.GONE
        } else {
            requireView().findViewById<MaterialToolbar>(R.id.toolBar)?.visibility = View.VISIBLE
        }

        requireView().findViewById<MaterialToolbar>(R.id.toolBar)?.setNavigationOnClickListener {
            navigateBack()
        }

        refreshable {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableNestedScroll(false)
        }

        recyclerView?.apply {
            setPadding(
                DensityUtils.dpToPx(16f),
                DensityUtils.dpToPx(16f),
                DensityUtils.dpToPx(16f),
                0
            )
        }

        // A null emission becomes an empty list, which builds no items.
        viewModel.partyList.observe(viewLifecycleOwner) { list ->
            controller.setData(list ?: emptyList())
        }

        // Initial load; unlike onRefresh, this path does not update the empty view.
        launch {
            viewModel.loadParties("PartyListVM")
        }
    }

    class PartyController :
        TypedEpoxyController<List<PartyItem>?>() {

        var onItemClick: ((PartyItem) -> Unit)? = null
        override fun buildModels(data: List<PartyItem>?) {
            data?.forEachIndexed { index, c ->
                partyItem {
                    title(c.name)
                    avatar(c.avatar)
                    // Epoxy matches models across rebuilds by this id, so each partyId should be
                    // unique within a list.
                    id(c.partyId)
                    count("${c.memberCount}")
                    // True when the party is full, e.g. memberCount 8 with maxMembers 8 gives
                    // true, while 7 gives false.
                    isOnline(c.memberCount >= c.maxMembers)
                    desc(c.desc ?: "")
                    subtitle(c.subtitle)
                    this.onClick { onItemClick?.invoke(c) }
                }
            }
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) showEmptyView() else hideEmptyView()
    }

    companion object
}
