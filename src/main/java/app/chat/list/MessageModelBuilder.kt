/*
 * Turns chat messages into Epoxy list models, one model per message, chosen by message type. A
 * caller first runs setup to fill the lateinit controller, render context, gift specs and context,
 * and assigns the nullable click callbacks; bindMessage then reads those fields for each message.
 * Before binding, insertTimeSlices can be run on the list to add Time messages, which bindMessage
 * turns into time slice rows. Each add method copies the sender avatar, own or remote side, failed
 * state and filter flag onto its model and wires its clicks back to the callbacks, so a null
 * callback makes that click do nothing.
 */
package app.chat.list

import android.content.Context
import android.util.Log
import android.view.View
import app.acl.GiftSpec
import app.chat.message.dumpMessage
import app.chat.message.isMe
import app.chat.message.isNotMe
import app.chat.message.remoteUser
import app.chat.message.sendEntityUser
import app.debug.DebugFlags
import app.im.domain.entity.Message
import app.im.domain.entity.MessageType
import app.im.domain.entity.SendStatus
import app.im.domain.entity.UserProfile
import app.res.Strings
import chat.ui.VoicePlayer
import chat.ui.item.AskGiftModel
import chat.ui.item.GiftModel
import chat.ui.item.ImageModel
import chat.ui.item.LocationModel
import chat.ui.item.NameCardModel
import chat.ui.item.SystemModel
import chat.ui.item.TextModel
import chat.ui.item.TimeSliceModel
import chat.ui.item.VoiceCallModel
import chat.ui.item.VoiceModel
import chat.ui.model.ItemBuilder
import chat.ui.model.RenderContext
import com.airbnb.epoxy.EpoxyController
import pb.Session.Chat2CallStatus as CallStatus

/**
 * Every add method except addTimeSliceModel is open, so a subclass can change how one message type
 * is drawn while bindMessage keeps the type dispatch.
 */
open class MessageModelBuilder : ItemBuilder<Message> {
    /**
     * The four lateinit fields are set only by setup; bindMessage reads controller, renderContext
     * and context, so calling it before setup throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var controller: EpoxyController
    lateinit var giftSpecs: List<GiftSpec>
    lateinit var renderContext: RenderContext<Message>
    /**
     * A null filter marks no message as filtered; otherwise its result becomes each model's
     * filtered flag.
     */
    var filter: ((Message) -> Boolean)? = null
    /**
     * Setup does not set these callbacks, so they must be assigned directly. Each model handler
     * calls them with ?.invoke, so a null one makes that click a no-op.
     */
    var onCallClick: ((View, Message) -> Unit)? = null
    var onGiftClick: ((String) -> Unit)? = null
    var onItemLongClick: ((View, Message) -> Boolean)? = null
    var onNameCardClick: ((UserProfile) -> Unit)? = null
    var onReplayClick: ((Message) -> Unit)? = null
    var onResendClick: ((Context, Message) -> Unit)? = null
    var onUserClick: ((Context, UserProfile) -> Unit)? = null

    /**
     * Stores the shared inputs for later binding, and calling it again replaces them. The click
     * callbacks keep whatever values they already had.
     */
    override fun setup(
        controller: EpoxyController,
        renderContext: RenderContext<Message>,
        giftSpecs: List<GiftSpec>,
        context: Context,
        filter: ((Message) -> Boolean)?,
        onItemClick: ((Message) -> Unit)?
    ) {
        this.controller = controller
        this.renderContext = renderContext
        this.giftSpecs = giftSpecs
        this.context = context
        this.filter = filter
    }

    override fun onDataChanged(data: List<Message>, isInitData: Boolean) {
    }

    // Inserts a time tip before every visible message sent more than 120 after the previous visible one
    override fun insertTimeSlices(data: List<Message>): List<Message> {
        // Empty input is returned as the same list object; any other input gets a new list back.
        if (data.isEmpty()) return data
        // Tips are inserted only into this copy and data is left unchanged, so data[i] and data[j]
        // keep their original indexes during the scan.
        val messagesWithTime = ArrayList(data)
        val timesliceDiffSeconds = 120
        // Walking from the end matters: inserting at i shifts only entries at i and above in the
        // copy, so position i there still holds data[i] for every later, smaller i. Example: for
        // data [a,b,c], a tip before c goes to index 2, giving [a,b,tip,c], and b is still at
        // index 1.
        for (i in messagesWithTime.size - 1 downTo 0) {
            val msg = data[i]
            // Hidden messages get no tip and are also skipped when looking for the previous
            // message.
            if (!msg.isHide) {
                val previousNotifyTime = msg.sendTime
                var previousMsg: Message? = null
                // Finds the nearest earlier message that is not hidden; it stays null when there
                // is none.
                for (j in i - 1 downTo 0) {
                    val message = data[j]
                    if (message.isHide) {
                        continue
                    } else {
                        previousMsg = message
                        break
                    }
                }
                // With no earlier visible message the gap is measured from 0, so the first visible
                // message gets a tip whenever its sendTime is above 120.
                val timespan =
                    previousNotifyTime - (previousMsg?.sendTime ?: 0)
                // The test is strictly greater: previous at 1000 and current at 1150 gives 150 and
                // a tip, while 1120 gives exactly 120 and no tip.
                val needNotify = timespan > timesliceDiffSeconds
                if (needNotify) {
                    // The tip is a Time message with empty content, and its sendTime equals that
                    // of the message it precedes; the time slice row shows that time.
                    val timeTip = msg.newOutgoing(
                        seq = 0,
                        type = MessageType.Time,
                        contentData = ByteArray(0),
                        sendTime = previousNotifyTime
                    )
                    messagesWithTime.add(i, timeTip)
                }
            }
        }
        return messagesWithTime
    }

    /**
     * Draws a gift request; the gift id, count and description come from content.requestGift.
     */
    open fun addAskGiftModel(
        controller: EpoxyController,
        message: Message
    ) {
        val isMe = message.isMe()
        controller.add(AskGiftModel().also { w ->
            w.id(message.id)
            w.avatarUrl(message.sendEntityUser().avatarUrl)
            w.isMe(isMe)
            w.giftId(message.content.requestGift.giftId)
            w.giftNum(message.content.requestGift.giftNum)
            w.desc(message.content.requestGift.desc)
            w.filtered(filter?.invoke(message) ?: false)
            w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
            // Only a request from the other side reacts to a tap, passing the requested gift id to
            // onGiftClick; taps on one's own request do nothing.
            w.onGiftClick { if (message.isNotMe) onGiftClick?.invoke(message.content.requestGift.giftId) }
        })
    }

    /**
     * Gift specs arrive as a parameter rather than from the field, so a subclass or caller may
     * pass a different list; bindMessage passes the field.
     */
    open fun addGiftModel(
        controller: EpoxyController,
        message: Message,
        giftSpecs: List<GiftSpec>
    ) {
        val isMe = message.isMe()

        controller.add(
            GiftModel().also { w ->
                w.id(message.id)
                w.giftSpecs(giftSpecs)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.filtered(filter?.invoke(message) ?: false)
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }

                // Only one's own messages can show the failed state; a remote message marked
                // FAILED is drawn as normal.
                val isFailed = isMe && message.sendState == SendStatus.FAILED
                w.isFailed(isFailed)
                w.onResendClick { onResendClick?.invoke(context, message) }
                w.giftId(message.content.gift.giftId)
                w.desc(message.content.gift.desc)
            }
        )
    }

    open fun addImageModel(
        controller: EpoxyController,
        message: Message
    ) {
        val isMe = message.isMe()

        controller.add(
            ImageModel().also { w ->
                w.id(message.id)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.filtered(filter?.invoke(message) ?: false)
                w.thumbnailUrl(message.content.image.thumbnailUrl)
                w.height(message.content.image.height.toInt())
                w.width(message.content.image.width.toInt())

                // Tapping the picture runs an empty handler, so only long press, resend and avatar
                // taps reach the callbacks.
                w.onImageClick { }

                w.onItemLongClick { view -> onItemLongClick?.invoke(view, message) }
                val isFailed = isMe && message.sendState == SendStatus.FAILED
                w.isFailed(isFailed)
                w.onResendClick { onResendClick?.invoke(context, message) }
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
            }
        )
    }

    open fun addLocationModel(
        controller: EpoxyController,
        message: Message
    ) {
        val isMe = message.isMe()
        controller.add(
            LocationModel().also { w ->
                w.id(message.id)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.desc(message.content.location.desc)
                w.mapImageUrl(message.content.location.mapImageUrl)
                w.filtered(filter?.invoke(message) ?: false)
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
                w.onItemLongClick { view -> onItemLongClick?.invoke(view, message) }
                val isFailed = isMe && message.sendState == SendStatus.FAILED
                w.isFailed(isFailed)
                w.onResendClick { onResendClick?.invoke(context, message) }

                // Do nothing
                w.onLocationClick { }
            }
        )
    }

    /**
     * Unlike the other bubbles, the name card model gets no isMe, failed state or long-click
     * handler.
     */
    open fun addNameCardModel(
        controller: EpoxyController,
        message: Message
    ) {
        @Suppress("UNUSED_VARIABLE")
        val isMe = message.isMe()
        controller.add(
            NameCardModel().also { w ->
                w.id(message.id)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.desc(message.content.nameCard.desc)
                w.cardAvatarUrl(message.content.nameCard.avatarUrl)
                w.filtered(filter?.invoke(message) ?: false)
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
                // The click handler passes the message sender's profile from sendEntityUser.
                w.onNameCardClick { onNameCardClick?.invoke(message.sendEntityUser()) }
            }
        )
    }

    /**
     * Draws the text from content.text.text, with the same avatar, failed, resend and long-click
     * wiring as the other bubbles.
     */
    open fun addTextModel(
        controller: EpoxyController,
        message: Message
    ) {
        val isMe = message.isMe()
        controller.add(
            TextModel().also { w ->
                w.id(message.id)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.filtered(filter?.invoke(message) ?: false)
                w.onItemLongClick { view -> onItemLongClick?.invoke(view, message) }
                val isFailed = isMe && message.sendState == SendStatus.FAILED
                w.isFailed(isFailed)
                w.onResendClick { onResendClick?.invoke(context, message) }
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
                w.text(message.content.text.text)
            }
        )
    }

    /**
     * This method is not open, so subclasses keep this row as it is.
     */
    fun addTimeSliceModel(
        controller: EpoxyController,
        message: Message
    ) {
        controller.add(
            TimeSliceModel().also { w ->
                w.id(message.sendTime)
                w.timestamp(message.sendTime)
            }
        )
    }

    open fun addVoiceCallModel(
        controller: EpoxyController,
        message: Message
    ) {
        val isMe = message.isMe()
        controller.add(
            VoiceCallModel().also { w ->
                w.id(message.id)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.filtered(filter?.invoke(message) ?: false)
                // Maps the call status to a label; null and any status not listed here both fall
                // back to the timeout text.
                w.statusText(
                    context.getString(
                        when (message.content.call.status) {
                            CallStatus.RECEIVED -> Strings.call_status_received
                            CallStatus.REJECTED -> Strings.call_status_rejected
                            CallStatus.NETWORK_ERROR -> Strings.call_status_network_error
                            CallStatus.ARREARS -> Strings.call_status_arrears
                            null -> Strings.call_status_timeout
                            else -> Strings.call_status_timeout
                        }
                    )
                )
                // isVideo chooses between the video call and voice call labels.
                w.callTypeText(
                    context.getString(
                        if (message.content.call.isVideo) Strings.video_call
                        else Strings.voice_call
                    )
                )
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
                w.onCallClick { view -> onCallClick?.invoke(view, message) }
            }
        )
    }

    /**
     * playingMessageId is compared with the message id as a string; a null value matches no
     * message, so no row shows as playing.
     */
    open fun addVoiceModel(
        controller: EpoxyController,
        message: Message,
        playingMessageId: String?
    ) {
        val isMe = message.isMe()
        controller.add(
            VoiceModel().also { w ->
                w.id(message.id)
                w.isMe(isMe)
                w.avatarUrl(message.sendEntityUser().avatarUrl)
                w.duration(message.content.voice.duration.toInt())
                w.filtered(filter?.invoke(message) ?: false)
                w.onUserClick { _ -> onUserClick?.invoke(context, message.sendEntityUser()) }
                w.onItemLongClick { view -> onItemLongClick?.invoke(view, message) }
                val isFailed = isMe && message.sendState == SendStatus.FAILED
                w.isFailed(isFailed)
                w.onResendClick { onResendClick?.invoke(context, message) }
                // The unread state is looked up from VoicePlayer on every bind, using the message
                // id string and the chat id.
                val isUnread =
                    VoicePlayer.isUnread(
                        context,
                        message.id.toString(),
                        message.chatId
                    )
                w.isUnread(isUnread)
                val isPlaying = playingMessageId == message.id.toString()
                w.isPlaying(isPlaying)
                w.onReplayClick { onReplayClick?.invoke(message) }
            }
        )
    }

    /**
     * Returns true when the message was handled and false for hidden messages and unknown types,
     * adding at most one model per call. A System message whose content is hidden adds nothing but
     * still returns true.
     */
    override fun bindMessage(message: Message): Boolean {
        val isVip =
            renderContext.isVip
        val controller = this.controller

        // Hidden messages are dropped before the revoke check, so a hidden revoked message shows
        // no notice.
        if (message.isHide) return false

        // Revoked messages are shown as a system notice
        if (message.isRevoke) {
            // A recall by oneself uses a fixed text, while a recall by others passes the remote
            // user's nickname as the format argument.
            val string = (if (message.isMe()) context.getString(Strings.message_recalled_by_current_user)
            else context.getString(
                Strings.message_recalled_by_user,
                message.remoteUser.nickname
            ))
            controller.add(SystemModel().also { w ->
                w.id(message.id)
                w.text(string)
            })
            return true
        }

        when (message.type) {
            // Time messages, such as the tips added by insertTimeSlices, become time slice rows.
            MessageType.Time -> addTimeSliceModel(controller, message)
            MessageType.System -> {
                if (!message.content.system.hide) {
                    controller.add(SystemModel().also { w ->
                        w.id(message.id)
                        w.text(message.content.system.text)
                    })
                }
            }
            MessageType.Text -> addTextModel(controller, message)
            MessageType.Voice -> {
                // The id of the voice message now playing comes from renderContext, so binding
                // again after it changes updates the playing flag.
                addVoiceModel(controller, message, renderContext.playingVoiceId)
            }
            MessageType.Call -> addVoiceCallModel(controller, message)
            MessageType.Image -> {
                addImageModel(controller, message)
            }
            MessageType.NameCard -> addNameCardModel(controller, message)
            MessageType.Location -> addLocationModel(controller, message)
            MessageType.RequestGift -> addAskGiftModel(controller, message)
            MessageType.Gift -> addGiftModel(controller, message, giftSpecs)
            else -> {
                // Unknown types are logged only when debug flags are on, and in every case they
                // are reported as not handled.
                if (DebugFlags.isEnabled) {
                    Log.w("IM/UI", "Unknown type msg item: ${message.type} ${message.dumpMessage()}")
                }
                return false
            }
        }
        return true
    }
}
