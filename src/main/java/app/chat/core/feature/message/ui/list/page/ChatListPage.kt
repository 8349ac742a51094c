/*
 * Turns chat messages into Epoxy models for a conversation list, one model per visible message,
 * choosing the model type from the message type. setup must run before buildModel, because it
 * fills the lateinit controller, renderContext, giftSpecs and context fields that every builder
 * reads. The host first passes its list through insertTimeSlices, which adds synthetic
 * time-divider messages. It then calls buildModel for each element, which sends the message to the
 * matching build*Model method. The nullable callback fields are shared by all builders and are
 * read only when a click happens, so they can be reassigned after models are built.
 */
package app.chat.core.feature.message.ui.list.page

import android.content.Context
import android.util.Log
import android.view.View
import app.acl.GiftSpec
import app.debug.DebugFlags
import app.chat.core.feature.message.ui.list.VoicePlayer
import app.chat.core.feature.message.ui.list.model.AskGiftModel
import app.chat.core.feature.message.ui.list.model.GiftModel
import app.chat.core.feature.message.ui.list.model.HiModel
import app.chat.core.feature.message.ui.list.model.ImageModel
import app.chat.core.feature.message.ui.list.model.LocationModel
import app.chat.core.feature.message.ui.list.model.NameCardModel
import app.chat.core.feature.message.ui.list.model.SystemModel
import app.chat.core.feature.message.ui.list.model.TextModel
import app.chat.core.feature.message.ui.list.model.TimeSliceModel
import app.chat.core.feature.message.ui.list.model.VoiceCallModel
import app.chat.core.feature.message.ui.list.model.VoiceModel
import app.chat.core.message.debugLabel
import app.res.Strings
import com.airbnb.epoxy.EpoxyController
import pb.Conversation
import pb.User

class ChatListPage : ChatPageHost<Conversation.ChatMessage> {
  /**
   * Target for every model built here; buildModel copies it into a local and passes it to each
   * builder.
   */
  lateinit var controller: EpoxyController
  /**
   * Supplies the id of the currently playing voice message, which buildModel reads on each voice
   * message to mark that item as playing.
   */
  lateinit var renderContext: BillingSession<Conversation.ChatMessage>
  lateinit var giftSpecs: List<GiftSpec>
  lateinit var context: Context
  /**
   * When null, every model gets filterEnable(false); otherwise its result for the message is
   * passed straight through.
   */
  var messageFilter: ((Conversation.ChatMessage) -> Boolean)? = null
  /**
   * Each builder wires this lambda to its model's avatar click, passing the page's context and the
   * message's user. setup does not assign it, so it must be set directly.
   */
  var onAvatarClick: ((Context, User.UserInfo) -> Unit)? = null
  var onMessageClick: ((Conversation.ChatMessage) -> Unit)? = null
  var onCallClick: ((View, Conversation.ChatMessage) -> Unit)? = null
  /**
   * Only called from ask-gift items sent by the other user; taps on the current user's own
   * requests are ignored.
   */
  var onGiftRequestClick: ((Conversation.ChatCT_RequestGift) -> Unit)? = null
  var onUserClick: ((User.UserInfo) -> Unit)? = null
  var onContentLongClick: ((View, Conversation.ChatMessage) -> Boolean)? = null

  /**
   * Returns true when the message was handled and false when it should be treated as not shown. A
   * hidden system message still returns true even though it adds no model. Revoked messages take
   * priority over their type and always become a recall hint.
   */
  override fun buildModel(element: Conversation.ChatMessage): Boolean {
    renderContext.isVip()
    val controller = this.controller
    // Time messages are let through without content because the ones made by insertTimeSlices
    // carry only a type and a sendTime.
    if (!element.hasContent() && element.type != Conversation.ChatMessageType.CMT_Time) return false
    if (element.isHide) return false
    if (element.isRevoke) {
      // The current user's recall uses a fixed string, while the other user's recall puts the
      // sender's nickname into the string.
      val revokeHint = if (element.isMe) {
        context.getString(Strings.message_recalled_by_current_user)
      } else {
        context.getString(Strings.message_recalled_by_user, element.user.nickname)
      }
      val model = SystemModel()
      model.id(element.messageId)
      model.hint(revokeHint)
      controller.add(model)
      return true
    }
    when (element.type) {
      Conversation.ChatMessageType.CMT_Time -> {
        buildTimeSliceModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Voice -> {
        // The playing id is read again on every build, so a rebuild refreshes which voice bubble
        // shows as playing.
        buildVoiceModel(controller, element, renderContext.getPlayingVoiceId())
      }
      Conversation.ChatMessageType.CMT_Text -> {
        buildTextModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Image -> {
        buildImageModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Location -> {
        buildLocationModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_System -> {
        // The message is counted as handled even though no model is added.
        if (element.content.system.hide) return true
        val model = SystemModel()
        model.id(element.messageId)
        model.hint(element.content.system.text)
        controller.add(model)
      }
      Conversation.ChatMessageType.CMT_Gift -> {
        buildGiftModel(controller, element, giftSpecs)
      }
      Conversation.ChatMessageType.CMT_HI, Conversation.ChatMessageType.CMT_HI_BACK -> {
        buildHiModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Question -> {
        buildQuestionModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Answer -> {
        buildAnswerModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_RequestGift -> {
        buildAskGiftModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_NameCard -> {
        buildNameCardModel(controller, element)
      }
      Conversation.ChatMessageType.CMT_Call -> {
        buildVoiceCallModel(controller, element)
      }
      else -> {
        // Types with no builder are logged only when debug logging is on, and are reported as not
        // shown.
        if (DebugFlags.logEnabled) {
          Log.w("IM/UI", "Unknown type msg item: ${element.type} ${element.debugLabel()}")
        }
        return false
      }
    }
    return true
  }

  /**
   * Stores everything buildModel needs. The callback becomes onMessageClick, which only voice
   * bubbles use for content taps.
   */
  override fun setup(controller: EpoxyController, renderContext: BillingSession<Conversation.ChatMessage>, giftSpecs: List<GiftSpec>, context: Context, messageFilter: ((Conversation.ChatMessage) -> Boolean)?, callback: ((Conversation.ChatMessage) -> Unit)?) {
    this.controller = controller
    this.renderContext = renderContext
    this.giftSpecs = giftSpecs
    this.context = context
    this.messageFilter = messageFilter
    this.onMessageClick = callback
  }

  override fun onDataChanged(data: List<Conversation.ChatMessage>, changed: Boolean) {

  }

  /**
   * Scans from the last message to the first and puts a time message just before any visible
   * message whose sendTime is more than 120 after the previous visible message. Hidden messages
   * get no divider and are skipped when finding the previous one. Inserting at index i only shifts
   * the entries after i. Because the scan moves downward, the indices still to visit line up with
   * data. An empty list is returned as is.
   */
  override fun insertTimeSlices(data: List<Conversation.ChatMessage>): List<Conversation.ChatMessage> {
    return if (data.isNotEmpty()) {
      // A copy is edited so that data can still be read by its original indices while result
      // grows.
      val result = mutableListOf(*data.toTypedArray())
      for (i in result.size - 1 downTo 0) {
        if (data[i].isHide) continue
        val timeStamp = data[i].sendTime
        // nearest earlier message that is not hidden
        var previousIndex = i - 1
        while (previousIndex >= 0 && data[previousIndex].isHide) previousIndex--
        val previous = data.getOrNull(previousIndex)
        // With no earlier visible message the gap is measured from 0, so the first message gets a
        // divider only if its sendTime is above 120. For example, sendTimes 100, 150, 400 give
        // 100, 150, time(400), 400. The 150−100 gap is 50, and 100 itself is not above 120. A gap
        // of exactly 120 adds no divider.
        if (timeStamp - (previous?.sendTime ?: 0L) > 120) {
          val builder = Conversation.ChatMessage.newBuilder()
          builder.type = Conversation.ChatMessageType.CMT_Time
          builder.sendTime = timeStamp
          result.add(i, builder.build())
        }
      }
      result
    } else {
      data
    }
  }

  /**
   * Shows an answer with the plain text bubble, using the answer's text. It has no long-click
   * handler.
   */
  fun buildAnswerModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    TextModel().also {
      it.id(message.messageId)
      it.isSend(isMe)
      it.avatar(message.user.avatarUrl)
      it.filterEnable(messageFilter?.invoke(message) ?: false)
      it.onAvatarClickListener { v -> onAvatarClick?.invoke(context, message.user) }
      it.text(message.content.answer.answer)
      controller.add(it)
    }
  }

  fun buildAskGiftModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    controller.add(AskGiftModel().also { model ->
      model.id(message.messageId)
      model.avatar(message.user.avatarUrl)
      model.isSend(isMe)
      model.giftIcon(message.content.requestGift.giftId)
      model.giftCount(message.content.requestGift.giftNum)
      model.text(message.content.requestGift.desc)
      model.filterEnable(messageFilter?.invoke(message) ?: false)
      model.onAvatarClickListener { v -> onAvatarClick?.invoke(context, message.user) }
      // The sender check runs at tap time, so taps on the current user's own gift requests do
      // nothing.
      model.onGiftRequestClick { if (!message.isMe) onGiftRequestClick?.invoke(message.content.requestGift) }
    })
  }

  /**
   * Passes the whole gift spec list to the model together with the gift id, so the gift is
   * resolved inside GiftModel.
   */
  fun buildGiftModel(controller: EpoxyController, message: Conversation.ChatMessage, specs: List<GiftSpec>) {
    controller.add(GiftModel().also { model ->
      val isMe = message.isMe
      model.id(message.messageId)
      model.giftSpecs(specs)
      model.isMe(isMe)
      model.avatar(message.user.avatarUrl)
      model.filterEnable(messageFilter?.invoke(message) ?: false)
      model.onAvatarClick { view -> onAvatarClick?.invoke(context, message.user) }
      model.giftId(message.content.gift.giftId)
      model.text(message.content.gift.desc)
    })
  }

  fun buildHiModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    HiModel().also { model ->
      model.id(message.messageId)
      model.isSend(isMe)
      model.avatar(message.user.avatarUrl)
      model.nickname(message.user.nickname)
      model.filterEnable(messageFilter?.invoke(message) ?: false)
      model.onAvatarClick { v -> onAvatarClick?.invoke(context, message.user) }
      // Uses the hi text if present, otherwise the hi-back text, otherwise the literal "Hi".
      model.text(when {
        message.content.hasHi() -> message.content.hi.text
        message.content.hasHiBack() -> message.content.hiBack.text
        else -> "Hi"
      })
      controller.add(model)
    }
  }

  fun buildImageModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    ImageModel().also {
      it.id(message.messageId)
      it.isSend(isMe)
      it.avatar(message.user.avatarUrl)
      it.filterEnable(messageFilter?.invoke(message) ?: false)
      it.thumbnailUrl(message.content.image.thumbnailUrl)
      // The image's stored width and height are converted to Int for the model.
      it.height(message.content.image.height.toInt())
      it.width(message.content.image.width.toInt())
      it.bgClick { }
      it.onMessageContentLongClick { view -> onContentLongClick?.invoke(view, message) }
      it.onAvatarClick { v -> onAvatarClick?.invoke(context, message.user) }
      controller.add(it)
    }
  }

  fun buildLocationModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    LocationModel().also { model ->
      model.id(message.messageId)
      model.isSend(isMe)
      model.avatar(message.user.avatarUrl)
      model.desc(message.content.location.desc)
      model.mapImageUrl(message.content.location.mapImageUrl)
      model.filterEnable(messageFilter?.invoke(message) ?: false)
      model.onAvatarClick { v -> onAvatarClick?.invoke(context, message.user) }
      model.onMessageContentLongClick { view -> onContentLongClick?.invoke(view, message) }
      model.onMessageContentClick { }
      controller.add(model)
    }
  }

  fun buildNameCardModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    NameCardModel().also { model ->
      model.id(message.messageId)
      model.avatar(message.user.avatarUrl)
      model.text(message.content.nameCard.desc)
      model.nameCardAvatarUrl(message.content.nameCard.avatarUrl)
      model.isSend(isMe)
      model.filterEnable(messageFilter?.invoke(message) ?: false)
      model.onAvatarClickListener { view -> onAvatarClick?.invoke(context, message.user) }
      // Tapping the card passes the message's sender, not a user taken from the card's content.
      model.onContentClickListener { onUserClick?.invoke(message.user) }
      controller.add(model)
    }
  }

  /**
   * Shows a question with the same text bubble as answers, but takes its text from the question
   * field.
   */
  fun buildQuestionModel(controller: EpoxyController, message: Conversation.ChatMessage) {
    val isMe = message.isMe
    TextModel().also {
      it.id(message.messageId)
      it.isSend(isMe)
      it.avatar(message.user.avatarUrl)
      it.filterEnable(messageFilter?.invoke(message) ?: false)
      it.onAvatarClickListener { v -> onAvatarClick?.invoke(context, message.user) }
      it.text(message.content.question.text)
      controller.add(it)
    }
  }

  fun buildTextModel(controller: EpoxyController, item: Conversation.ChatMessage) {
    val isMe = item.isMe
    TextModel()
      .also {
        it.id(item.messageId)
        it.isSend(isMe)
        it.avatar(item.user.avatarUrl)
        it.filterEnable(messageFilter?.invoke(item) ?: false)
        it.onMessageContentLongClick { view -> onContentLongClick?.invoke(view, item) }
        it.onAvatarClickListener { v -> onAvatarClick?.invoke(context, item.user) }
        it.text(item.content.text.text)
        controller.add(it)
      }
  }

  fun buildTimeSliceModel(controller: EpoxyController, item: Conversation.ChatMessage) {
    TimeSliceModel().also {
      // Uses the timestamp as the model id because the dividers made by insertTimeSlices set only
      // type and sendTime.
      it.id(item.sendTime)
      it.timestamp(item.sendTime)
      controller.add(it)
    }
  }

  fun buildVoiceCallModel(controller: EpoxyController, item: Conversation.ChatMessage) {
    val isMe = item.isMe
    VoiceCallModel().also {
      it.id(item.messageId)
      it.avatar(item.user.avatarUrl)
      it.isSend(isMe)
      it.filterEnable(messageFilter?.invoke(item) ?: false)
      // Each call status maps to its own string resource. Any status not listed falls back to the
      // timeout text.
      val hints = when (item.content.call.status) {
        Conversation.ChatCallStatus.CCS_Success -> Strings.call_status_received
        Conversation.ChatCallStatus.CCS_Timeout -> Strings.call_status_timeout
        Conversation.ChatCallStatus.CCS_Rejected -> Strings.call_status_rejected
        Conversation.ChatCallStatus.CCS_Arrears -> Strings.call_status_arrears
        Conversation.ChatCallStatus.CCS_NetworkError -> Strings.call_status_network_error
        else -> Strings.call_status_timeout
      }.let { context.getString(it) }
      it.hint(hints)
      // The call-type label chooses between video and voice from the call's isVideo flag.
      it.callType(if (item.content.call.isVideo) context.getString(Strings.video_call) else context.getString(Strings.voice_call))
      it.onAvatarClickListener { v -> onAvatarClick?.invoke(context, item.user) }
      it.contentClick { v -> onCallClick?.invoke(v, item) }
      controller.add(it)
    }
  }

  fun buildVoiceModel(controller: EpoxyController, item: Conversation.ChatMessage, playingVoiceId: String?) {
    val isMe = item.isMe
    VoiceModel().also {
      it.id(item.messageId)
      it.isSend(isMe)
      it.avatar(item.user.avatarUrl)
      it.duration(item.content.voice.duration.toInt())
      it.filterEnable(messageFilter?.invoke(item) ?: false)
      it.onAvatarClickListener { view -> onAvatarClick?.invoke(context, item.user) }
      it.onMessageContentLongClick { view -> onContentLongClick?.invoke(view, item) }
      // Whether the clip can be played is looked up through VoicePlayer by the message id as a
      // string, together with the chat id.
      it.voicePlayable(VoicePlayer.isPlayable(context, item.messageId.toString(), item.chatId))
      // A null playingVoiceId never matches, so no voice item is marked as playing.
      it.isPlaying(playingVoiceId == item.messageId.toString())
      it.contentClick { onMessageClick?.invoke(item) }
      controller.add(it)
    }
  }
}
