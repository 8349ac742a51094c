package app.session.msg

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.route.ui.BaseDialogFragment
import com.alreria.android.R
import pb.Session

/**
 * Modal route "astrologyMatch": shows the IM message given in "message" (the Chat2Message bytes,
 * as the call pages take them). An info card shows its astrology as the title and its location,
 * infos and tags below; any other message shows its text. The button closes it.
 */
class AstrologyMatchPage : BaseDialogFragment() {
  override val layoutId: Int
    get() = R.layout.dialog_astrology_match

  override val themeResId: Int
    get() = R.style.AppDialogTheme

  override fun e1(view: View, bundle: Bundle?) {
    super.e1(view, bundle)
    val bytes = arguments?.getByteArray("message")
    val message = if (bytes != null) Session.Chat2Message.parseFrom(bytes) else Session.Chat2Message.getDefaultInstance()
    val content = message.content
    val title: String
    val info: String
    if (content.hasInfoCard()) {
      val card = content.infoCard
      title = card.astrology
      info = (listOf(card.location) + card.infoListList + card.tagListList).filter { it.isNotEmpty() }.joinToString("\n")
    } else {
      title = ""
      info = if (content.hasText()) content.text.text else ""
    }
    view.findViewById<TextView>(R.id.astrologyMatchTitle)!!.text = title
    val infoView = view.findViewById<TextView>(R.id.astrologyMatchInfo)!!
    infoView.text = info
    infoView.visibility = if (info.isEmpty()) View.GONE else View.VISIBLE
    view.findViewById<View>(R.id.astrologyMatchOk)!!.setOnClickListener { dismiss() }
  }
}
