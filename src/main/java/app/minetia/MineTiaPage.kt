package app.minetia

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.login.LoginManager
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.router.Router
import app.util.SpanDateUtils
import app.util.showError
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import minetia.ChargeVipAction
import minetia.MineTiaHost
import minetia.MineTiaViewModel
import minetia.SendUserInfoAction
import minetia.VisitRecord
import java.util.Date

/**
 * "mineTia": who viewed my profile (sns/titan/visitor_list, 50 a page, more when the list is
 * scrolled to its end). A VIP opens a visitor's page; anyone else is offered VIP first
 * (ChargeVipAction), after which the list loads again.
 */
class MineTiaPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_mine_tia

    private val viewModel by viewModels<MineTiaViewModel>()
    val userViewModel by activityViewModels<UserViewModel>()
    private val controller = VisitorsController()

    fun routerOf(): Router = routerHost

    fun viewModelOf(): MineTiaViewModel = viewModel

    fun visitorsController(): VisitorsController = controller

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        findCachedViewById<RecyclerView>(ViewIds.recyclerView)?.let { list ->
            val manager = LinearLayoutManager(view.context)
            list.layoutManager = manager
            list.adapter = controller
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The last row in sight asks for the next page once.
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= controller.itemCount - 1 && !controller.loadingMore) {
                        controller.loadingMore = true
                        viewModel.loadMore()
                    }
                }
            })
        }
        findCachedViewById<View>(ViewIds.vipContainer)?.setOnClickListener { chargeVip(null) }
        viewModel.records.observe(viewLifecycleOwner) { records ->
            controller.submit(records.orEmpty())
            findCachedViewById<View>(ViewIds.emptyView)?.visibility = if (records.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            controller.loadingMore = false
            error?.showError()
        }
        userViewModel.userProfile.observe(viewLifecycleOwner) { showVipBar() }
        showVipBar()
        controller.reload()
    }

    private fun showVipBar() {
        findCachedViewById<View>(ViewIds.vipContainer)?.visibility = if (LoginManager.instance.isVip()) View.GONE else View.VISIBLE
    }

    private fun chargeVip(visitorId: Long?) {
        val context = context ?: return
        viewLifecycleOwner.lifecycleScope.launch { ChargeVipAction(context, this@MineTiaPage, visitorId).run() }
    }

    private fun open(record: VisitRecord) {
        if (!LoginManager.instance.isVip()) {
            chargeVip(record.visitId)
            return
        }
        val context = context ?: return
        viewLifecycleOwner.lifecycleScope.launch { SendUserInfoAction(MineTiaHost(this@MineTiaPage, context), record.user).run() }
    }

    /** The visitor rows. */
    inner class VisitorsController : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var records: List<VisitRecord> = emptyList()
        var loadingMore = false

        /** Loads the list again from its first page. */
        fun reload() {
            viewModel.refresh()
        }

        fun submit(list: List<VisitRecord>) {
            // A page that added nothing lets the end of the list ask again only on a new scroll.
            loadingMore = false
            records = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = records.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            val row = holder.itemView as TextView
            val time = SpanDateUtils.dateTimeFormat.format(Date(record.visitTime * 1000L))
            row.text = row.context.getString(R.string.mine_tia_row, record.user.nickname ?: record.user.userId.toString(), time, record.count)
            row.setOnClickListener { open(record) }
        }
    }
}
