package app.chat.wantchat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.location.easy.DialogHelper
import app.login.LoginManager
import app.match.VoicePlayer
import app.me.relationship.openChatWith
import app.route.ui.BaseFragment
import app.router.Router
import app.util.runOnActivity
import com.alreria.android.pages.session.chat.wantchat.WantChatController
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * "wantChat": the latest VIP users who want to chat. The list reloads when the server's
 * count-down runs out; the button greets every listed user at once (sayHiToAll). The list is the
 * page's one [controller]: a row opens the user's page (marked greeted when that page answers
 * "action_sayhi"), its say-hi greets the user with the location (SendLocationBlock), its chat
 * button opens the chat and its voice button plays the user's voice slogan.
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

    /** The list's controller; SendLocationBlock reports a greeting to it. */
    val controller = WantChatController(this).apply {
        setOnItemClick { user -> lifecycleScope.launch { createControllerUserInfo(this@WantChatPage, user, user) } }
        setOnSayHiClick { user -> sayHi(user.userId) }
        setOnChatClick { user ->
            lifecycleScope.launch { runOnActivity(activity, 33) { openChatWith(router, user.userId) } }
        }
        setOnVoiceClick { user -> user.voiceSloganUrl?.let { VoicePlayer.INSTANCE.play(requireContext(), it, user.userId) } }
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.wantChatToolbar)?.setNavigationOnClickListener { navigateBack() }
        val list = view.findViewById<RecyclerView>(R.id.wantChatList)!!
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = controller.adapter
        val sayHiAll = view.findViewById<View>(R.id.sayHiAllBtn)!!
        sayHiAll.setOnClickListener {
            // In the page's scope: the view goes while the greeting page is on top, the answer still comes.
            lifecycleScope.launch { sayHiToAll(this@WantChatPage) }
        }
        viewModel.users.observe(viewLifecycleOwner) {
            controller.setData(it ?: emptyList(), LoginManager.instance.getUid(), LoginManager.instance.isVip())
        }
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

    /** Greets the user with the location, asked for first; a sent greeting marks the user's row. */
    private fun sayHi(userId: Long) {
        val context = requireContext()
        DialogHelper.show(context, getString(R.string.permission_location_match)) { location ->
            lifecycleScope.launch { SendLocationBlock(ControllerHost(ControllerHost.Host(this@WantChatPage, context), ControllerHost.Target(userId)), location).send() }
        }
    }

    override fun onPause() {
        VoicePlayer.INSTANCE.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // The controller outlives the view: its adapter leaves the old list.
        view?.findViewById<RecyclerView>(R.id.wantChatList)?.adapter = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getRouter(page: WantChatPage): Router = page.router

        @JvmStatic
        fun getViewModel(page: WantChatPage): WantChatViewModel = page.viewModel
    }
}
