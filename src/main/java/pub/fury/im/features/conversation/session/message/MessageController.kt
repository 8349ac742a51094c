package pub.fury.im.features.conversation.session.message

import android.content.Context
import app.acl.GiftSpec
import app.pay.ChargeReason
import chat.ui.model.ItemBuilder
import chat.ui.model.RenderContext
import com.airbnb.epoxy.Typed3EpoxyController
import pb.Conversation

/**
 * The controller of a proto message list (the party room's): data is the messages oldest first,
 * the viewer's flag the rows render with (RenderContext.isVip) and the id of the voice message
 * playing; builder turns each message into item models. chargeReason is the purchase reason of
 * the list's gift buttons.
 */
class MessageController(
    private val gifts: List<GiftSpec>,
    private val context: Context,
    val chargeReason: ChargeReason,
    private val builder: ItemBuilder<Conversation.ChatMessage>
) : Typed3EpoxyController<List<Conversation.ChatMessage>, Boolean, String?>() {

    private var built = false

    /** Prepares the controller before its first data: a message id shown twice keeps one row. */
    fun init() {
        setFilterDuplicates(true)
    }

    override fun buildModels(messages: List<Conversation.ChatMessage>, flag: Boolean, playingVoiceId: String?) {
        builder.setup(this, RenderContext(flag, playingVoiceId), gifts, context, null, null)
        builder.onDataChanged(messages, !built)
        built = true
        builder.insertTimeSlices(messages).forEach { builder.bindMessage(it) }
    }
}
