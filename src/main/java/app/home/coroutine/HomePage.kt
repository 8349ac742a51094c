package app.home.coroutine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.message.awaitRouteResult
import app.core.ViewIds
import app.route.ui.BaseRouteFragment
import app.router.NavStack
import app.router.routes
import com.alreria.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import sdk.kit.base.nav.host.NavHostActivity

/**
 * The "home" page: its tab sub-routes (local, discover, match, chat, me) are shown in homeContent
 * and switched by the bottom navigation; a path naming a tab ("/home@chat/...") selects it, and
 * "/home" alone opens the first tab. The bubble over the tabs is the WeChat-exchange hint.
 * Once first shown it runs the playground check (dashboard, newbie gift, clock-in and location pop-ups,
 * then the real-time pop-up queue); back on it asks "askExit" and, on exit, moves the task back.
 */
open class HomePage : BaseRouteFragment() {

    override val layoutId: Int
        get() = R.layout.page_home

    override fun getContainerId(): Int = ViewIds.homeContent

    /** The tabs of this page in the order of the bottom navigation: route name and title string. */
    open val tabs: List<Pair<String, Int>>
        get() = TABS

    /** Whether the playground check has run for this page. */
    private var playgroundChecked = false

    /** The tab shown now, by its route name. */
    var currentTab: String? = null
        private set

    override fun e1(view: View, bundle: Bundle?) {
        // The tab the path names is bound to this page; without one the first tab is opened.
        val tabRequested = routes.isNotEmpty()
        super.e1(view, bundle)
        val navigation = view.requireViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)
        tabs.forEachIndexed { index, (_, title) ->
            navigation.menu.add(0, index, index, title)
        }
        navigation.setOnItemSelectedListener { item ->
            openTab(tabs[item.itemId].first)
            true
        }
        currentTab?.let { selectItem(it) }
        if (!tabRequested && currentTab == null) {
            openTab(tabs[0].first)
        }
        // Once per page, not again when its view comes back from the back stack.
        if (!playgroundChecked) {
            playgroundChecked = true
            lifecycleScope.launch { PlaygroundCheckCoroutine(this@HomePage).run() }
        }
    }

    /** Back on home (the router dismisses its current page): asks to exit instead of leaving. */
    override fun dismiss() = askExit()

    /** Asks "askExit" ("askExitA" under deep_state); on exit the app's task goes to the background. */
    fun askExit() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (routerHost.awaitRouteResult<Boolean>("askExit") == true) {
                MoveTaskBackCoroutine(this@HomePage).run()
            }
        }
    }

    /** Shows tab (a route name of [tabs]) through this page's sub-router. */
    fun openTab(tab: String) {
        if (tab == currentTab) return
        subRouter.navigateTo(tab)
    }

    override fun updatePage(route: Fragment, stack: NavStack<*>) {
        super.updatePage(route, stack)
        currentTab = stack.path
        selectItem(stack.path)
    }

    private fun selectItem(tab: String) {
        val navigation = findCachedViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2) ?: return
        val index = tabs.indexOfFirst { it.first == tab }
        if (index >= 0 && navigation.selectedItemId != index) {
            navigation.menu.findItem(index)?.isChecked = true
        }
    }

    /** Shows or hides the WeChat-exchange bubble. */
    fun applyBubbleVisible(visible: Boolean) {
        findCachedViewById<TextView>(ViewIds.bubble)?.isVisible = visible
    }

    /** The activity hosting the app's router. */
    fun hostActivity(): NavHostActivity = requireActivity() as NavHostActivity

    companion object {
        /** The tabs of "home". */
        val TABS = listOf(
            "local" to R.string.home_tab_local,
            "discover" to R.string.home_tab_discover,
            "match" to R.string.home_tab_match,
            "chat" to R.string.home_tab_chat,
            "me" to R.string.home_tab_me,
        )
    }
}
