package app.party.redpacket

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chat.message.list.PartyApi
import app.chat.message.list.RedPacketInfo
import app.chat.message.runRequest
import app.core.ViewIds
import app.model.UserInfo
import app.result.Result
import app.route.ui.BaseDialogFragment
import app.util.toastError
import com.alreria.android.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/**
 * The "grabRedPacket" modal: a party red packet ("red_packet_info") from its sender
 * ("user_info"). Open grabs it (account/red_packet/open) and shows the amount won, then what is
 * left of the packet (account/red_packet/detail). Close dismisses.
 */
class GrabRedPacketDialog : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_grab_red_packet

  override val themeResId: Int
    get() = 2131951658

  private val redPacketInfo: RedPacketInfo?
    get() = arguments?.getParcelable("red_packet_info")

  private val userInfo: UserInfo?
    get() = arguments?.getParcelable("user_info")

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val info = redPacketInfo
    val sender = userInfo
    findCachedView<ImageView>(ViewIds.avatar)?.let { Glide.with(this).load(sender?.avatarUrl).circleCrop().into(it) }
    findCachedView<TextView>(ViewIds.nickname)?.text = sender?.nickname
    findCachedView<TextView>(ViewIds.content)?.text = info?.content
    findCachedView<View>(ViewIds.close)?.setOnClickListener { dismiss() }
    findCachedView<View>(ViewIds.open)?.setOnClickListener { button ->
      if (info == null) return@setOnClickListener
      // One grab a tap: the button stays off while the request runs.
      button.isEnabled = false
      lifecycleScope.launch {
        when (val opened = runRequest { sid -> PartyApi.getApi().openRedPacket(sid, info.id) }) {
          is Result.Success -> {
            button.visibility = View.GONE
            findCachedView<TextView>(ViewIds.content)?.text = getString(R.string.chatb_red_packet_won, opened.value.amount)
            showDetail(info)
          }
          is Result.Failure -> {
            button.isEnabled = true
            opened.error.toastError(context)
          }
        }
      }
    }
  }

  /** Shows how many of the packet's shares are left once the grab went through. */
  private suspend fun showDetail(info: RedPacketInfo) {
    val detail = runRequest { sid -> PartyApi.getApi().getRedPacketDetail(sid, info.id) }
    if (detail is Result.Success) {
      findCachedView<TextView>(ViewIds.redPacketLeftDetail)?.let {
        it.visibility = View.VISIBLE
        it.text = getString(R.string.chatb_red_packet_left, detail.value.remainTotal, detail.value.total)
      }
    }
  }
}
