package app.chat.wantchat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.chat.message.navigateWithResult
import app.model.UserInfo
import app.route.ui.BaseFragment
import app.router.Router
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * "wantChat": the latest VIP users who want to chat. The list reloads when the server's
 * count-down runs out; the button greets every listed user at once (sayHiToAll), a row opens the
 * user's page and marks the user greeted when that page answers "action_sayhi".
 */
class WantChatPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_want_chat

    private val viewModel by viewModels<WantChatViewModel>()

    /** Seconds until the list reloads; countDown counts it down to 0. */
    var countDownSeconds: Int = 0

    private var countDownJob: Job? = null

    /** The context of the view's coroutines; countDown stops once it is cancelled. */
    val coroutineContext: CoroutineContext
        get() = viewLifecycleOwner.lifecycleScope.coroutineContext

    private val adapter = UserAdapter()

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.wantChatToolbar)?.setNavigationOnClickListener { navigateBack() }
        val list = view.findViewById<RecyclerView>(R.id.wantChatList)!!
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        val sayHiAll = view.findViewById<View>(R.id.sayHiAllBtn)!!
        sayHiAll.setOnClickListener {
            // In the page's scope: the view goes while the greeting page is on top, the answer still comes.
            lifecycleScope.launch { sayHiToAll(this@WantChatPage) }
        }
        viewModel.users.observe(viewLifecycleOwner) { adapter.submit(it ?: emptyList()) }
        viewModel.sayHiEnabled.observe(viewLifecycleOwner) { sayHiAll.isEnabled = it == true }
        viewModel.count.observe(viewLifecycleOwner) { seconds ->
            // A new count from the server restarts the count-down; 0 leaves the list as it is.
            countDownJob?.cancel()
            countDownSeconds = seconds ?: 0
            if (countDownSeconds > 0) {
                countDownJob = viewLifecycleOwner.lifecycleScope.launch { countDown(this@WantChatPage) }
            }
        }
        viewModel.loadData()
    }

    private fun openUser(user: UserInfo) {
        navigateWithResult<Any?>(
            router, "user", mapOf("userInfo" to user, "source" to "city")
        ) { result ->
            if (result == "action_sayhi") viewModel.markSayHied(user.userId)
        }
    }

    private inner class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var users: List<UserInfo> = emptyList()

        fun submit(items: List<UserInfo>) {
            users = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun getItemCount(): Int = users.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            val row = holder.itemView as TextView
            val greeted = if (user.isSayHi) " · " + row.context.getString(R.string.want_chat_greeted) else ""
            row.text = "${user.nickname ?: user.userId} ${user.age}$greeted"
            row.setOnClickListener { openUser(user) }
        }
    }

    companion object {
        @JvmStatic
        fun getRouter(page: WantChatPage): Router = page.router

        @JvmStatic
        fun getViewModel(page: WantChatPage): WantChatViewModel = page.viewModel
    }
}
