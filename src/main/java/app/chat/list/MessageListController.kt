package app.chat.list

import android.content.Context
import app.acl.GiftSpec
import app.im.domain.entity.Message
import chat.ui.model.ItemBuilder
import chat.ui.model.RenderContext
import com.airbnb.epoxy.Typed3EpoxyController

/**
 * The controller of MessageListFragment: data is the chat's messages oldest first, the viewer's VIP
 * state and the id of the voice message playing; builder turns each message into item models.
 */
class MessageListController(
    private val context: Context,
    private val builder: ItemBuilder<Message>,
    private val giftSpecs: List<GiftSpec>
) : Typed3EpoxyController<List<Message>, Boolean, String?>() {

    /** The id of the voice message playing at the last build, null when none. */
    var playingId: String? = null
        private set

    private var built = false

    override fun buildModels(messages: List<Message>, isVip: Boolean, playingVoiceId: String?) {
        playingId = playingVoiceId
        builder.setup(this, RenderContext(isVip, playingVoiceId), giftSpecs, context, null, null)
        builder.onDataChanged(messages, !built)
        built = true
        builder.insertTimeSlices(messages).forEach { builder.bindMessage(it) }
    }
}
