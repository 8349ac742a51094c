package app.minetia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.login.LoginManager
import app.model.UserInfo
import app.profile.edit.UserViewModel
import app.route.ui.BaseFragment
import app.router.Router
import app.util.showError
import com.alreria.android.R
import com.alreria.android.pages.session.chat.minetia.MineTiaController
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import minetia.ChargeVipAction
import minetia.LocationHost
import minetia.MineTiaHost
import minetia.MineTiaViewModel
import minetia.SendUserInfoAction
import minetia.UpdateLocationAction
import minetia.UpdateVisitorStateAction

/**
 * "mineTia": who viewed my profile (sns/titan/visitor_list, 50 a page, more when the list is
 * scrolled to its end), drawn by MineTiaController. A VIP opens a visitor's page; anyone else is
 * offered VIP first (ChargeVipAction), after which the list loads again. A row's buttons say hi
 * (UpdateLocationAction) and, once greeted, chat (UpdateVisitorStateAction).
 */
class MineTiaPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_mine_tia

    private val viewModel by viewModels<MineTiaViewModel>()
    val userViewModel by activityViewModels<UserViewModel>()
    /** Set while the next page is asked for: the end of the list asks once until it is answered. */
    private var loadingMore = false

    fun routerOf(): Router = routerHost

    fun viewModelOf(): MineTiaViewModel = viewModel

    /** What loads the visitor list (reload() starts it again from its first page). */
    fun visitorsController(): MineTiaViewModel = viewModel

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        val host = MineTiaHost(this, view.context)
        // One controller a view: its rows' callbacks go with the view they act on.
        val controller = MineTiaController()
        controller.setOnItemClick { open(it) }
        controller.setOnSayHiClick { user -> viewLifecycleOwner.lifecycleScope.launch { UpdateLocationAction(LocationHost(host, user), null).run() } }
        controller.setOnChatClick { user -> viewLifecycleOwner.lifecycleScope.launch { UpdateVisitorStateAction(host, user).run() } }
        findCachedViewById<RecyclerView>(ViewIds.recyclerView)?.let { list ->
            val manager = LinearLayoutManager(view.context)
            list.layoutManager = manager
            list.adapter = controller.adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The last row in sight asks for the next page once.
                    if (dy > 0 && manager.findLastVisibleItemPosition() >= controller.adapter.itemCount - 1 && !loadingMore) {
                        loadingMore = true
                        viewModel.loadMore()
                    }
                }
            })
        }
        findCachedViewById<View>(ViewIds.vipContainer)?.setOnClickListener { chargeVip(null) }
        viewModel.records.observe(viewLifecycleOwner) { records ->
            // A page that added nothing lets the end of the list ask again only on a new scroll.
            loadingMore = false
            controller.setData(records.orEmpty())
            findCachedViewById<View>(ViewIds.emptyView)?.visibility = if (records.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            loadingMore = false
            error?.showError()
        }
        userViewModel.userProfile.observe(viewLifecycleOwner) { showVipBar() }
        showVipBar()
        viewModel.reload()
    }

    private fun showVipBar() {
        findCachedViewById<View>(ViewIds.vipContainer)?.visibility = if (LoginManager.instance.isVip()) View.GONE else View.VISIBLE
    }

    private fun chargeVip(visitorId: Long?) {
        val context = context ?: return
        viewLifecycleOwner.lifecycleScope.launch { ChargeVipAction(context, this@MineTiaPage, visitorId).run() }
    }

    private fun open(user: UserInfo) {
        if (!LoginManager.instance.isVip()) {
            chargeVip(user.userId)
            return
        }
        val context = context ?: return
        viewLifecycleOwner.lifecycleScope.launch { SendUserInfoAction(MineTiaHost(this@MineTiaPage, context), user).run() }
    }
}
