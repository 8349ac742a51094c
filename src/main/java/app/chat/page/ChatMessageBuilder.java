/*
 * Turns chat messages into Epoxy models for a chat list. Each add...Model method builds one model
 * for one message. It fills the model from the message body and the sender profile, wires click
 * lambdas, and adds the model to the controller as its last step. bindMessage dispatches on
 * message type: some types are handled here, the rest go to super.bindMessage first, and a
 * TimeSliceModel is added when nothing else matched. Click lambdas capture the message but read
 * the builder's callback fields and getters only when tapped, so callbacks may be assigned after
 * the models exist, and a null callback makes its click do nothing.
 */
package app.chat.page;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.R;
import app.acl.GiftSpec;
import chat.ui.VoicePlayer;
import app.call.session.CallHolder;
import app.chat.list.MessageModelBuilder;
import app.chat.message.MessageUtilsKt;
import app.chat.ttui.AskGiftModel;
import app.chat.ttui.ExchangeLocationModel;
import app.chat.ttui.ExchangeLocationRespModel;
import app.chat.ttui.GiftModel;
import app.chat.ttui.ImageModel;
import app.chat.ttui.InfoCardModel;
import app.chat.ttui.LocationModel;
import app.chat.ttui.NameCardModel;
import app.chat.ttui.RedPacketModel;
import app.chat.ttui.SwitchWxReqModel;
import app.chat.ttui.SwitchWxRespWithState;
import app.chat.ttui.SystemModel;
import app.chat.ttui.TextModel;
import app.chat.ttui.TimeSliceModel;
import app.chat.ttui.VoiceCallModel;
import app.chat.ttui.VoiceModel;
import app.im.domain.entity.Message;
import app.im.domain.entity.MessageType;
import app.im.domain.entity.SendStatus;
import app.im.domain.entity.UserProfile;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Session;

public final class ChatMessageBuilder extends MessageModelBuilder {
  public ChatMessageBuilder() {
    // Defaults leftAligned to false, the same value the masked constructor uses when bit 0 of mask
    // is set.
    this.leftAligned = false;
  }

  // bit 0 of mask set means the default (false) is used instead of the argument
  public ChatMessageBuilder(boolean leftAligned, int mask) {
    // For example, (true, 1) gives false because bit 0 is set, while (true, 0) and (true, 2) keep
    // true.
    leftAligned = (mask & 1) != 0 ? false : leftAligned;
    this.leftAligned = leftAligned;
  }

  /**
   * Final, so every model this builder creates gets the alignment chosen at construction. It is
   * copied into the text, image, voice and red-packet models.
   */
  public final boolean leftAligned;

  public Function2<? super Context, ? super Message, Unit> onInfoCardClick;
  public Function2<? super Context, ? super Message, Unit> onImageClick;
  public Function2<? super Context, ? super Message, Unit> onFailedClick;
  public Function2<? super Context, ? super Message, Unit> onPlayClick;
  public Function2<? super Context, ? super Message, Unit> onLocationClick;
  /**
   * Called by the gift bubble's result action with the message and whether the gift source is
   * "items". While null, that action does nothing.
   */
  public Function2<? super Message, ? super Boolean, Unit> onGiftResult;
  /**
   * Called by the gift bubble's detail action with just the message. While null, that action does
   * nothing.
   */
  public Function1<? super Message, Unit> onDetailClick;
  /**
   * Every bubble's message-click lambda calls this with the tapped View and the message. It is
   * read at click time, so it can be set or replaced after the models are built.
   */
  public Function2<? super View, ? super Message, Unit> onMessageClick;

  /**
   * Builds a gift-request bubble from the message's request body. Avatar, message and resend
   * clicks forward to the builder's callbacks. The gift click reacts only for received messages,
   * passing the requested gift id to getOnGiftClick, so tapping your own request does nothing.
   */
  @Override
  public void addAskGiftModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    // Computed once and captured by the lambdas below. It also sets isMe and gates the failed
    // state.
    boolean isMe = MessageUtilsKt.isMine(message);

    AskGiftModel askGiftModel = new AskGiftModel();
    // The message id becomes the Epoxy model id, which the list diff uses to match this bubble
    // across rebuilds. Two messages with the same id would collide.
    askGiftModel.withId(message.getId());
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    askGiftModel.onMutation();
    askGiftModel.avatarUrl = avatarUrl;
    // Captures message and the enclosing builder. When tapped, it looks up getOnUserClick and
    // passes it the builder context and the sender profile from getFromUser.
    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe);
    askGiftModel.onMutation();
    askGiftModel.onAvatarClick = userClick;
    // Passes the tapped View and the message to onMessageClick, read from the builder at the
    // moment of the tap.
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(message, isMe);
    askGiftModel.onMutation();
    askGiftModel.onMessageClick = messageClick;
    askGiftModel.onMutation();
    askGiftModel.isMe = isMe;
    askGiftModel.onMutation();
    // Only your own messages can show the failed state. A received message never does, whatever
    // its send state.
    askGiftModel.isFailed =
        isMe && message.getSendState() == SendStatus.FAILED;
    // Uses Function0 because the resend control supplies no View. Calls getOnResendClick with the
    // builder context and the message.
    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(Message message, boolean isMe) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(message, isMe);
    askGiftModel.onMutation();
    askGiftModel.onResendClick = resendClick;
    // Gift id, count and description come from three separate reads of the same request body. The
    // count stays a Long here, while the gift bubble narrows its count to int.
    Session.Chat2CT_RequestGift requestGift = message.getContent()
        .getRequestGift();
    String giftId = requestGift.getGiftId();
    askGiftModel.onMutation();
    askGiftModel.giftId = giftId;
    Session.Chat2CT_RequestGift requestGift1 = message.getContent()
        .getRequestGift();
    Long giftNum = requestGift1.getGiftNum();
    askGiftModel.onMutation();
    askGiftModel.giftNum = giftNum;
    Session.Chat2CT_RequestGift requestGift2 = message.getContent()
        .getRequestGift();
    String desc = requestGift2.getDesc();
    askGiftModel.onMutation();
    askGiftModel.desc = desc;
    // A missing filter and a null answer both count as unselected. A bubble is selected only while
    // a filter is set and returns true for this message.
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    askGiftModel.onMutation();
    askGiftModel.isSelected = isSelected;
    final class GiftClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        // Only received requests react. The recipient is offered the requested gift id, read from
        // the body at tap time; the sender's own request ignores taps.
        if (MessageUtilsKt.isReceived(message)) {
          Function1<? super String, Unit> onAskGiftClick = ChatMessageBuilder.this.getOnGiftClick();
          if (onAskGiftClick != null) {
            Session.Chat2CT_RequestGift requestGift3 = message.getContent()
                .getRequestGift();
            String giftId1 = requestGift3.getGiftId();
            onAskGiftClick.invoke(giftId1);
          }
        }
        return Unit.INSTANCE;
      }

      GiftClick(Message message, boolean isMe) {
        super(0);
      }
    }

    GiftClick giftClick = new GiftClick(message, isMe);
    askGiftModel.onMutation();
    askGiftModel.onGiftClick = giftClick;

    // Added only after every field is set. Each onMutation call before a field write lets Epoxy
    // detect a model that is changed after it was added to the controller.
    controller.add(askGiftModel);
  }

  /**
   * Builds a sent-gift bubble from the message's gift body and the gift specs passed in, which the
   * model receives as given. isItems is true only when the gift source equals "items", and it
   * reaches onGiftResult alone. Besides the usual avatar, message and resend clicks, the bubble
   * gets a result action and a detail action tied to the builder's onGiftResult and onDetailClick
   * fields.
   */
  @Override
  public void addGiftModel(com.airbnb.epoxy.EpoxyController controller, Message message, List<GiftSpec> list) {
    Session.Chat2CT_Gift gift = message.getContent()
        .getGift();
    boolean isMe = MessageUtilsKt.isMine(message);
    // Intrinsics.areEqual is null-safe, so a null source just yields false.
    boolean isItems = Intrinsics.areEqual(gift.getSource(), "items");

    GiftModel giftModel = new GiftModel();
    giftModel.withId(message.getId());
    giftModel.onMutation();
    giftModel.specs = list;
    giftModel.onMutation();
    giftModel.isMe = isMe;
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    giftModel.onMutation();
    giftModel.avatarUrl = avatarUrl;
    // Same avatar behaviour as the other bubbles: getOnUserClick receives the context and the
    // message sender.
    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(List list, boolean isMe, Session.Chat2CT_Gift gift, boolean isItems) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(list, isMe, gift, isItems);
    giftModel.onMutation();
    giftModel.onAvatarClick = userClick;
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(List list, boolean isMe, Session.Chat2CT_Gift gift, boolean isItems) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(list, isMe, gift, isItems);
    giftModel.onMutation();
    giftModel.onMessageClick = messageClick;
    giftModel.onMutation();
    // Same rule as the other bubbles: only your own message whose send state is FAILED is marked
    // failed.
    giftModel.isFailed =
        isMe && message.getSendState() == SendStatus.FAILED;
    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(List list, boolean isMe, Session.Chat2CT_Gift gift, boolean isItems) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(list, isMe, gift, isItems);
    giftModel.onMutation();
    giftModel.onResendClick = resendClick;
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    // Unselected unless a filter exists and returns true for this message.
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    giftModel.onMutation();
    giftModel.isSelected = isSelected;
    String giftId = gift.getGiftId();
    giftModel.onMutation();
    giftModel.giftId = giftId;
    // The count is narrowed from long to int by a plain cast, which keeps only the low 32 bits.
    int giftNum = (int) gift.getGiftNum();
    giftModel.onMutation();
    giftModel.giftNum = giftNum;
    // Gender comes from the sender here, while the exchange-response bubbles take it from the peer
    // user.
    boolean isMale = MessageUtilsKt.getFromUser(message)
        .isMale();
    giftModel.onMutation();
    giftModel.isMale = isMale;
    // The nickname is the sender's display name, as on the other bubbles.
    giftModel.nickname(AppUtilsKt.displayName(MessageUtilsKt.getFromUser(message)));
    // Reports the message and the isItems flag to onGiftResult. The flag is fixed when the model
    // is built, not when tapped.
    final class GiftResult extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        Function2<? super Message, ? super Boolean, Unit> onGiftResult = ChatMessageBuilder.this.onGiftResult;
        if (onGiftResult != null) {
          onGiftResult.invoke(message, isItems);
        }
        return Unit.INSTANCE;
      }

      GiftResult(List list, boolean isMe, Session.Chat2CT_Gift gift) {
        super(0);
      }
    }

    GiftResult giftResult = new GiftResult(list, isMe, gift);
    giftModel.onMutation();
    giftModel.onResultClick = giftResult;
    // Passes only the message to onDetailClick, read when tapped.
    final class DetailClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        Function1<? super Message, Unit> onDetailClick = ChatMessageBuilder.this.onDetailClick;
        if (onDetailClick != null) {
          onDetailClick.invoke(message);
        }
        return Unit.INSTANCE;
      }

      DetailClick(List list, boolean isMe, Session.Chat2CT_Gift gift, boolean isItems) {
        super(0);
      }
    }

    DetailClick detailClick = new DetailClick(list, isMe, gift, isItems);
    giftModel.onMutation();
    giftModel.onDetailClick = detailClick;
    controller.add(giftModel);
  }

  /**
   * Builds an image bubble. Its header holds the sender's display name, level, tag code and
   * verification flag, like the text and voice bubbles. The picture is a local file path from the
   * message extras when one is stored, otherwise the remote thumbnail. Tapping the picture does
   * nothing, and long-press is handed to getOnItemLongClick.
   */
  @Override
  public void addImageModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    boolean isMe = MessageUtilsKt.isMine(message);
    ImageModel imageModel = new ImageModel();
    imageModel.withId(message.getId());
    // Read from the final builder field, so all image bubbles from one builder share an alignment.
    boolean aligned = leftAligned;
    imageModel.onMutation();
    imageModel.leftAligned = aligned;
    // The display name goes through withMessage here, while text and voice bubbles set it through
    // nickname.
    imageModel.withMessage(AppUtilsKt.displayName(MessageUtilsKt.getFromUser(message)));
    // Level, tag code and verification are all read from the sender profile, so a received image
    // shows the peer's badges.
    int level = MessageUtilsKt.getFromUser(message).level;
    imageModel.onMutation();
    imageModel.level = level;
    int tagCode = MessageUtilsKt.getFromUser(message).tag.code;
    imageModel.onMutation();
    imageModel.tagCode = tagCode;
    boolean verified = MessageUtilsKt.getFromUser(message).isHumanAuth;
    imageModel.onMutation();
    imageModel.verified = verified;
    imageModel.onMutation();
    imageModel.isMe = isMe;
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    imageModel.onMutation();
    imageModel.avatarUrl = avatarUrl;
    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe);
    imageModel.onMutation();
    imageModel.onAvatarClick = userClick;

    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(message, isMe);
    imageModel.onMutation();
    imageModel.onMessageClick = messageClick;
    // Selection follows the optional filter; without one the image is unselected.
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    imageModel.onMutation();
    imageModel.isSelected = isSelected;
    imageModel.onMutation();
    imageModel.isFailed =
        isMe && message.getSendState() == SendStatus.FAILED;

    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(Message message, boolean isMe) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(message, isMe);
    imageModel.onMutation();
    imageModel.onResendClick = resendClick;
    Session.Chat2CT_Image image = message.getContent()
        .getImage();
    String thumbnailUrl = image.getThumbnailUrl();
    // a locally stored copy of the image takes precedence over the remote thumbnail
    String localPath = (String) message.getExtra().get("ImageLocalPath");
    // The extra must be absent or hold a String path, since it is cast without a check. When
    // absent, the remote thumbnail stays.
    if (localPath != null) {
      thumbnailUrl = localPath;
    }
    imageModel.onMutation();
    imageModel.imageUrl = thumbnailUrl;
    Session.Chat2CT_Image image2 = message.getContent()
        .getImage();
    // Height and width are narrowed from long to int for the model.
    int height = (int) image2.getHeight();
    imageModel.onMutation();
    imageModel.height = height;
    Session.Chat2CT_Image image3 = message.getContent()
        .getImage();
    int width = (int) image3.getWidth();
    imageModel.onMutation();
    imageModel.width = width;

    // The shared NoopClickListener makes taps on the picture itself inert. Taps on the bubble
    // still go through onMessageClick.
    NoopClickListener noopClickListener = NoopClickListener.INSTANCE;
    imageModel.onMutation();
    imageModel.onImageClick = noopClickListener;
    // Returns whatever getOnItemLongClick reports, or null when no handler is set. Unlike the
    // click lambdas, it yields a Boolean rather than Unit.
    final class LongPressCheck extends Lambda<Boolean> implements Function1<View, Boolean> {
      @Override
      public Boolean invoke(View view) {
        Function2<? super View, ? super Message, Boolean> onLongClick = ChatMessageBuilder.this.getOnItemLongClick();
        Boolean handled;
        if (onLongClick != null) {
          handled = onLongClick.invoke(view, message);
        } else {
          handled = null;
        }
        return handled;
      }

      LongPressCheck(Message message, boolean isMe) {
        super(1);
      }
    }

    LongPressCheck longPressCheck = new LongPressCheck(message, isMe);
    imageModel.onMutation();
    imageModel.onLongClick = longPressCheck;
    controller.add(imageModel);
  }

  /**
   * Builds a shared-location bubble showing the location description and map image. Its location
   * tap is the shared IgnoreClickListener, so only the avatar, message, resend and long-press
   * actions reach builder callbacks. Unlike the text and image bubbles, no sender header and no
   * leftAligned value are set on this model.
   */
  @Override
  public void addLocationModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    boolean isMe = MessageUtilsKt.isMine(message);
    LocationModel locationModel = new LocationModel();
    locationModel.withId(message.getId());
    locationModel.onMutation();
    locationModel.isMe = isMe;
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    locationModel.onMutation();
    locationModel.avatarUrl = avatarUrl;
    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe);
    locationModel.onMutation();
    locationModel.onAvatarClick = userClick;
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(message, isMe);
    locationModel.onMutation();
    locationModel.onMessageClick = messageClick;
    // Description and map image come from two reads of the same location body.
    Session.Chat2CT_Location location = message.getContent()
        .getLocation();
    String desc = location.getDesc();
    locationModel.onMutation();
    locationModel.desc = desc;
    Session.Chat2CT_Location location2 = message.getContent()
        .getLocation();
    String mapImageUrl = location2.getMapImageUrl();
    locationModel.onMutation();
    locationModel.mapImageUrl = mapImageUrl;
    // Same selection rule: no filter, or a null answer, leaves the bubble unselected.
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    locationModel.onMutation();
    locationModel.isSelected = isSelected;
    locationModel.onMutation();
    locationModel.isFailed =
        isMe && message.getSendState() == SendStatus.FAILED;

    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(Message message, boolean isMe) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(message, isMe);
    locationModel.onMutation();
    locationModel.onResendClick = resendClick;
    // The shared IgnoreClickListener instance receives the View and returns Unit, so location taps
    // have no effect.
    IgnoreClickListener ignoreClickListener = IgnoreClickListener.INSTANCE;
    locationModel.onMutation();
    locationModel.onLocationClick = ignoreClickListener;
    // Delegates long-press to getOnItemLongClick with the View and the message, returning null if
    // no handler is set.
    final class LongPressCheck extends Lambda<Boolean> implements Function1<View, Boolean> {
      @Override
      public Boolean invoke(View view) {
        Function2<? super View, ? super Message, Boolean> onLongClick = ChatMessageBuilder.this.getOnItemLongClick();
        Boolean handled;
        if (onLongClick != null) {
          handled = onLongClick.invoke(view, message);
        } else {
          handled = null;
        }
        return handled;
      }

      LongPressCheck(Message message, boolean isMe) {
        super(1);
      }
    }

    LongPressCheck longPressCheck = new LongPressCheck(message, isMe);
    locationModel.onMutation();
    locationModel.onLongClick = longPressCheck;
    controller.add(locationModel);
  }

  /**
   * Builds a name-card bubble. Its avatar and card taps are ActionClickListener instances rather
   * than local lambdas; only the message click is a local class. The model gets no isMe, failed
   * state or resend action, so nothing on it depends on who sent it or whether sending failed.
   */
  @Override
  public void addNameCardModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    MessageUtilsKt.isMine(message);

    NameCardModel nameCardModel = new NameCardModel();
    nameCardModel.withId(message.getId());
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    nameCardModel.onMutation();
    nameCardModel.avatarUrl = avatarUrl;
    // Kind 0 forwards the context and sender to getOnUserClick, the same as the avatar lambdas
    // elsewhere.
    ActionClickListener avatarClick = new ActionClickListener(0, this, message);
    nameCardModel.onMutation();
    nameCardModel.onAvatarClick = avatarClick;

    // Takes no constructor arguments and captures message directly, forwarding it with the View to
    // onMessageClick.
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick() {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick();
    nameCardModel.onMutation();
    nameCardModel.onMessageClick = messageClick;
    Session.Chat2CT_NameCard nameCard = message.getContent()
        .getNameCard();
    String desc = nameCard.getDesc();
    nameCardModel.onMutation();
    nameCardModel.desc = desc;
    Session.Chat2CT_NameCard nameCard2 = message.getContent()
        .getNameCard();
    // The card's own avatar from the name-card body, separate from the sender avatar set above.
    String cardAvatarUrl = nameCard2.getAvatarUrl();
    nameCardModel.onMutation();
    nameCardModel.cardAvatarUrl = cardAvatarUrl;
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    nameCardModel.onMutation();
    nameCardModel.isSelected = isSelected;
    // Kind 1 passes only the sender profile to getOnNameCardClick.
    ActionClickListener cardClick = new ActionClickListener(1, this, message);
    nameCardModel.onMutation();
    nameCardModel.onCardClick = cardClick;
    controller.add(nameCardModel);
  }

  /**
   * Builds a plain text bubble with the same sender header as the image and voice bubbles, setting
   * the display name through nickname. The text comes straight from the message's text body.
   * Avatar, message, resend and long-press actions each forward to the matching builder callback
   * when it is set.
   */
  @Override
  public void addTextModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    boolean isMe = MessageUtilsKt.isMine(message);
    TextModel textModel = new TextModel();
    textModel.withId(message.getId());
    // The builder's alignment is copied, so all text bubbles from one builder line up alike.
    boolean aligned = leftAligned;
    textModel.onMutation();
    textModel.leftAligned = aligned;
    textModel.nickname(AppUtilsKt.displayName(MessageUtilsKt.getFromUser(message)));
    int level = MessageUtilsKt.getFromUser(message).level;
    textModel.onMutation();
    textModel.level = level;
    int tagCode = MessageUtilsKt.getFromUser(message).tag.code;
    textModel.onMutation();
    textModel.tagCode = tagCode;
    boolean verified = MessageUtilsKt.getFromUser(message).isHumanAuth;
    textModel.onMutation();
    textModel.verified = verified;
    textModel.onMutation();
    textModel.isMe = isMe;
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    textModel.onMutation();
    textModel.avatarUrl = avatarUrl;
    textModel.onMutation();
    // Marked failed only for your own message whose send state is FAILED.
    textModel.isFailed = isMe && message.getSendState() == SendStatus.FAILED;
    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(Message message, boolean isMe) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(message, isMe);
    textModel.onMutation();
    textModel.onResendClick = resendClick;

    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe);
    textModel.onMutation();
    textModel.onAvatarClick = userClick;
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(message, isMe);
    textModel.onMutation();
    textModel.onMessageClick = messageClick;
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    textModel.onMutation();
    textModel.isSelected = isSelected;
    // The body text is copied as is; this method does no trimming or formatting.
    Session.Chat2CT_Text text = message.getContent()
        .getText();
    String text2 = text.getText();
    textModel.onMutation();
    textModel.text = text2;
    // Returns the long-click handler's Boolean as is, or null when getOnItemLongClick is null.
    final class LongPressCheck extends Lambda<Boolean> implements Function1<View, Boolean> {
      @Override
      public Boolean invoke(View view) {
        Function2<? super View, ? super Message, Boolean> onLongClick = ChatMessageBuilder.this.getOnItemLongClick();
        Boolean handled;
        if (onLongClick != null) {
          handled = onLongClick.invoke(view, message);
        } else {
          handled = null;
        }
        return handled;
      }

      LongPressCheck(Message message, boolean isMe) {
        super(1);
      }
    }

    LongPressCheck longPressCheck = new LongPressCheck(message, isMe);
    textModel.onMutation();
    textModel.onLongClick = longPressCheck;
    controller.add(textModel);
  }

  /**
   * Builds a call record bubble and derives its status line from the call body. A reversed message
   * is never drawn as yours, and its avatar shows the self or peer profile rather than the sender.
   * For an ended call the text depends first on a positive duration, then on the end status and
   * reason. With an unknown end status, the bubble reads as an ongoing call only if it is the
   * message held by CallHolder.
   */
  @Override
  public void addVoiceCallModel(com.airbnb.epoxy.EpoxyController controller, Message message) {
    // For reversed messages isMe is forced to false without consulting isMine.
    boolean isReverse = MessageUtilsKt.isReversed(message);
    boolean isMe;
    if (isReverse) {
      isMe = false;
    } else {
      isMe = MessageUtilsKt.isMine(message);
    }
    // The shown profile follows isMe, not the message sender: the self user when isMe is true,
    // otherwise the peer user.
    UserProfile profile = isMe
        ? MessageUtilsKt.getSelfUser(message)
        : MessageUtilsKt.getPeerUser(message);

    VoiceCallModel voiceCallModel = new VoiceCallModel();
    voiceCallModel.withId(message.getId());
    voiceCallModel.onMutation();
    voiceCallModel.isMe = isMe;
    voiceCallModel.onMutation();
    voiceCallModel.avatarUrl = profile.avatarUrl;

    // Unlike the other avatar lambdas, this one passes the profile chosen above, not the message
    // sender.
    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), profile);
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe);
    voiceCallModel.onMutation();
    voiceCallModel.onAvatarClick = userClick;

    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe) {
        super(1);
      }
    }

    Function1<View, Unit> messageClick = new MessageClick(message, isMe);
    voiceCallModel.onMutation();
    voiceCallModel.onMessageClick = messageClick;
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    voiceCallModel.onMutation();
    voiceCallModel.isSelected = isSelected;
    Session.Chat2CT_Call call = message.getContent()
        .getCall();
    String sb;
    // Any end status other than Unknown means the call has finished and its outcome text is built
    // below. Unknown goes to the CallHolder check in the final else.
    if (call.getEndStatus() != Session.Chat2CallStatus.Chat2CallStatus_Unknown) {
      boolean endedByMe;
      boolean hasDuration;
      Session.Chat2CallStatus endStatus = call.getEndStatus();
      // The user ended the call when endUserId equals the self user's id. Then callPrefix is
      // empty; otherwise a fixed peer prefix goes in front. Only the last status branch uses
      // callPrefix.
      if (call.getEndUserId() == MessageUtilsKt.getSelfUser(message)
          .userId) {
        endedByMe = true;
      } else {
        endedByMe = false;
      }
      String callPrefix = endedByMe ? "" : "对方";
      String endReason = call.getEndReason();
      // A positive duration wins over every end status, so such a call always shows its length.
      if (call.getTimeLength() > 0) {
        hasDuration = true;
      } else {
        hasDuration = false;
      }
      if (hasDuration) {
        // Minutes and seconds are zero-padded only below 10. So 125 seconds gives 02:05, and 3725
        // seconds gives 62:05 with no hour field.
        long minute = call.getTimeLength() / 60;
        long second = call.getTimeLength() % 60;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
          builder.append("0" + minute);
        } else {
          builder.append(minute);
        }
        builder.append(':');
        if (second < 10) {
          builder.append("0" + second);
        } else {
          builder.append(second);
        }
        sb = builder.toString();
        // isVideo chooses which of two fixed prefixes goes before the duration.
        sb = ((call.getIsVideo())
            ? "视频"
            : "语音") + "聊天时长 " + sb;
      } else if (endStatus == Session.Chat2CallStatus.Chat2CallStatus_Normal) {
        // Normal end with no duration: the text depends on whether the sender equals the self
        // user, using null-safe profile equality.
        boolean isUS = Intrinsics.areEqual(MessageUtilsKt.getFromUser(message),
            MessageUtilsKt.getSelfUser(message));
        sb = isUS ? "去电" : "来电";
      } else if (endStatus == Session.Chat2CallStatus.Chat2CallStatus_Busy) {
        // For Busy the test is negated: a message from the peer gets the first text, and one from
        // the self user gets the second.
        boolean isUS = !Intrinsics.areEqual(MessageUtilsKt.getFromUser(message),
            MessageUtilsKt.getSelfUser(message));
        if (isUS) {
          sb = "未接来电";
        } else {
          sb = "对方忙线未接听";
        }
      } else if (endStatus == Session.Chat2CallStatus.Chat2CallStatus_Timeout) {
        // Timeout texts depend on endReason. For each of the two known reasons, the text then
        // depends on whether the sender is the self user; any other reason falls back to
        // networkErrorText.
        if (Intrinsics.areEqual(endReason, "REMOTE_ANSWER_TIMEOUT")) {
          if (Intrinsics.areEqual(MessageUtilsKt.getFromUser(message),
              MessageUtilsKt.getSelfUser(message))) {
            sb = "对方超时未接听";
          } else {
            sb = "未接来电";
          }
        } else if (Intrinsics.areEqual(endReason, "ANSWER_TIMEOUT")) {
          if (Intrinsics.areEqual(MessageUtilsKt.getSelfUser(message),
              MessageUtilsKt.getFromUser(message))) {
            sb = "对方超时未接听";
          } else {
            sb = "超时未接听";
          }
        } else {
          sb = networkErrorText(message);
        }
      } else if (endStatus == Session.Chat2CallStatus.Chat2CallStatus_NetworkError) {
        sb = networkErrorText(message);
      } else {
        String text;
        // The remaining statuses are told apart by ordinal, so reordering the Chat2CallStatus
        // constants would change the text shown. Ordinals 2 and 3 use string resources, 5 and 7
        // use fixed texts, and any other ordinal gets the timeout resource.
        if (endStatus != null) {
          int index = endStatus.ordinal();
          if (index == 2) {
            text = getContext().getString(R.string.call_status_cancelled);
          } else if (index == 3) {
            text = getContext().getString(R.string.call_status_rejected);
          } else if (index == 5) {
            text = "已取消";
          } else if (index == 7) {
            text = "余额不足";
          } else {
            text = getContext().getString(R.string.call_status_timeout);
          }
        } else {
          // A null end status also gets the timeout resource, with callPrefix still in front.
          text = getContext().getString(R.string.call_status_timeout);
        }
        sb = callPrefix + text;
      }
    } else {
      CallHolder state = CallHolder.instance;
      Message lastMessage = CallHolder.getCurrentMessage();
      // the call is still going on when it belongs to the message of the active call session
      boolean sameId = lastMessage != null && lastMessage.getChatId() == message.getChatId()
          && message.getId() == lastMessage.getId();
      // A null current message, or one from another chat or with another id, is shown with
      // networkErrorText instead of the ongoing text.
      if (sameId) {
        sb = "通话中";
      } else {
        sb = networkErrorText(message);
      }
    }
    voiceCallModel.onMutation();
    voiceCallModel.statusText = sb;
    boolean isVideo = call.getIsVideo();
    voiceCallModel.onMutation();
    voiceCallModel.isVideo = isVideo;
    // Forwards the tapped View and the message to getOnCallClick, read when tapped.
    final class CallClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onCallClick = ChatMessageBuilder.this.getOnCallClick();
        if (onCallClick != null) {
          onCallClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      CallClick(Message message, boolean isMe) {
        super(1);
      }
    }

    CallClick callClick = new CallClick(message, isMe);
    voiceCallModel.onMutation();
    voiceCallModel.onCallClick = callClick;
    controller.add(voiceCallModel);
  }

  /**
   * Builds a voice bubble. playingId is the id, as a string, of the voice being played, if any.
   * The bubble is marked playing when playingId equals the message id's string form, so a null
   * playingId marks no bubble. The played flag comes from VoicePlayer, keyed by the same id string
   * and the chat id.
   */
  @Override
  public void addVoiceModel(com.airbnb.epoxy.EpoxyController controller, Message message, String playingId) {
    boolean isMe = MessageUtilsKt.isMine(message);
    VoiceModel voiceModel = new VoiceModel();
    voiceModel.withId(message.getId());
    boolean aligned = leftAligned;
    voiceModel.onMutation();
    voiceModel.leftAligned = aligned;
    voiceModel.nickname(AppUtilsKt.displayName(MessageUtilsKt.getFromUser(message)));
    int level = MessageUtilsKt.getFromUser(message).level;
    voiceModel.onMutation();
    voiceModel.level = level;
    int tagCode = MessageUtilsKt.getFromUser(message).tag.code;
    voiceModel.onMutation();
    voiceModel.tagCode = tagCode;
    boolean verified = MessageUtilsKt.getFromUser(message).isHumanAuth;
    voiceModel.onMutation();
    voiceModel.verified = verified;
    voiceModel.onMutation();
    voiceModel.isMe = isMe;
    String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
    voiceModel.onMutation();
    voiceModel.avatarUrl = avatarUrl;

    final class UserClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onAvatarClick = builder.getOnUserClick();
        if (onAvatarClick != null) {
          onAvatarClick.invoke(builder.getContext(), MessageUtilsKt.getFromUser(message));
        }
        return Unit.INSTANCE;
      }

      UserClick(Message message, boolean isMe, String playingId) {
        super(1);
      }
    }

    UserClick userClick = new UserClick(message, isMe, playingId);
    voiceModel.onMutation();
    voiceModel.onAvatarClick = userClick;
    final class MessageClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function2<? super View, ? super Message, Unit> onMessageClick = ChatMessageBuilder.this.onMessageClick;
        if (onMessageClick != null) {
          onMessageClick.invoke(view, message);
        }
        return Unit.INSTANCE;
      }

      MessageClick(Message message, boolean isMe, String playingId) {
        super(1);
      }
    }

    MessageClick messageClick = new MessageClick(message, isMe, playingId);
    voiceModel.onMutation();
    voiceModel.onMessageClick = messageClick;
    Session.Chat2CT_Voice voice = message.getContent()
        .getVoice();
    // Duration is narrowed from long to int, then boxed into an Integer for the model.
    Integer duration = (int) voice.getDuration();
    voiceModel.onMutation();
    voiceModel.duration = duration;
    Function1<? super Message, Boolean> filter = getFilter();
    Boolean selected = filter != null ? filter.invoke(message) : null;
    boolean isSelected = selected != null ? selected.booleanValue() : false;
    voiceModel.onMutation();
    voiceModel.isSelected = isSelected;

    // VoicePlayer is asked with the builder's context, so getContext must be available when models
    // are built.
    boolean played = VoicePlayer.INSTANCE.isPlayed(getContext(), String.valueOf(message.getId()), message.getChatId());
    voiceModel.onMutation();
    voiceModel.played = played;
    voiceModel.onMutation();
    voiceModel.isFailed =
        isMe && message.getSendState() == SendStatus.FAILED;

    final class ResendClick extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        MessageModelBuilder builder = ChatMessageBuilder.this;
        Function2 onResendClick = builder.getOnResendClick();
        if (onResendClick != null) {
          onResendClick.invoke(builder.getContext(), message);
        }
        return Unit.INSTANCE;
      }

      ResendClick(Message message, boolean isMe, String playingId) {
        super(0);
      }
    }

    ResendClick resendClick = new ResendClick(message, isMe, playingId);
    voiceModel.onMutation();
    voiceModel.onResendClick = resendClick;
    // For message id 42, the bubble is playing only when playingId is "42". areEqual also handles
    // a null playingId.
    boolean playing = Intrinsics.areEqual(playingId, String.valueOf(message.getId()));
    voiceModel.onMutation();
    voiceModel.playing = playing;

    // The voice tap goes to getOnReplayClick with only the message; the View is ignored. This is
    // separate from the bubble's general message click.
    final class ReplayClick extends Lambda<Unit> implements Function1<View, Unit> {
      @Override
      public Unit invoke(View view) {
        Function1<? super Message, Unit> onVoiceClick = ChatMessageBuilder.this.getOnReplayClick();
        if (onVoiceClick != null) {
          onVoiceClick.invoke(message);
        }
        return Unit.INSTANCE;
      }

      ReplayClick(Message message, boolean isMe, String playingId) {
        super(1);
      }
    }

    Function1<View, Unit> replayClick = new ReplayClick(message, isMe, playingId);
    voiceModel.onMutation();
    voiceModel.onVoiceClick = replayClick;
    // Same long-press delegation as the text and image bubbles: the handler's result, or null
    // without a handler.
    final class LongPressCheck extends Lambda<Boolean> implements Function1<View, Boolean> {
      @Override
      public Boolean invoke(View view) {
        Function2<? super View, ? super Message, Boolean> onLongClick = ChatMessageBuilder.this.getOnItemLongClick();
        Boolean handled;
        if (onLongClick != null) {
          handled = onLongClick.invoke(view, message);
        } else {
          handled = null;
        }
        return handled;
      }

      LongPressCheck(Message message, boolean isMe, String playingId) {
        super(1);
      }
    }

    LongPressCheck longPressCheck = new LongPressCheck(message, isMe, playingId);
    voiceModel.onMutation();
    voiceModel.onLongClick = longPressCheck;
    controller.add(voiceModel);
  }

  /**
   * Picks and adds the model for one message and always returns true. The types checked first
   * never reach super.bindMessage: exchange requests and guides, their responses, location
   * exchanges, visible system messages and time markers. Anything else is offered to super first.
   * Visible red packets and info cards are handled after super declines, and anything still
   * unmatched gets a TimeSliceModel keyed by the message id.
   */
  @Override
  public boolean bindMessage(Message message) {
    // Local aliases for the time-marker type and the failed send state, used by the checks below.
    MessageType messageType = MessageType.Time;
    SendStatus status = SendStatus.FAILED;
    MessageType messageType2 = message.getType();
    MessageType messageType3 = MessageType.ExchangeWechat;
    // The exchange request and its guide variant share one model. The message's hide flag is not
    // checked for them.
    if (messageType2 == messageType3 || messageType2 == MessageType.ExchangeWechatGuide) {
      com.airbnb.epoxy.ModelCollector controllerList = getController();
      boolean isMe = MessageUtilsKt.isMine(message);

      SwitchWxReqModel modelWithState = new SwitchWxReqModel();
      modelWithState.withId(message.getId());
      modelWithState.onMutation();
      modelWithState.isMe = isMe;
      String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
      modelWithState.onMutation();
      modelWithState.avatarUrl = avatarUrl;
      // Each of the four exchange actions is built from isMe, this builder and the message. Which
      // slot each fills (avatar, message, resend, action) is fixed by these assignments.
      WxAcceptAction wxAcceptAction = new WxAcceptAction(isMe, this, message);
      modelWithState.onMutation();
      modelWithState.onAvatarClick = wxAcceptAction;
      WxRejectAction wxRejectAction = new WxRejectAction(isMe, this, message);
      modelWithState.onMutation();
      modelWithState.onMessageClick = wxRejectAction;
      Function1<? super Message, Boolean> filter = getFilter();
      Boolean selected = filter != null ? filter.invoke(message) : null;
      boolean isSelected = selected != null ? selected.booleanValue() : false;

      modelWithState.onMutation();
      modelWithState.isSelected = isSelected;
      modelWithState.onMutation();
      modelWithState.isFailed = isMe && message.getSendState() ==
          status;
      WxFollowAction wxFollowAction = new WxFollowAction(isMe, this, message);
      modelWithState.onMutation();
      modelWithState.onResendClick = wxFollowAction;
      Session.Chat2CT_ExchangeWechat exchangeWechat = message.getContent()
          .getExchangeWechat();
      // isDone is true only for the Done status; every other status value yields false.
      boolean done = exchangeWechat.getStatus() ==
          Session.Chat2ExchangeWechatStatus.Chat2ExchangeWechatStatus_Done;
      modelWithState.onMutation();
      modelWithState.isDone = done;
      WxInfoAction wxInfoAction = new WxInfoAction(isMe, this, message);
      modelWithState.onMutation();
      modelWithState.onActionClick = wxInfoAction;
      controllerList.add(modelWithState);
      return true;
    }
    if (messageType2 == MessageType.ExchangeWechatResponse) {
      com.airbnb.epoxy.ModelCollector controllerList = getController();
      boolean isMe = MessageUtilsKt.isMine(message);

      SwitchWxRespWithState respModel = new SwitchWxRespWithState();
      respModel.withId(message.getId());
      respModel.onMutation();
      respModel.isMe = isMe;
      String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
      respModel.onMutation();
      respModel.avatarUrl = avatarUrl;
      // Both response actions get isMe, this builder and the message, and fill the avatar and
      // resend slots.
      WxRespAcceptAction wxRespAcceptAction = new WxRespAcceptAction(isMe, this, message);
      respModel.onMutation();
      respModel.onAvatarClick = wxRespAcceptAction;
      Function1<? super Message, Boolean> filter2 = getFilter();
      Boolean selected2 = filter2 != null ? filter2.invoke(message) : null;
      boolean isSelected2 = selected2 != null ? selected2.booleanValue() : false;
      respModel.onMutation();
      respModel.isSelected = isSelected2;
      boolean isFailed = isMe && message.getSendState() == status;
      respModel.onMutation();
      respModel.isFailed = isFailed;
      WxRespRejectAction wxRespRejectAction = new WxRespRejectAction(isMe, this, message);
      respModel.onMutation();
      respModel.onResendClick = wxRespRejectAction;
      Session.Chat2CT_ExchangeWechatResponse response = message.getContent()
          .getExchangeWechatResponse();
      // Your own response shows the requester's id, and a peer's response shows the responder's.
      // The same string goes to the copy action, so copying yields what is displayed.
      String wechatId = isMe
          ? response.getRequestWechat()
          : response.getResponseWechat();
      respModel.onMutation();
      respModel.wechatId = wechatId;
      // Gender comes from the peer user, not the sender.
      boolean isMale = MessageUtilsKt.getPeerUser(message).isMale();
      respModel.onMutation();
      respModel.isMale = isMale;
      CopyWxIdAction copyWxIdAction = new CopyWxIdAction(wechatId, isMe, this, message);
      respModel.onMutation();
      respModel.onCopyClick = copyWxIdAction;
      controllerList.add(respModel);
      return true;
    }
    if (messageType2 == MessageType.ExchangeLocation) {
      com.airbnb.epoxy.ModelCollector controllerList = getController();
      boolean isMe = MessageUtilsKt.isMine(message);
      ExchangeLocationModel locationModel = new ExchangeLocationModel();
      locationModel.withId(message.getId());
      locationModel.onMutation();
      locationModel.isMe = isMe;
      String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
      locationModel.onMutation();
      locationModel.avatarUrl = avatarUrl;
      // The three location actions each get isMe, this builder and the message, and fill the
      // avatar, resend and action slots.
      ActionDispatchLambda actionDispatchLambda = new ActionDispatchLambda(isMe, this, message);
      locationModel.onMutation();
      locationModel.onAvatarClick = actionDispatchLambda;
      Function1<? super Message, Boolean> filter3 = getFilter();
      Boolean selected3 = filter3 != null ? filter3.invoke(message) : null;
      boolean isSelected3 = selected3 != null ? selected3.booleanValue() : false;

      locationModel.onMutation();
      locationModel.isSelected = isSelected3;
      boolean isFailed = isMe && message.getSendState() == status;
      locationModel.onMutation();
      locationModel.isFailed = isFailed;
      ActionRunnable actionRunnable = new ActionRunnable(isMe, this, message);
      locationModel.onMutation();
      locationModel.onResendClick = actionRunnable;
      Session.Chat2CT_ExchangeLocation state = message.getContent()
          .getExchangeLocation();
      // isDone is true only for the Done location status.
      boolean done = state.getStatus() ==
          Session.Chat2ExchangeLocationStatus.Chat2ExchangeLocationStatus_Done;
      locationModel.onMutation();
      locationModel.isDone = done;
      OptionalActionInvoker optionalActionInvoker = new OptionalActionInvoker(isMe, this, message);
      locationModel.onMutation();
      locationModel.onActionClick = optionalActionInvoker;
      controllerList.add(locationModel);
      return true;
    }
    if (messageType2 == MessageType.ExchangeLocationResponse) {
      com.airbnb.epoxy.ModelCollector controllerList = getController();
      boolean isMe = MessageUtilsKt.isMine(message);
      ExchangeLocationRespModel respModel = new ExchangeLocationRespModel();
      respModel.withId(message.getId());
      respModel.onMutation();
      respModel.isMe = isMe;
      String avatarUrl = MessageUtilsKt.getFromUser(message).avatarUrl;
      respModel.onMutation();
      respModel.avatarUrl = avatarUrl;
      LocAcceptAction locAcceptAction = new LocAcceptAction(isMe, this, message);
      respModel.onMutation();
      respModel.onAvatarClick = locAcceptAction;
      Function1<? super Message, Boolean> filter4 = getFilter();
      Boolean selected4 = filter4 != null ? filter4.invoke(message) : null;
      boolean isSelected4 = selected4 != null ? selected4.booleanValue() : false;

      respModel.onMutation();
      respModel.isSelected = isSelected4;
      boolean isFailed = isMe && message.getSendState() == status;
      respModel.onMutation();
      respModel.isFailed = isFailed;
      LocRejectAction locRejectAction = new LocRejectAction(isMe, this, message);
      respModel.onMutation();
      respModel.onResendClick = locRejectAction;
      Session.Chat2CT_ExchangeLocationResponse response = message.getContent()
          .getExchangeLocationResponse();
      // As in the response branch above: the user's own message shows the request's map and
      // address, and the peer's shows the response's.
      String mapUrl = isMe
          ? response.getRequestMapUrl()
          : response.getResponseMapUrl();
      String address = isMe
          ? response.getRequestAddress()
          : response.getResponseAddress();
      respModel.onMutation();
      respModel.mapUrl = mapUrl;
      // Like the exchange response, gender comes from the peer user.
      boolean isMale = MessageUtilsKt.getPeerUser(message).isMale();
      respModel.onMutation();
      respModel.isMale = isMale;
      respModel.onMutation();
      respModel.address = address;
      // Map taps use the shared ShowMapAction.INSTANCE, which is not built with this message or
      // builder.
      ShowMapAction showMapAction = ShowMapAction.INSTANCE;
      respModel.onMutation();
      respModel.onMapClick = showMapAction;
      controllerList.add(respModel);
      return true;
    }
    // Hidden system messages skip this branch and are offered to super.bindMessage like any other
    // type.
    if (messageType2 == MessageType.System && !message.isHide()) {
      com.airbnb.epoxy.ModelCollector controllerList = getController();
      Session.Chat2CT_System system = message.getContent()
          .getSystem();
      SystemModel systemModel = new SystemModel();
      systemModel.withId(message.getId());
      String text = system.getText();
      systemModel.onMutation();
      systemModel.text = text;
      // The system message's type string is passed through unchanged, next to its text.
      String type3 = system.getType();
      systemModel.onMutation();
      systemModel.type = type3;
      controllerList.add(systemModel);
      return true;
    }
    // Time markers are handled before super.bindMessage sees them, hidden or not.
    if (message.getType() == messageType) {
      addTimeSliceModel(getController(), message);
      return true;
    }
    // super handles the remaining standard types; a true result ends the dispatch here.
    if (super.bindMessage(message)) {
      return true;
    }
    if (!message.isHide()) {
      MessageType messageType4 = message.getType();
      if (messageType4 == messageType) {
        addTimeSliceModel(getController(), message);
        return true;
      }
      if (messageType4 == MessageType.RedPacket) {
        // Starts false, so a missing filter or a null answer leaves the packet unselected.
        boolean isSelected5 = false;
        com.airbnb.epoxy.ModelCollector controllerList = getController();
        boolean isMe = MessageUtilsKt.isMine(message);
        Session.Chat2CT_RedPacket redPacket = message.getContent()
            .getRedPacket();
        RedPacketModel redPacketModel = new RedPacketModel();
        redPacketModel.withId(message.getId());
        boolean aligned = leftAligned;
        redPacketModel.onMutation();
        redPacketModel.leftAligned = aligned;
        redPacketModel.nickname(AppUtilsKt.displayName(MessageUtilsKt.getFromUser(message)));
        int level = MessageUtilsKt.getFromUser(message).level;
        redPacketModel.onMutation();
        redPacketModel.level = level;
        int tagCode = MessageUtilsKt.getFromUser(message).tag.code;
        redPacketModel.onMutation();
        redPacketModel.tagCode = tagCode;
        boolean verified = MessageUtilsKt.getFromUser(message).isHumanAuth;
        redPacketModel.onMutation();
        redPacketModel.verified = verified;
        String str = MessageUtilsKt.getFromUser(message).avatarUrl;
        redPacketModel.onMutation();
        redPacketModel.avatarUrl = str;
        String text2 = redPacket.getText();
        // The packet text is set through the text setter, not by a direct field write.
        redPacketModel.text(text2);
        // The four red-packet actions each get the packet body, isMe, this builder and the
        // message. They fill the avatar, message, long-press and open slots.
        RedPacketClickAction redPacketClickAction = new RedPacketClickAction(redPacket, isMe, this, message);
        redPacketModel.onMutation();
        redPacketModel.onAvatarClick = redPacketClickAction;
        RedPacketTapAction redPacketTapAction = new RedPacketTapAction(redPacket, isMe, this, message);
        redPacketModel.onMutation();
        redPacketModel.onMessageClick = redPacketTapAction;
        RedPacketCheckAction redPacketCheckAction = new RedPacketCheckAction(redPacket, isMe, this, message);
        redPacketModel.onMutation();
        redPacketModel.onLongClick = redPacketCheckAction;
        RedPacketConfirmAction redPacketConfirmAction = new RedPacketConfirmAction(redPacket, isMe, this, message);
        redPacketModel.onMutation();
        redPacketModel.onOpenClick = redPacketConfirmAction;
        redPacketModel.onMutation();
        redPacketModel.isMe = isMe;
        Function1<? super Message, Boolean> filter5 = getFilter();
        Boolean selected5 = filter5 != null ? filter5.invoke(message) : null;
        if (selected5 != null) {
          isSelected5 = selected5.booleanValue();
        }
        redPacketModel.onMutation();
        redPacketModel.isSelected = isSelected5;
        controllerList.add(redPacketModel);
        return true;
      }
      // Info cards carry no isMe, failed or selection state. The whole card body goes to
      // InfoCardAction together with this builder and the message.
      if (messageType4 == MessageType.InfoCard) {
        com.airbnb.epoxy.ModelCollector controllerList = getController();
        Session.Chat2CT_InfoCard infoCard = message.getContent()
            .getInfoCard();
        InfoCardModel infoCardModel = new InfoCardModel();
        infoCardModel.withId(message.getId());

        List<String> infoList = infoCard.getInfoListList();
        infoCardModel.onMutation();
        infoCardModel.infoList = infoList;
        String location = infoCard.getLocation();
        infoCardModel.onMutation();
        infoCardModel.location = location;
        List<String> imageList = infoCard.getImageListList();
        infoCardModel.onMutation();
        infoCardModel.imageList = imageList;
        List<String> tagList = infoCard.getTagListList();
        infoCardModel.onMutation();
        infoCardModel.tagList = tagList;
        String astrology = infoCard.getAstrology();
        infoCardModel.onMutation();
        infoCardModel.astrology = astrology;
        InfoCardAction infoCardAction = new InfoCardAction(infoCard, this, message);
        infoCardModel.onMutation();
        infoCardModel.onCardClick = infoCardAction;
        controllerList.add(infoCardModel);
        return true;
      }
    }
    // Fallback for anything not matched above: a TimeSliceModel whose key is the message id as
    // text. This way the method returns true even when no specific bubble applies.
    com.airbnb.epoxy.ModelCollector controllerList = getController();
    TimeSliceModel timeSliceModel = new TimeSliceModel();
    timeSliceModel.withId(message.getId());
    String valueOf = String.valueOf(message.getId());
    timeSliceModel.onMutation();
    timeSliceModel.key = valueOf;
    controllerList.add(timeSliceModel);
    return true;
  }

  /**
   * Returns one of two fixed network-error texts: the self text when the sender equals the self
   * user (null-safe equality), the peer text otherwise. The call bubble uses it for NetworkError
   * ends, unrecognised timeout reasons, and unknown-status calls that are not the current call.
   */
  public final String networkErrorText(Message message) {
    String text;
    boolean equals =
        Intrinsics.areEqual(MessageUtilsKt.getFromUser(message),
            MessageUtilsKt.getSelfUser(message));
    if (equals) {
      text = "网络异常，请重试";
    } else {
      text = "对方网络异常";
    }
    return text;
  }
}
