/*
 * Shows chat messages as one-line text rows of a RecyclerView. submit replaces the held list with
 * the messages not marked hidden and redraws every row. onCreateViewHolder builds a padded,
 * full-width TextView for each row. onBindViewHolder aligns the row to the end for the reader's
 * own messages and to the start otherwise, fills it from textOf and sends a tap to onItemClick.
 */
package app.chat.session.clean

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import pb.Conversation

/**
 * The messages of a session page, one line each: the reader's own messages at the end, the peer's
 * at the start. A tap on a message goes to onItemClick.
 */
class ChatMessageAdapter(
    private val onItemClick: (Conversation.ChatMessage) -> Unit,
) : RecyclerView.Adapter<ChatMessageAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val items = ArrayList<Conversation.ChatMessage>()

    /** Shows messages in place of the current ones. */
    fun submit(messages: List<Conversation.ChatMessage>) {
        items.clear()
        /**
         * Hidden messages never enter items, so positions count only shown rows: 5 messages with 2
         * hidden give 3 rows.
         */
        items.addAll(messages.filter { !it.isHide })
        /**
         * Every row is redrawn, because items is replaced rather than diffed.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = DensityUtils.dp(12)
        // Vertical padding is half the horizontal: 12 dp at the sides, 6 dp above and below.
        view.setPadding(padding, padding / 2, padding, padding / 2)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items[position]
        // Gravity is set on every bind because a recycled view keeps the previous message's
        // alignment.
        holder.text.gravity = if (message.isMe) Gravity.END else Gravity.START
        holder.text.text = textOf(message)
        holder.text.setOnClickListener { onItemClick(message) }
    }

    private fun textOf(message: Conversation.ChatMessage): String {
        val content = message.content
        // Each listed type reads its own content field; image rows show the URL as text, a gift
        // with id 7 and count 3 shows "7 x3", and any other type shows its enum name.
        return when (message.type) {
            Conversation.ChatMessageType.CMT_Text -> content.text.text
            Conversation.ChatMessageType.CMT_HI -> content.hi.text
            Conversation.ChatMessageType.CMT_HI_BACK -> content.hiBack.text
            Conversation.ChatMessageType.CMT_Question -> content.question.text
            Conversation.ChatMessageType.CMT_Answer -> content.answer.answer
            Conversation.ChatMessageType.CMT_System -> content.system.text
            Conversation.ChatMessageType.CMT_Image -> content.image.url
            Conversation.ChatMessageType.CMT_Location -> content.location.desc
            Conversation.ChatMessageType.CMT_Gift -> "${content.gift.giftId} x${content.gift.giftNum}"
            Conversation.ChatMessageType.CMT_RequestGift -> content.requestGift.desc
            else -> message.type.name
        }
    }
}
