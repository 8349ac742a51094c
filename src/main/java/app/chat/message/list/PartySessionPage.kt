package app.chat.message.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.R
import app.core.ViewIds
import app.party.model.PartyItem
import app.party.model.PartySessionViewModel
import app.result.Result
import app.route.ui.BaseFragment
import app.util.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pb.User
import sdk.kit.im.host.vm.party.PartyViewModel

/**
 * The party room of route "sessionParty" (arguments "party", "party_id", "targetMsgId", see
 * OpenPartyBlock): its name and buttons on top, the messages (PartyMsgListPage, a child of this
 * page) and the text input. Opening it takes the seat (PartySessionViewModel.loadSession); a room
 * that cannot be shown closes the page.
 */
class PartySessionPage : BaseFragment() {

    override val layoutId: Int = R.layout.page_party_session

    internal val viewModel: PartySessionViewModel by activityViewModels()

    /** Users named with @ in the text being typed (the "at" action of a member's menu adds them). */
    @JvmField
    val mentionedUsers: MutableList<User.UserInfo> = mutableListOf()

    /** The room the route opened. */
    fun getArgs(): PartyItem? = arguments?.getSerializable("party") as? PartyItem

    /** The id of the room the route opened. */
    fun getSessionId(): Long = getArgs()?.partyId ?: arguments?.getLong("party_id") ?: 0L

    /** The message the list scrolls to when the room opens, if the route named one. */
    val targetMsgId: Long?
        get() = arguments?.get("targetMsgId") as? Long

    fun getViewById(id: Int): View? = findCachedViewById(id)

    /** Runs block on the main thread while the page lives. */
    fun launchUi(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    /** Runs a say-hi (the coins it costs are charged inside) with this page's context. */
    fun sayHi(task: AvatarPressedCoroutine) {
        val context = requireContext()
        launch { task(context) }
    }

    /** Uploads the photo at path and sends it to the room; a failure is shown. */
    suspend fun sendPhoto(context: Context, path: String) {
        val result = viewModel.sendImage(context, path)
        if (result is Result.Failure) result.error.showError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.titleTextView)?.text = getArgs()?.name ?: ""
        view.findViewById<View>(ViewIds.back)?.setOnClickListener { navigateBack() }
        view.findViewById<View>(ViewIds.member)?.setOnClickListener {
            navigateTo("memberContainer", mapOf("partyId" to getSessionId()))
        }
        view.findViewById<View>(ViewIds.rank)?.setOnClickListener {
            navigateTo("rankListContainer", mapOf("partyId" to getSessionId()))
        }
        view.findViewById<View>(ViewIds.sendMessage)?.setOnClickListener { sendText() }
        view.findViewById<View>(ViewIds.sendRedPacket)?.setOnClickListener { sendRedPacket() }
        // activity in the open room the IM pushes (another member's message): its newest page is read, as after a send
        activityViewModels<PartyViewModel>().value.broadcast.observe(viewLifecycleOwner) {
            if (it != null && it.partyId == viewModel.partyId) launchUi { lastPageSuspend(viewModel) }
        }
        viewModel.sessionClosed.observe(viewLifecycleOwner) { error ->
            if (error != null) launchUi { refreshDetailSuspend(this@PartySessionPage) }
        }
        if (getArgs() != null) {
            launchUi { refreshSessionSuspend(this@PartySessionPage) }
        } else {
            launchUi { refreshSessionReportSuspend(this@PartySessionPage) }
        }
    }

    /** Opens the red packet form ("sendRedPacket") and sends the packet it returns to the room. */
    private fun sendRedPacket() {
        launchUi {
            val info = router.awaitResult<Any?>("sendRedPacket") as? RedPacketInfo ?: return@launchUi
            val result = viewModel.sendRedPacket(info)
            if (result is Result.Failure) result.error.showError()
        }
    }

    /** Sends what is typed; the input is cleared once the room took it. */
    private fun sendText() {
        val input = getViewById(ViewIds.editMessage) as? EditText ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        launchUi {
            val result = viewModel.sendText(text)
            if (result is Result.Success) {
                input.setText("")
                mentionedUsers.clear()
            } else if (result is Result.Failure) {
                result.error.showError()
            }
        }
    }
}
