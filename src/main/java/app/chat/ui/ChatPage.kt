/*
 * Hosts a two-tab chat screen in a view pager linked to a tab bar, and keeps the chat list told
 * whether it is visible. Tab selection, the page's shown and hidden callbacks, and router stack
 * changes all go through tellChatListPage. That method calls onShown only while this page is shown
 * and the first tab is current. onStackChanged maps the first stack entry's path to a tab and
 * forwards the remaining entries to the current child. When the page is shown, it also checks
 * after 200 ms whether notifications are off, and may prompt the user and open the settings
 * through NotificationSettingsRoutine.
 */
package app.chat.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPagerFixed
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.R
import app.chat.page.Chat2ListPage
import app.debug.DebugFlags
import app.login.LoginManager
import app.route.stack.StackListener
import app.route.ui.BaseFragment
import app.router.NavStack
import app.util.TitledFragmentPagerAdapter
import app.util.logTag

class ChatPage : BaseFragment(), StackListener.BackHandler, StackListener {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists; onStackChanged reaches it through a safe call.
     */
    private var pagerAdapter: ChatPagerAdapter? = null

    override val layoutId: Int
        get() = R.layout.chat_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = ChatPagerAdapter(requireContext(), childFragmentManager)
        view.findViewById<TabLayout>(R.id.chatTabs)!!.setupWithViewPager(view.findViewById<ViewPagerFixed>(R.id.chatContent))
        view.findViewById<ViewPagerFixed>(R.id.chatContent)!!.adapter = pagerAdapter
        view.findViewById<ViewPagerFixed>(R.id.chatContent)!!.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                // Only position 0 holds the chat list, so selecting it reports shown and selecting
                // any other tab reports hidden.
                override fun onPageSelected(position: Int) = tellChatListPage(position == 0)
                override fun onPageScrollStateChanged(state: Int) = Unit
            }
        )
        // The call record button opens its screen and then stays unclickable for 500 ms.
        view.findViewById<MaterialButton>(R.id.callRecordBtn)?.setOnClickListener(
            ThrottledClickListener(view.findViewById<View>(R.id.callRecordBtn)!!, true, view.findViewById<View>(R.id.callRecordBtn)!!, 500, this)
        )
    }

    override fun onDestroyView() {
        // Cleared so that the adapter, which holds the child fragment manager, is not kept past
        // the view.
        pagerAdapter = null
        super.onDestroyView()
    }

    // fragment lifecycle
    override fun onResume() {
        super.onResume()
        if (DebugFlags.debugEnabled) Log.d(logTag, "-> onResume")
    }

    // BackHandler: the page is hidden.
    override fun onHidden() {
        if (DebugFlags.debugEnabled) Log.d(logTag, "-> onHide")
        tellChatListPage(false)
    }

    // BackHandler: the page is shown.
    override fun onShown() {
        if (DebugFlags.debugEnabled) Log.d(logTag, "-> onShow")
        // The 200 ms wait runs in lifecycleScope, so the check is dropped if the fragment is
        // destroyed first. tellChatListPage below runs without waiting.
        lifecycleScope.launch {
            delay(200L)
            judgeAndAlertSysNoticePermission()
        }
        tellChatListPage(true)
    }

    // asks the user to enable system notifications when they are turned off
    private fun judgeAndAlertSysNoticePermission() {
        val context = requireContext()
        // Nothing is shown when notifications are already on or when LoginManager.skipNoticeAlert
        // is set.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (!LoginManager.skipNoticeAlert) {
                // The prompt answers true when the user chose to open the settings.
                routerHost.navigateWithResult<Any?>("openNotice") {
                    // Any other result, including null, leaves the settings closed.
                    if (it == true) {
                        lifecycleScope.launch {
                            NotificationSettingsRoutine(this@ChatPage).run()
                        }
                    }
                }
            }
        }
    }

    // sub page management
    override fun onStackChanged(stacks: List<NavStack<*>>) {
        // An empty list leaves the current tab and child untouched.
        if (stacks.isEmpty()) return
        val curStack = stacks.first()
        // Example: stacks [messages, X, Y] select tab 0 and pass [X, Y] to the child, while a
        // single entry passes an empty list.
        val trimmedStacks = stacks.subList(1, stacks.size)
        // Only the two tab paths are accepted; any other path throws instead of leaving the tab as
        // it is.
        requireView().findViewById<ViewPagerFixed>(R.id.chatContent)!!
            .setCurrentItem(
                when (curStack.path) {
                    "messages" -> 0
                    "relation" -> 1
                    else -> throw IllegalArgumentException("unknown path ${curStack.path} for chat page")
                }
            )
        // If the adapter's current fragment is missing or is not a StackListener, the trimmed list
        // is dropped.
        launchInLifecycle {
            val currentFragment = pagerAdapter?.currentFragment as? StackListener
            currentFragment?.onStackChanged(trimmedStacks)
        }
    }

    // tab event handling
    private fun tellChatListPage(shown: Boolean) {
        launchInLifecycle {
            // The child is looked up among the child fragments rather than through the adapter. If
            // none is a Chat2ListPage, the calls below do nothing.
            val chatListPage = childFragmentManager.fragments.firstOrNull { it is Chat2ListPage } as? StackListener.BackHandler
            if (shown) {
                // Being shown is not enough: with the friend tab current, the chat list is told it
                // is hidden, and a missing view also counts as not being on tab 0.
                if (view?.findViewById<ViewPagerFixed?>(R.id.chatContent)?.currentItem == 0) {
                    chatListPage?.onShown()
                } else {
                    chatListPage?.onHidden()
                }
            } else {
                chatListPage?.onHidden()
            }
        }
    }

    // views

    class ChatPagerAdapter(context: Context, fm: FragmentManager) : TitledFragmentPagerAdapter(context, fm, 0, 4) {

        /**
         * Title order must match l, so index 0 pairs with Chat2ListPage, which tellChatListPage
         * and onStackChanged treat as tab 0.
         */
        override fun getTitleResIds(): Array<Int> = arrayOf(R.string.chatTabMessage, R.string.chatTabFriend)

        /**
         * Each call builds a new fragment, and every position except 0 yields a ChatFriendPage.
         */
        override fun l(position: Int): Fragment =
            when(position) {
                0 -> Chat2ListPage()
                else -> ChatFriendPage()
            }
    }

    // click handling

    class ThrottledClickListener(
        private val targetView: View,
        private val disableWhileClicking: Boolean,
        private val clickedView: View,
        private val delayMillis: Long,
        private val page: ChatPage,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Same throttle as ChatListClickListener: the button is disabled, navigation to
            // callRecord is launched on the main thread, and clicks return after delayMillis.
            if (disableWhileClicking) targetView.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                val clicked = clickedView as MaterialButton
                page.routerHost.navigate("callRecord")
            }
            if (disableWhileClicking) targetView.postDelayed({ targetView.isClickable = true }, delayMillis)
        }
    }
}
