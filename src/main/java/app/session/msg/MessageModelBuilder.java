/*
 * Turns chat messages into Epoxy models for a conversation list: each build method creates one
 * model keyed by the message id, copies sender, content and selection state into it, wires its
 * click fields to closures or handler objects that forward to public callback fields, and adds it
 * to a collector. buildModel(ChatMessage) dispatches: exchange, system and time types first, then
 * the base builder, then red packets and info cards, else a fallback model. Closures read the
 * callback fields when tapped, so callbacks set after building still fire. Every field write
 * follows onMutation() and add() comes last, because Epoxy rejects changes to a model already
 * added.
 */
package app.session.msg;

import android.content.Context;
import android.view.View;

import app.login.LoginManager;
import app.session.msg.model.AskGiftModel;
import app.session.msg.model.ExchangeLocationModel;
import app.session.msg.model.ExchangeLocationRespModel;
import app.session.msg.model.FallbackModel;
import app.session.msg.model.GiftModel;
import app.chat.ttui.ImageModel;
import app.session.msg.model.InfoCardModel;
import app.session.msg.model.LocationModel;
import app.session.msg.model.NameCardModel;
import app.session.msg.model.PartyGiftModel;
import app.session.msg.model.RedPacketModel;
import app.chat.ttui.SwitchWxReqModel;
import app.chat.ttui.SwitchWxRespWithState;
import app.session.msg.model.SystemModel;
import app.session.msg.model.TextModel;
import app.session.msg.model.VoiceCallModel;
import app.session.msg.model.VoiceModel;
import app.util.AppUtilsKt;
import chat.call.CallSession;
import app.acl.GiftSpec;
import app.chat.message.MessageUtilsKt;
import chat.ui.VoicePlayer;
import chat.ui.model.BaseMessageModelBuilder;
import chat.voip.CallInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.ModelCollector;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pb.Conversation;
import pb.User;

/**
 * Relies on inherited members not declared here, such as messageFilter, giftSpecs, onAvatarClick,
 * onMessageClick, onContentLongClick, onGiftRequestClick, onCallClick, getContext and
 * getController.
 */
public final class MessageModelBuilder extends BaseMessageModelBuilder {

	public Function2<? super Context, ? super Conversation.ChatMessage, Unit> onBubbleClick;

	public Function2<? super Context, ? super Conversation.ChatMessage, Unit> onBubbleLongClick;

	public Function2<? super Context, ? super Conversation.ChatMessage, Unit> onResendClick;

	/**
	 * Called when the receiver name of a party gift is tapped, with that gift's receiver info and
	 * whether the gift came from the items source.
	 */
	public Function2<? super User.UserInfo, ? super Boolean, Unit> onUserInfoClick;

	public Function2<? super Context, ? super Conversation.ChatMessage, Unit> onContentClick;

	public Function2<? super Context, ? super Conversation.ChatMessage, Unit> onContentLongClick2;

	/**
	 * Called when a private (non-party) gift bubble is tapped, with the message and the same
	 * items-source flag.
	 */
	public Function2<? super Conversation.ChatMessage, ? super Boolean, Unit> onCallClick2;

	/**
	 * Called when the reply action of a private gift bubble is tapped.
	 */
	public Function1<? super Conversation.ChatMessage, Unit> onReplyClick;

	/**
	 * Called with the tapped view and the message for the item click wired by the build*Model
	 * overrides; the exchange and red-packet models built in buildModel assign other handler
	 * objects to their click fields.
	 */
	public Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick;

	/**
	 * Copied into the anonymous flag of the models that also show sender name, age, sex and
	 * verification: voice, text, hi, image, party gift and red packet.
	 */
	public final boolean isAnonymous;

	public MessageModelBuilder(final boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	/**
	 * A builder made this way is never anonymous.
	 */
	public MessageModelBuilder() {
		this.isAnonymous = false;
	}

	/**
	 * The cast throws ClassCastException for anything but a ChatMessage; the result is always
	 * true, whatever the typed overload returns.
	 */
	@Override
	public boolean buildModel(final Object message) {
		buildModel((Conversation.ChatMessage) message);
		return true;
	}

	/**
	 * recordMessageId is compared with the message id as text, so the bubble is marked recording
	 * only when the caller passes that exact id; null never matches.
	 */
	@Override
	public void buildVoiceModel(final ModelCollector $this$buildVoiceModel, final Conversation.ChatMessage message, final String recordMessageId) {
		boolean isMe = message.getIsMe();
		VoiceModel voiceModel = new VoiceModel();
		// The message id becomes the Epoxy model id, which the controller uses to match models
		// across rebuilds, so it must be unique within the list.
		voiceModel.id(message.getMessageId());
		// onMutation precedes each field write because Epoxy refuses changes to a model after it
		// has been added to a controller; keep this pairing when adding fields.
		voiceModel.onMutation();
		voiceModel.anonymous = isAnonymous;
		User.UserInfo user = message.getUser();
		voiceModel.userName(AppUtilsKt.getDisplayName(user));
		// Age comes from the sender resolved by pbSendUser, while name, sex, verification and
		// avatar come from getUser; numeric values are narrowed from long to int.
		long age = MessageUtilsKt.pbSendUser(message).getAge();
		int age2 = (int) age;
		voiceModel.onMutation();
		voiceModel.age = age2;
		User.UserInfo user2 = message.getUser();
		long sex = user2.getSex();
		int sex2 = (int) sex;
		voiceModel.onMutation();
		voiceModel.sex = sex2;
		User.UserInfo user3 = message.getUser();
		boolean isHumanAuth = user3.getIsHumanAuth();
		voiceModel.onMutation();
		voiceModel.isHumanAuth = isHumanAuth;
		voiceModel.onMutation();
		voiceModel.isMe = isMe;
		User.UserInfo user4 = message.getUser();
		String avatarUrl = user4.getAvatarUrl();
		voiceModel.onMutation();
		voiceModel.avatarUrl = avatarUrl;
		// Type 0 routes an avatar tap to onAvatarClick with the builder's context and the
		// message's user.
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		voiceModel.onMutation();
		voiceModel.onAvatarClick = handler0;
		voiceModel.onMutation();
		// onItemClick is read when tapped, not now, so a callback assigned after building still
		// fires; while it is null the tap is ignored.
		voiceModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Voice voice = content.getVoice();
		// Duration is read from the voice content and narrowed to int for the model.
		long duration = voice.getDuration();
		int duration2 = (int) duration;
		voiceModel.onMutation();
		voiceModel.duration = duration2;
		// Selected only when a filter is set and returns true; no filter or a null result leaves
		// it false. Every builder below repeats this pattern with its own local.
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		voiceModel.onMutation();
		voiceModel.selected = finished;
		// Playback state is queried once while building, keyed by the message id as a string and
		// the chat id, so the bubble reflects a change only after the next rebuild.
		boolean isVoicePlaying = VoicePlayer.INSTANCE.isPlaying(getContext(), String.valueOf(message.getMessageId()), message.getChatId());
		voiceModel.onMutation();
		voiceModel.playing = isVoicePlaying;
		// The selection local is reused for the recording flag; areEqual is null-safe, so a null
		// recordMessageId gives false, and for message 42 only the string "42" matches.
		finished = Intrinsics.areEqual(recordMessageId, String.valueOf(message.getMessageId()));
		voiceModel.onMutation();
		voiceModel.recording = finished;
		voiceModel.onMutation();
		// Content taps go to onMessageClick with the message; the clicked view is not used.
		voiceModel.onContentClick = o -> {
			Function1<? super Conversation.ChatMessage, Unit> onMessageClick = this.onMessageClick;
			if (onMessageClick != null) {
				onMessageClick.invoke(message);
			}
			return Unit.INSTANCE;
		};
		voiceModel.onMutation();
		// The long-click result is returned as the callback gives it; with no callback the handler
		// returns null rather than false.
		voiceModel.onContentLongClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = this.onContentLongClick;
			Boolean result = null;
			if (onContentLongClick != null) {
				result = onContentLongClick.invoke(it, message);
			}
			return result;
		};
		// Added only after every field is set, since Epoxy does not allow the model to change once
		// it is in the collector.
		$this$buildVoiceModel.add(voiceModel);
	}

	/**
	 * Builds a location bubble from the location content's description and map image; no anonymous
	 * flag, name, age or sex is set.
	 */
	@Override
	public void buildLocationModel(final ModelCollector $this$buildLocationModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		LocationModel locationModel = new LocationModel();
		locationModel.id(message.getMessageId());
		locationModel.onMutation();
		locationModel.isMe = isMe;
		User.UserInfo user = message.getUser();
		String avatarUrl = user.getAvatarUrl();
		locationModel.onMutation();
		locationModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		locationModel.onMutation();
		locationModel.onAvatarClick = handler0;
		locationModel.onMutation();
		locationModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		// Content is fetched from the message again for each field; both values come from the same
		// location sub-message.
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Location location = content.getLocation();
		String desc = location.getDesc();
		locationModel.onMutation();
		locationModel.desc = desc;
		Conversation.ChatMessageContent chatMessageContent2 = message.getContent();
		Conversation.ChatCT_Location chatCT_Location2 = chatMessageContent2.getLocation();
		String mapImageUrl = chatCT_Location2.getMapImageUrl();
		locationModel.onMutation();
		locationModel.mapImageUrl = mapImageUrl;
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		locationModel.onMutation();
		locationModel.selected = finished;
		// Content taps do nothing here: a shared no-op callback is installed rather than leaving
		// the field null.
		ViewLongClickNoop longClickNoop = ViewLongClickNoop.INSTANCE;
		locationModel.onMutation();
		locationModel.onContentClick = longClickNoop;
		locationModel.onMutation();
		locationModel.onContentLongClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = this.onContentLongClick;
			Boolean result = null;
			if (onContentLongClick != null) {
				result = onContentLongClick.invoke(it, message);
			}
			return result;
		};
		$this$buildLocationModel.add(locationModel);
	}

	/**
	 * Renders a question as a plain TextModel with only side, avatar, selection and question text;
	 * no anonymous flag, sender details or content long-click are set.
	 */
	@Override
	public void buildQuestionModel(final ModelCollector $this$buildQuestionModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		TextModel textModel = new TextModel();
		textModel.id(message.getMessageId());
		textModel.onMutation();
		textModel.isMe = isMe;
		User.UserInfo user = message.getUser();
		String avatarUrl = user.getAvatarUrl();
		textModel.onMutation();
		textModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		textModel.onMutation();
		textModel.onAvatarClick = handler0;
		textModel.onMutation();
		textModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		textModel.onMutation();
		textModel.selected = finished;
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Question question = content.getQuestion();
		String text = question.getText();
		textModel.onMutation();
		textModel.text = text;
		$this$buildQuestionModel.add(textModel);
	}

	/**
	 * Same sender fields as the voice bubble plus the text content, and, unlike the question and
	 * answer builders, a content long-click handler.
	 */
	@Override
	public void buildTextModel(final ModelCollector $this$buildTextModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		TextModel textModel = new TextModel();
		textModel.id(message.getMessageId());
		textModel.onMutation();
		textModel.anonymous = isAnonymous;
		User.UserInfo user = message.getUser();
		textModel.userName(AppUtilsKt.getDisplayName(user));
		long age = MessageUtilsKt.pbSendUser(message).getAge();
		int age2 = (int) age;
		textModel.onMutation();
		textModel.age = age2;
		User.UserInfo user2 = message.getUser();
		long sex = user2.getSex();
		int sex2 = (int) sex;
		textModel.onMutation();
		textModel.sex = sex2;
		User.UserInfo user3 = message.getUser();
		boolean isHumanAuth = user3.getIsHumanAuth();
		textModel.onMutation();
		textModel.isHumanAuth = isHumanAuth;
		textModel.onMutation();
		textModel.isMe = isMe;
		User.UserInfo user4 = message.getUser();
		String avatarUrl = user4.getAvatarUrl();
		textModel.onMutation();
		textModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		textModel.onMutation();
		textModel.onAvatarClick = handler0;
		textModel.onMutation();
		textModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		textModel.onMutation();
		textModel.selected = finished;
		Conversation.ChatMessageContent content = message.getContent();
		// The text sub-message's own text field becomes the bubble text.
		Conversation.ChatCT_Text text = content.getText();
		String text2 = text.getText();
		textModel.onMutation();
		textModel.text = text2;
		textModel.onMutation();
		textModel.onContentLongClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = this.onContentLongClick;
			Boolean result = null;
			if (onContentLongClick != null) {
				result = onContentLongClick.invoke(it, message);
			}
			return result;
		};
		$this$buildTextModel.add(textModel);
	}

	/**
	 * Builds a gift-request bubble from the request content: gift id, count and description, plus
	 * a request-click handler.
	 */
	@Override
	public void buildAskGiftModel(final ModelCollector $this$buildAskGiftModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		AskGiftModel askGiftModel = new AskGiftModel();
		askGiftModel.id(message.getMessageId());
		User.UserInfo user = message.getUser();
		String avatarUrl = user.getAvatarUrl();
		askGiftModel.onMutation();
		askGiftModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		askGiftModel.onMutation();
		askGiftModel.onAvatarClick = handler0;
		askGiftModel.onMutation();
		askGiftModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		askGiftModel.onMutation();
		askGiftModel.isMe = isMe;
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_RequestGift requestGift = content.getRequestGift();
		String giftId = requestGift.getGiftId();
		askGiftModel.onMutation();
		askGiftModel.giftId = giftId;
		Conversation.ChatMessageContent content2 = message.getContent();
		Conversation.ChatCT_RequestGift requestGift2 = content2.getRequestGift();
		// The count is kept as a Long here, unlike the gift models, which narrow it to int.
		Long giftNum = requestGift2.getGiftNum();
		askGiftModel.onMutation();
		askGiftModel.giftNum = giftNum;
		Conversation.ChatMessageContent content3 = message.getContent();
		Conversation.ChatCT_RequestGift requestGift3 = content3.getRequestGift();
		String desc = requestGift3.getDesc();
		askGiftModel.onMutation();
		askGiftModel.desc = desc;
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		askGiftModel.onMutation();
		askGiftModel.selected = finished;
		askGiftModel.onMutation();
		// isMe is read again from the message when tapped; the callback receives only the request
		// sub-message, not the whole message.
		askGiftModel.onRequestClick = () -> {
			// only the receiver of the request may respond to it
			if (!message.getIsMe()) {
				Function1<? super Conversation.ChatCT_RequestGift, Unit> onGiftRequestClick = this.onGiftRequestClick;
				if (onGiftRequestClick != null) {
					Conversation.ChatMessageContent requestContent = message.getContent();
					Conversation.ChatCT_RequestGift request = requestContent.getRequestGift();
					onGiftRequestClick.invoke(request);
				}
			}
			return Unit.INSTANCE;
		};
		$this$buildAskGiftModel.add(askGiftModel);
	}

	/**
	 * Chooses a party or a private gift bubble from the message's party id; specs goes to either
	 * model unchanged, while the gift name lookup searches the inherited giftSpecs list instead.
	 */
	@Override
	public void buildGiftModel(final ModelCollector $this$buildGiftModel, final Conversation.ChatMessage message, final List<GiftSpec> specs) {
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Gift chatCT_Gift = content.getGift();
		boolean isMe = message.getIsMe();
		// An item gift is one whose source is exactly "items"; the flag reaches onUserInfoClick in
		// the party branch and onCallClick2 in the private one.
		boolean isItemGift = Intrinsics.areEqual(chatCT_Gift.getSource(), "items");
		User.UserInfo giftReceiverInfo = chatCT_Gift.getGiftReceiverInfo();
		long giftReceiverId = giftReceiverInfo.getUserId();
		// oppositeGender starts true and is cleared when the receiver is the logged-in user or has
		// the same sex code as the login's gender; e.g. uid 7 with receiver 7 gives false, and a
		// null uid skips straight to the gender test.
		boolean isOppositeGender = true;
		Long uid = LoginManager.instance.getUid();
		if (uid != null && giftReceiverId == uid.longValue()) {
			isOppositeGender = false;
		} else {
			User.UserInfo giftReceiverInfo2 = chatCT_Gift.getGiftReceiverInfo();
			// Sex is narrowed to int before comparison with getGender().
			if (((int) giftReceiverInfo2.getSex()) == LoginManager.instance.getGender()) {
				isOppositeGender = false;
			}
		}
		// One flag serves both branches; only one of them runs, so it is assigned at most once.
		boolean finished = false;
		// Any positive party id selects the party model; zero or negative ids build the private
		// gift bubble.
		boolean isParty = message.getPartyId() > 0L;
		if (isParty) {
			PartyGiftModel partyGiftModel = new PartyGiftModel();
			partyGiftModel.id(message.getMessageId());
			boolean z = this.isAnonymous;
			partyGiftModel.onMutation();
			partyGiftModel.anonymous = z;
			User.UserInfo user = message.getUser();
			partyGiftModel.userName(AppUtilsKt.getDisplayName(user));
			long age = MessageUtilsKt.pbSendUser(message).getAge();
			int age2 = (int) age;
			partyGiftModel.onMutation();
			partyGiftModel.age = age2;
			User.UserInfo user2 = message.getUser();
			long sex = user2.getSex();
			int sex2 = (int) sex;
			partyGiftModel.onMutation();
			partyGiftModel.sex = sex2;
			User.UserInfo user3 = message.getUser();
			boolean isHumanAuth = user3.getIsHumanAuth();
			partyGiftModel.onMutation();
			partyGiftModel.isHumanAuth = isHumanAuth;
			partyGiftModel.onMutation();
			partyGiftModel.specs = specs;
			partyGiftModel.onMutation();
			partyGiftModel.isMe = isMe;
			User.UserInfo user4 = message.getUser();
			String avatarUrl = user4.getAvatarUrl();
			partyGiftModel.onMutation();
			partyGiftModel.avatarUrl = avatarUrl;
			MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
			partyGiftModel.onMutation();
			partyGiftModel.onAvatarClick = handler0;
			partyGiftModel.onMutation();
			partyGiftModel.onItemClick = o -> {
				View it = (View) o;
				Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
				if (onItemClick != null) {
					onItemClick.invoke(it, message);
				}
				return Unit.INSTANCE;
			};
			partyGiftModel.onMutation();
			partyGiftModel.onContentLongClick = o -> {
				View it = (View) o;
				Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = this.onContentLongClick;
				Boolean result = null;
				if (onContentLongClick != null) {
					result = onContentLongClick.invoke(it, message);
				}
				return result;
			};
			Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
			if (messageFilter != null) {
				Object filtered = messageFilter.invoke(message);
				if (filtered != null) {
					finished = ((Boolean) filtered).booleanValue();
				}
			}
			partyGiftModel.onMutation();
			partyGiftModel.selected = finished;
			String giftId = chatCT_Gift.getGiftId();
			partyGiftModel.onMutation();
			partyGiftModel.giftId = giftId;
			// look up the spec of the sent gift to show its title
			Iterable giftSpecs = this.giftSpecs;
			// Linear search for the first spec whose giftId equals the message's; when the
			// iterator runs out, next is set to null, so an unknown gift leaves giftName null.
			Iterator iterator = giftSpecs.iterator();
			Object next;
			do {
				if (!iterator.hasNext()) {
					next = null;
					break;
				}
				next = iterator.next();
			} while (!Intrinsics.areEqual(((GiftSpec) next).giftId, chatCT_Gift.getGiftId()));
			GiftSpec giftSpec = (GiftSpec) next;
			String giftName = giftSpec != null ? giftSpec.title : null;
			partyGiftModel.onMutation();
			partyGiftModel.giftName = giftName;
			long giftNum = chatCT_Gift.getGiftNum();
			// Count is narrowed to int for the model.
			int giftNumInt = (int) giftNum;
			partyGiftModel.onMutation();
			partyGiftModel.giftNum = giftNumInt;
			// The receiver name comes from the gift's own receiver info, whereas the private
			// branch uses message.getReceiver().
			User.UserInfo giftReceiverInfo3 = chatCT_Gift.getGiftReceiverInfo();
			String giftReceiverDisplayName = AppUtilsKt.getDisplayName(giftReceiverInfo3);
			partyGiftModel.onMutation();
			partyGiftModel.receiverName = giftReceiverDisplayName;
			partyGiftModel.onMutation();
			// Passed to the model as computed before the branch.
			partyGiftModel.oppositeGender = isOppositeGender;
			partyGiftModel.onMutation();
			// Tapping the receiver name sends the gift's receiver info and the item flag to
			// onUserInfoClick; a null callback makes the tap do nothing.
			partyGiftModel.onReceiverClick = () -> {
				Function2<? super User.UserInfo, ? super Boolean, Unit> onUserInfoClick = this.onUserInfoClick;
				if (onUserInfoClick != null) {
					User.UserInfo receiverInfo = chatCT_Gift.getGiftReceiverInfo();
					onUserInfoClick.invoke(receiverInfo, isItemGift);
				}
				return Unit.INSTANCE;
			};
			$this$buildGiftModel.add(partyGiftModel);
		} else {
			// The private gift bubble carries no anonymous flag, name, age or verification; the
			// sender's sex is reduced to senderMale.
			GiftModel giftModel = new GiftModel();
			giftModel.id(message.getMessageId());
			giftModel.onMutation();
			giftModel.specs = specs;
			giftModel.onMutation();
			giftModel.isMe = isMe;
			User.UserInfo user2 = message.getUser();
			String avatarUrl = user2.getAvatarUrl();
			giftModel.onMutation();
			giftModel.avatarUrl = avatarUrl;
			MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
			giftModel.onMutation();
			giftModel.onAvatarClick = handler0;
			giftModel.onMutation();
			giftModel.onItemClick = o -> {
				View it = (View) o;
				Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
				if (onItemClick != null) {
					onItemClick.invoke(it, message);
				}
				return Unit.INSTANCE;
			};
			Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
			if (messageFilter != null) {
				Object filtered = messageFilter.invoke(message);
				if (filtered != null) {
					finished = ((Boolean) filtered).booleanValue();
				}
			}
			giftModel.onMutation();
			giftModel.selected = finished;
			String giftId = chatCT_Gift.getGiftId();
			giftModel.onMutation();
			giftModel.giftId = giftId;
			long giftNum = chatCT_Gift.getGiftNum();
			int giftNumInt = (int) giftNum;
			giftModel.onMutation();
			giftModel.giftNum = giftNumInt;
			User.UserInfo user3 = message.getUser();
			long sex = user3.getSex();
			int sex2 = (int) sex;
			// senderMale is true only for sex code 1; any other value, including 0, gives false.
			boolean isMale = sex2 == 1;
			giftModel.onMutation();
			giftModel.senderMale = isMale;
			// Here the displayed receiver is the message's receiver, not the gift's receiver info.
			User.UserInfo receiver = message.getReceiver();
			String targetName = AppUtilsKt.getDisplayName(receiver);
			giftModel.onMutation();
			giftModel.receiverName = targetName;
			giftModel.onMutation();
			// Gift taps go to onCallClick2 with the message and the item flag.
			giftModel.onGiftClick = () -> {
				Function2<? super Conversation.ChatMessage, ? super Boolean, Unit> onCallClick2 = this.onCallClick2;
				if (onCallClick2 != null) {
					onCallClick2.invoke(message, isItemGift);
				}
				return Unit.INSTANCE;
			};
			giftModel.onMutation();
			// The reply action forwards the whole message to onReplyClick.
			giftModel.onReplyClick = () -> {
				Function1<? super Conversation.ChatMessage, Unit> onReplyClick = this.onReplyClick;
				if (onReplyClick != null) {
					onReplyClick.invoke(message);
				}
				return Unit.INSTANCE;
			};
			$this$buildGiftModel.add(giftModel);
		}
	}

	/**
	 * Like the question builder, but the bubble text is the answer string from the answer content.
	 */
	@Override
	public void buildAnswerModel(final ModelCollector $this$buildAnswerModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		TextModel textModel = new TextModel();
		textModel.id(message.getMessageId());
		textModel.onMutation();
		textModel.isMe = isMe;
		User.UserInfo user = message.getUser();
		String avatarUrl = user.getAvatarUrl();
		textModel.onMutation();
		textModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		textModel.onMutation();
		textModel.onAvatarClick = handler0;
		textModel.onMutation();
		textModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		textModel.onMutation();
		textModel.selected = finished;
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Answer answer = content.getAnswer();
		String answer2 = answer.getAnswer();
		textModel.onMutation();
		textModel.text = answer2;
		$this$buildAnswerModel.add(textModel);
	}

	/**
	 * Renders greetings as text bubbles with the full set of sender details used by the text
	 * builder.
	 */
	@Override
	public void buildHiModel(final ModelCollector $this$buildHiModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		TextModel textModel = new TextModel();
		textModel.id(message.getMessageId());
		boolean z = this.isAnonymous;
		textModel.onMutation();
		textModel.anonymous = z;
		User.UserInfo user = message.getUser();
		textModel.userName(AppUtilsKt.getDisplayName(user));
		long age = MessageUtilsKt.pbSendUser(message).getAge();
		int age2 = (int) age;
		textModel.onMutation();
		textModel.age = age2;
		User.UserInfo user2 = message.getUser();
		long sex = user2.getSex();
		int sex2 = (int) sex;
		textModel.onMutation();
		textModel.sex = sex2;
		User.UserInfo user3 = message.getUser();
		boolean isHumanAuth = user3.getIsHumanAuth();
		textModel.onMutation();
		textModel.isHumanAuth = isHumanAuth;
		textModel.onMutation();
		textModel.isMe = isMe;
		User.UserInfo user4 = message.getUser();
		String avatarUrl = user4.getAvatarUrl();
		textModel.onMutation();
		textModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		textModel.onMutation();
		textModel.onAvatarClick = handler0;
		textModel.onMutation();
		textModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		textModel.onMutation();
		textModel.selected = finished;
		// Starts with "Hi"; a hi content is checked before a hi-back, so hi wins if present, and a
		// message carrying neither keeps "Hi".
		String hiText = "Hi";
		if (message.getContent().hasHi()) {
			Conversation.ChatMessageContent content = message.getContent();
			Conversation.ChatCT_Hi hi = content.getHi();
			hiText = hi.getText();
		} else if (message.getContent().hasHiBack()) {
			Conversation.ChatMessageContent content2 = message.getContent();
			Conversation.ChatCT_HiBack hiBack = content2.getHiBack();
			hiText = hiBack.getText();
		}
		textModel.onMutation();
		textModel.text = hiText;
		$this$buildHiModel.add(textModel);
	}

	/**
	 * Builds a name card bubble; avatarUrl is the sender's, while desc and cardAvatarUrl come from
	 * the card content.
	 */
	@Override
	public void buildNameCardModel(final ModelCollector $this$buildNameCardModel, final Conversation.ChatMessage message) {
		message.getIsMe();
		NameCardModel nameCardModel = new NameCardModel();
		nameCardModel.id(message.getMessageId());
		User.UserInfo user = message.getUser();
		String avatarUrl = user.getAvatarUrl();
		nameCardModel.onMutation();
		nameCardModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		nameCardModel.onMutation();
		nameCardModel.onAvatarClick = handler0;
		nameCardModel.onMutation();
		nameCardModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Conversation.ChatMessageContent chatMessageContent = message.getContent();
		Conversation.ChatCT_NameCard chatCT_NameCard = chatMessageContent.getNameCard();
		String desc = chatCT_NameCard.getDesc();
		nameCardModel.onMutation();
		nameCardModel.desc = desc;
		Conversation.ChatMessageContent chatMessageContent2 = message.getContent();
		Conversation.ChatCT_NameCard chatCT_NameCard2 = chatMessageContent2.getNameCard();
		String avatarUrl2 = chatCT_NameCard2.getAvatarUrl();
		nameCardModel.onMutation();
		nameCardModel.cardAvatarUrl = avatarUrl2;
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		nameCardModel.onMutation();
		nameCardModel.selected = finished;
		// Type 1 makes a content tap call onUserClick with the message's user, not with any data
		// from the card itself.
		MessageClickHandler handler1 = new MessageClickHandler(1, this, message);
		nameCardModel.onMutation();
		nameCardModel.onContentClick = handler1;
		$this$buildNameCardModel.add(nameCardModel);
	}

	/**
	 * Builds a call record bubble whose side, avatar and status text depend on who placed the call
	 * and how it ended.
	 */
	@Override
	public void buildVoiceCallModel(final ModelCollector $this$buildVoiceCallModel, final Conversation.ChatMessage message) {
		// A reverse call is always drawn on the other side; for other calls the message's own isMe
		// decides.
		boolean isMe = MessageUtilsKt.pbIsReverseCall(message) ? false : message.getIsMe();
		// The avatar follows the side: the local user when isMe, the remote user otherwise.
		User.UserInfo chatUser = isMe ? MessageUtilsKt.pbLocalUser(message) : MessageUtilsKt.pbRemoteUser(message);
		VoiceCallModel voiceCallModel = new VoiceCallModel();
		voiceCallModel.id(message.getMessageId());
		voiceCallModel.onMutation();
		voiceCallModel.isMe = isMe;
		String avatarUrl = chatUser.getAvatarUrl();
		voiceCallModel.onMutation();
		voiceCallModel.avatarUrl = avatarUrl;
		voiceCallModel.onMutation();
		// Unlike MessageClickHandler, this passes chatUser, so the tapped avatar is the one shown
		// rather than the message's user.
		voiceCallModel.onAvatarClick = o -> {
			Function2 onAvatarClick = this.onAvatarClick;
			if (onAvatarClick != null) {
				onAvatarClick.invoke(this.getContext(), chatUser);
			}
			return Unit.INSTANCE;
		};
		voiceCallModel.onMutation();
		voiceCallModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		voiceCallModel.onMutation();
		voiceCallModel.selected = finished;
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Call chatCT_Call = content.getCall();
		String contentText;
		// Any end status other than CallStatus_Unknown builds text from the call outcome; Unknown
		// is handled in the last branch.
		if (chatCT_Call.getEndStatus() != Conversation.ChatCallStatus.CallStatus_Unknown) {
			Conversation.ChatCallStatus endStatus = chatCT_Call.getEndStatus();
			// The prefix is empty when the local user ended the call and a fixed string otherwise;
			// only the generic status branch below uses it.
			String prefix = chatCT_Call.getEndUserId() == MessageUtilsKt.pbLocalUser(message).getUserId() ? "" : "\u5bf9\u65b9";
			String endReason = chatCT_Call.getEndReason();
			// A positive duration wins over every status. It is split into zero-padded minutes and
			// seconds with no hours: 125 s gives 02:05, 3725 s gives 62:05.
			if (chatCT_Call.getTimeLength() > 0L) {
				long minute = chatCT_Call.getTimeLength() / 60;
				long second = chatCT_Call.getTimeLength() % 60;
				StringBuilder sb = new StringBuilder();
				String time = minute < 10 ? "0" + minute : String.valueOf(minute);
				String secondText = second < 10 ? "0" + second : String.valueOf(second);
				String stringBuilder = sb.append(time).append(':').append(secondText).toString();
				StringBuilder ss = new StringBuilder();
				// The label before the duration depends only on whether it was a video call.
				String callType = chatCT_Call.getIsVideo() ? "\u89c6\u9891" : "\u8bed\u97f3";
				contentText = ss.append(callType).append("\u804a\u5929\u65f6\u957f ").append(stringBuilder).toString();
			} else if (endStatus == Conversation.ChatCallStatus.CallStatus_Normal) {
				// With no duration, the text depends on whether the sender is the local user;
				// areEqual compares the two user messages with equals.
				contentText = Intrinsics.areEqual(MessageUtilsKt.pbSendUser(message), MessageUtilsKt.pbLocalUser(message)) ? "\u53bb\u7535" : "\u6765\u7535";
			} else if (endStatus == Conversation.ChatCallStatus.CallStatus_Busy) {
				contentText = Intrinsics.areEqual(MessageUtilsKt.pbSendUser(message), MessageUtilsKt.pbLocalUser(message)) ? "\u5bf9\u65b9\u5fd9\u7ebf\u672a\u63a5\u542c" : "\u672a\u63a5\u6765\u7535";
			} else if (endStatus == Conversation.ChatCallStatus.CallStatus_Timeout) {
				// Timeouts are split by endReason: REMOTE_ANSWER_TIMEOUT and ANSWER_TIMEOUT each
				// choose text by sender, and any other reason falls back to the network error
				// text.
				if (Intrinsics.areEqual(endReason, "REMOTE_ANSWER_TIMEOUT")) {
					contentText = Intrinsics.areEqual(MessageUtilsKt.pbSendUser(message), MessageUtilsKt.pbLocalUser(message)) ? "\u5bf9\u65b9\u8d85\u65f6\u672a\u63a5\u542c" : "\u672a\u63a5\u6765\u7535";
				} else if (Intrinsics.areEqual(endReason, "ANSWER_TIMEOUT")) {
					contentText = Intrinsics.areEqual(MessageUtilsKt.pbLocalUser(message), MessageUtilsKt.pbSendUser(message)) ? "\u5bf9\u65b9\u8d85\u65f6\u672a\u63a5\u542c" : "\u8d85\u65f6\u672a\u63a5\u542c";
				} else {
					contentText = getNetworkErrorText(message);
				}
			} else if (endStatus == Conversation.ChatCallStatus.CallStatus_NetworkError) {
				contentText = getNetworkErrorText(message);
			} else {
				// Remaining statuses map by enum ordinal: 2 and 3 read string resources, 5 and 7
				// use fixed text, anything else or null reads a default resource, and the prefix
				// goes in front; reordering the enum would change this mapping.
				String statusText;
				if (endStatus != null) {
					int ordinal = endStatus.ordinal();
					if (ordinal == 2) {
						statusText = getContext().getString(2131886238);
					} else if (ordinal == 3) {
						statusText = getContext().getString(2131886239);
					} else if (ordinal == 5) {
						statusText = "\u5df2\u53d6\u6d88";
					} else if (ordinal == 7) {
						statusText = "\u4f59\u989d\u4e0d\u8db3";
					} else {
						statusText = getContext().getString(2131886240);
					}
				} else {
					statusText = getContext().getString(2131886240);
				}
				contentText = prefix + statusText;
			}
		} else {
			// a call without end status is either the ongoing one or was interrupted
			CallInfo currentCall = CallSession.getCurrentCall();
			// The in-call text appears only when the active call has the same chat id and message
			// id; no active call or any mismatch shows the network error text.
			contentText = currentCall != null && currentCall.chatId == message.getChatId() && message.getMessageId() == currentCall.messageId
					? "\u901a\u8bdd\u4e2d" : getNetworkErrorText(message);
		}
		voiceCallModel.onMutation();
		voiceCallModel.text = contentText;
		boolean isVideo = chatCT_Call.getIsVideo();
		voiceCallModel.onMutation();
		voiceCallModel.isVideo = isVideo;
		voiceCallModel.onMutation();
		// Call taps go to the inherited onCallClick with the view and the message.
		voiceCallModel.onCallClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onCallClick = this.onCallClick;
			if (onCallClick != null) {
				onCallClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		$this$buildVoiceCallModel.add(voiceCallModel);
	}

	/**
	 * Builds an image bubble with sender details, the thumbnail and its dimensions narrowed to
	 * int; content taps get the no-op callback and long-clicks go to onContentLongClick.
	 */
	@Override
	public void buildImageModel(final ModelCollector $this$buildImageModel, final Conversation.ChatMessage message) {
		boolean isMe = message.getIsMe();
		ImageModel imageModel = new ImageModel();
		imageModel.id(message.getMessageId());
		imageModel.onMutation();
		imageModel.anonymous = isAnonymous;
		User.UserInfo user = message.getUser();
		imageModel.userName(AppUtilsKt.getDisplayName(user));
		long age = MessageUtilsKt.pbSendUser(message).getAge();
		int age2 = (int) age;
		imageModel.onMutation();
		imageModel.age = age2;
		User.UserInfo user2 = message.getUser();
		long sex = user2.getSex();
		int sex2 = (int) sex;
		imageModel.onMutation();
		imageModel.sex = sex2;
		User.UserInfo user3 = message.getUser();
		boolean isHumanAuth = user3.getIsHumanAuth();
		imageModel.onMutation();
		imageModel.isHumanAuth = isHumanAuth;
		imageModel.onMutation();
		imageModel.isMe = isMe;
		User.UserInfo user4 = message.getUser();
		String avatarUrl = user4.getAvatarUrl();
		imageModel.onMutation();
		imageModel.avatarUrl = avatarUrl;
		MessageClickHandler handler0 = new MessageClickHandler(0, this, message);
		imageModel.onMutation();
		imageModel.onAvatarClick = handler0;
		imageModel.onMutation();
		imageModel.onItemClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = this.onItemClick;
			if (onItemClick != null) {
				onItemClick.invoke(it, message);
			}
			return Unit.INSTANCE;
		};
		Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
		boolean finished = false;
		if (messageFilter != null) {
			Object filtered = messageFilter.invoke(message);
			if (filtered != null) {
				finished = ((Boolean) filtered).booleanValue();
			}
		}
		imageModel.onMutation();
		imageModel.selected = finished;
		Conversation.ChatMessageContent content = message.getContent();
		Conversation.ChatCT_Image chatCT_Image = content.getImage();
		String thumbnailUrl = chatCT_Image.getThumbnailUrl();
		imageModel.onMutation();
		imageModel.thumbnailUrl = thumbnailUrl;
		Conversation.ChatMessageContent chatMessageContent2 = message.getContent();
		Conversation.ChatCT_Image chatCT_Image2 = chatMessageContent2.getImage();
		long height = chatCT_Image2.getHeight();
		int height2 = (int) height;
		imageModel.onMutation();
		imageModel.height = height2;
		Conversation.ChatMessageContent chatMessageContent3 = message.getContent();
		Conversation.ChatCT_Image chatCT_Image3 = chatMessageContent3.getImage();
		long width = chatCT_Image3.getWidth();
		int width2 = (int) width;
		imageModel.onMutation();
		imageModel.width = width2;
		ViewClickNoop clickNoop = ViewClickNoop.INSTANCE;
		imageModel.onMutation();
		imageModel.onContentClick = clickNoop;
		imageModel.onMutation();
		imageModel.onContentLongClick = o -> {
			View it = (View) o;
			Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = this.onContentLongClick;
			Boolean result = null;
			if (onContentLongClick != null) {
				result = onContentLongClick.invoke(it, message);
			}
			return result;
		};
		$this$buildImageModel.add(imageModel);
	}

	/**
	 * Returns true on every path, so callers never get false from this override.
	 */
	@Override
	public boolean buildModel(final Conversation.ChatMessage message) {
		// Weixin exchange requests and guides share the request model built in the final else
		// branch.
		if (message.getType() != Conversation.ChatMessageType.CMT_ExchangeWexin && message.getType() != Conversation.ChatMessageType.CMT_ExchangeWexinGuide) {
			if (message.getType() == Conversation.ChatMessageType.CMT_ExchangeWexinResponse) {
				// The models built in this method are added straight to the controller rather than
				// to a ModelCollector.
				EpoxyController controller = getController();
				boolean isMe = message.getIsMe();
				SwitchWxRespWithState switchWxRespWithState = new SwitchWxRespWithState();
				switchWxRespWithState.id(message.getMessageId());
				switchWxRespWithState.onMutation();
				switchWxRespWithState.isMe = isMe;
				User.UserInfo user = message.getUser();
				String avatarUrl = user.getAvatarUrl();
				switchWxRespWithState.onMutation();
				switchWxRespWithState.avatarUrl = avatarUrl;
				// The exchange models assign dedicated handler objects that capture the side flag,
				// this builder and the message.
				ExchangeWeixinRespAction exchangeWeixinRespAction = new ExchangeWeixinRespAction(isMe, this, message);
				switchWxRespWithState.onMutation();
				switchWxRespWithState.onAvatarClick = exchangeWeixinRespAction;
				Function1<? super Conversation.ChatMessage, Boolean> messageFilter2 = this.messageFilter;
				boolean finished = false;
				if (messageFilter2 != null) {
					Object filtered = messageFilter2.invoke(message);
					if (filtered != null) {
						finished = ((Boolean) filtered).booleanValue();
					}
				}
				switchWxRespWithState.onMutation();
				switchWxRespWithState.selected = finished;
				Conversation.ChatMessageContent content = message.getContent();
				Conversation.ChatCT_ExchangeWeixinResponse chatCT_ExchangeWeixinResponse = content.getExchangeWeixinResponse();
				// The shown Weixin is the request's when the message is mine and the response's
				// otherwise.
				String text = isMe ? chatCT_ExchangeWeixinResponse.getRequestWeixin() : chatCT_ExchangeWeixinResponse.getResponseWeixin();
				switchWxRespWithState.onMutation();
				switchWxRespWithState.weixin = text;
				// male is true only when the remote user's sex code is 1.
				boolean sexOp = MessageUtilsKt.pbRemoteUser(message).getSex() == 1L;
				switchWxRespWithState.onMutation();
				switchWxRespWithState.male = sexOp;
				// The content-click handler also captures the Weixin text shown in the bubble.
				CopyWeixinAction copyWeixinAction = new CopyWeixinAction(text, isMe, this, message);
				switchWxRespWithState.onMutation();
				switchWxRespWithState.onContentClick = copyWeixinAction;
				controller.add(switchWxRespWithState);
				return true;
			}
			if (message.getType() == Conversation.ChatMessageType.CMT_ExchangeLocation) {
				EpoxyController controller2 = getController();
				boolean isMe2 = message.getIsMe();
				ExchangeLocationModel exchangeLocationModel = new ExchangeLocationModel();
				exchangeLocationModel.id(message.getMessageId());
				exchangeLocationModel.onMutation();
				exchangeLocationModel.isMe = isMe2;
				User.UserInfo user3 = message.getUser();
				String avatarUrl2 = user3.getAvatarUrl();
				exchangeLocationModel.onMutation();
				exchangeLocationModel.avatarUrl = avatarUrl2;
				ExchangeLocationAction exchangeLocationAction = new ExchangeLocationAction(isMe2, this, message);
				exchangeLocationModel.onMutation();
				exchangeLocationModel.onAvatarClick = exchangeLocationAction;
				Function1<? super Conversation.ChatMessage, Boolean> messageFilter = this.messageFilter;
				boolean finished = false;
				if (messageFilter != null) {
					Object filtered = messageFilter.invoke(message);
					if (filtered != null) {
						finished = ((Boolean) filtered).booleanValue();
					}
				}
				exchangeLocationModel.onMutation();
				exchangeLocationModel.selected = finished;
				Conversation.ChatMessageContent chatMessageContent3 = message.getContent();
				Conversation.ChatCT_ExchangeLocation chatCT_ExchangeLocation = chatMessageContent3.getExchangeLocation();
				// done is true only for ExchangeLocationStatus_Done; every other status leaves it
				// false.
				boolean isShowLoc = chatCT_ExchangeLocation.getStatus() == Conversation.ChatExchangeLocationStatus.ExchangeLocationStatus_Done;
				exchangeLocationModel.onMutation();
				exchangeLocationModel.done = isShowLoc;
				ExchangeLocationClick exchangeLocationClick = new ExchangeLocationClick(isMe2, this, message);
				exchangeLocationModel.onMutation();
				exchangeLocationModel.onContentClick = exchangeLocationClick;
				controller2.add(exchangeLocationModel);
				return true;
			}
			if (message.getType() == Conversation.ChatMessageType.CMT_ExchangeLocationResponse) {
				EpoxyController controller3 = getController();
				boolean isMe3 = message.getIsMe();
				ExchangeLocationRespModel exchangeLocationRespModel = new ExchangeLocationRespModel();
				exchangeLocationRespModel.id(message.getMessageId());
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.isMe = isMe3;
				User.UserInfo user4 = message.getUser();
				String avatarUrl3 = user4.getAvatarUrl();
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.avatarUrl = avatarUrl3;
				ExchangeLocationRespAction exchangeLocationRespAction = new ExchangeLocationRespAction(isMe3, this, message);
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.onAvatarClick = exchangeLocationRespAction;
				Function1<? super Conversation.ChatMessage, Boolean> messageFilter2 = this.messageFilter;
				boolean finished = false;
				if (messageFilter2 != null) {
					Object filtered = messageFilter2.invoke(message);
					if (filtered != null) {
						finished = ((Boolean) filtered).booleanValue();
					}
				}
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.selected = finished;
				Conversation.ChatMessageContent chatMessageContent2 = message.getContent();
				Conversation.ChatCT_ExchangeLocationResponse chatCT_ExchangeLocationResponse = chatMessageContent2.getExchangeLocationResponse();
				// As for the Weixin response: when isMe, the request's map and address are shown;
				// otherwise the response's.
				String mapUrl = isMe3 ? chatCT_ExchangeLocationResponse.getRequestMapUrl() : chatCT_ExchangeLocationResponse.getResponseMapUrl();
				String address = isMe3 ? chatCT_ExchangeLocationResponse.getRequestAddress() : chatCT_ExchangeLocationResponse.getResponseAddress();
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.mapUrl = mapUrl;
				boolean sexOp2 = MessageUtilsKt.pbRemoteUser(message).getSex() == 1L;
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.male = sexOp2;
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.address = address;
				// Content taps on a location response do nothing.
				ExchangeLocationRespNoop exchangeLocationRespNoop = ExchangeLocationRespNoop.INSTANCE;
				exchangeLocationRespModel.onMutation();
				exchangeLocationRespModel.onContentClick = exchangeLocationRespNoop;
				controller3.add(exchangeLocationRespModel);
				return true;
			}
			// Hidden system messages skip this branch and continue to the base builder and then to
			// the fallback model.
			if (message.getType() == Conversation.ChatMessageType.CMT_System && !message.getIsHide()) {
				EpoxyController controller2 = getController();
				Conversation.ChatMessageContent content2 = message.getContent();
				Conversation.ChatCT_System chatCT_System = content2.getSystem();
				SystemModel systemModel = new SystemModel();
				systemModel.id(message.getMessageId());
				String text2 = chatCT_System.getText();
				systemModel.onMutation();
				systemModel.text = text2;
				// The system content's type string is copied to the model unchanged.
				String type = chatCT_System.getType();
				systemModel.onMutation();
				systemModel.type = type;
				controller2.add(systemModel);
				return true;
			}
			if (message.getType() == Conversation.ChatMessageType.CMT_Time) {
				EpoxyController controller3 = getController();
				buildTimeSliceModel(controller3, message);
				return true;
			}
			// The base builder gets every remaining type; when it returns true nothing more is
			// added here.
			if (super.buildModel(message)) {
				return true;
			}
			// Only visible messages can get the red packet or info card models; hidden ones go on
			// to the fallback.
			if (!message.getIsHide()) {
				if (message.getType() == Conversation.ChatMessageType.CMT_Time) {
					EpoxyController controller3 = getController();
					buildTimeSliceModel(controller3, message);
					return true;
				}
				if (message.getType() == Conversation.ChatMessageType.CMT_RedPacket) {
					EpoxyController controller3 = getController();
					boolean isMe4 = message.getIsMe();
					Conversation.ChatMessageContent content3 = message.getContent();
					Conversation.ChatCT_RedPacket chatCT_RedPacket = content3.getRedPacket();
					RedPacketModel redPacketModel = new RedPacketModel();
					redPacketModel.id(message.getMessageId());
					boolean z = this.isAnonymous;
					redPacketModel.onMutation();
					redPacketModel.anonymous = z;
					User.UserInfo user6 = message.getUser();
					redPacketModel.userName(AppUtilsKt.getDisplayName(user6));
					long age3 = MessageUtilsKt.pbSendUser(message).getAge();
					int age4 = (int) age3;
					redPacketModel.onMutation();
					redPacketModel.age = age4;
					User.UserInfo user7 = message.getUser();
					long sex3 = user7.getSex();
					int sex4 = (int) sex3;
					redPacketModel.onMutation();
					redPacketModel.sex = sex4;
					User.UserInfo user8 = message.getUser();
					boolean isHumanAuth2 = user8.getIsHumanAuth();
					redPacketModel.onMutation();
					redPacketModel.isHumanAuth = isHumanAuth2;
					User.UserInfo user9 = message.getUser();
					String avatarUrl4 = user9.getAvatarUrl();
					redPacketModel.onMutation();
					redPacketModel.avatarUrl = avatarUrl4;
					// The packet text is set through the model's setter rather than a field.
					redPacketModel.text(chatCT_RedPacket.getText());
					// All four handler objects capture the same packet content, side flag, builder
					// and message.
					RedPacketClick redPacketClick = new RedPacketClick(chatCT_RedPacket, isMe4, this, message);
					redPacketModel.onMutation();
					redPacketModel.onAvatarClick = redPacketClick;
					RedPacketAvatarClick redPacketAvatarClick = new RedPacketAvatarClick(chatCT_RedPacket, isMe4, this, message);
					redPacketModel.onMutation();
					redPacketModel.onItemClick = redPacketAvatarClick;
					RedPacketItemClick redPacketItemClick = new RedPacketItemClick(chatCT_RedPacket, isMe4, this, message);
					redPacketModel.onMutation();
					redPacketModel.onContentLongClick = redPacketItemClick;
					RedPacketLongClick redPacketLongClick = new RedPacketLongClick(chatCT_RedPacket, isMe4, this, message);
					redPacketModel.onMutation();
					redPacketModel.onOpenClick = redPacketLongClick;
					redPacketModel.onMutation();
					redPacketModel.isMe = isMe4;
					Function1<? super Conversation.ChatMessage, Boolean> messageFilter2 = this.messageFilter;
					boolean finished2 = false;
					if (messageFilter2 != null) {
						Object filtered = messageFilter2.invoke(message);
						if (filtered != null) {
							finished2 = ((Boolean) filtered).booleanValue();
						}
					}
					redPacketModel.onMutation();
					redPacketModel.selected = finished2;
					controller3.add(redPacketModel);
					return true;
				}
				if (message.getType() == Conversation.ChatMessageType.CMT_InfoCard) {
					EpoxyController controller4 = getController();
					Conversation.ChatMessageContent content4 = message.getContent();
					Conversation.ChatCT_InfoCard chatCT_InfoCard = content4.getInfoCard();
					InfoCardModel infoCardModel = new InfoCardModel();
					infoCardModel.id(message.getMessageId());
					// The info, image and tag lists are assigned as the content getters return
					// them.
					List<String> infoListList = chatCT_InfoCard.getInfoListList();
					infoCardModel.onMutation();
					infoCardModel.infoList = infoListList;
					String location = chatCT_InfoCard.getLocation();
					infoCardModel.onMutation();
					infoCardModel.location = location;
					List<String> imageListList = chatCT_InfoCard.getImageListList();
					infoCardModel.onMutation();
					infoCardModel.imageList = imageListList;
					List<String> tagListList = chatCT_InfoCard.getTagListList();
					infoCardModel.onMutation();
					infoCardModel.tagList = tagListList;
					String astrology = chatCT_InfoCard.getAstrology();
					infoCardModel.onMutation();
					infoCardModel.astrology = astrology;
					InfoCardClick infoCardClick = new InfoCardClick(chatCT_InfoCard, this, message);
					infoCardModel.onMutation();
					infoCardModel.onClick = infoCardClick;
					controller4.add(infoCardModel);
					return true;
				}
			}
			// Reached when the base builder declines and the message is hidden or of a type not
			// handled here; the bubble shows the message id as text, so message 42 shows "42".
			EpoxyController controller2 = getController();
			FallbackModel fallbackModel = new FallbackModel();
			fallbackModel.id(message.getMessageId());
			String messageIdStr = String.valueOf(message.getMessageId());
			fallbackModel.onMutation();
			fallbackModel.text = messageIdStr;
			controller2.add(fallbackModel);
			return true;
		} else {
			// Request and guide messages build SwitchWxReqModel; done is true only for
			// ExchangeWeixinStatus_Done.
			EpoxyController controller3 = getController();
			boolean isMe5 = message.getIsMe();
			SwitchWxReqModel switchWxReqModel = new SwitchWxReqModel();
			switchWxReqModel.id(message.getMessageId());
			switchWxReqModel.onMutation();
			switchWxReqModel.isMe = isMe5;
			User.UserInfo user10 = message.getUser();
			String avatarUrl5 = user10.getAvatarUrl();
			switchWxReqModel.onMutation();
			switchWxReqModel.avatarUrl = avatarUrl5;
			ExchangeWeixinAction exchangeWeixinAction = new ExchangeWeixinAction(isMe5, this, message);
			switchWxReqModel.onMutation();
			switchWxReqModel.onAvatarClick = exchangeWeixinAction;
			ExchangeWeixinClick exchangeWeixinClick = new ExchangeWeixinClick(isMe5, this, message);
			switchWxReqModel.onMutation();
			switchWxReqModel.onItemClick = exchangeWeixinClick;
			Function1<? super Conversation.ChatMessage, Boolean> messageFilter3 = this.messageFilter;
			boolean finished3 = false;
			if (messageFilter3 != null) {
				Object filtered = messageFilter3.invoke(message);
				if (filtered != null) {
					finished3 = ((Boolean) filtered).booleanValue();
				}
			}
			switchWxReqModel.onMutation();
			switchWxReqModel.selected = finished3;
			Conversation.ChatMessageContent chatMessageContent5 = message.getContent();
			Conversation.ChatCT_ExchangeWeixin chatCT_ExchangeWeixin = chatMessageContent5.getExchangeWeixin();
			boolean isDone = chatCT_ExchangeWeixin.getStatus() == Conversation.ChatExchangeWeixinStatus.ExchangeWeixinStatus_Done;
			switchWxReqModel.onMutation();
			switchWxReqModel.done = isDone;
			ExchangeWeixinItemClick exchangeWeixinItemClick = new ExchangeWeixinItemClick(isMe5, this, message);
			switchWxReqModel.onMutation();
			switchWxReqModel.onContentClick = exchangeWeixinItemClick;
			controller3.add(switchWxReqModel);
			return true;
		}
	}

	/**
	 * Picks one of two fixed texts by whether the sender resolved by pbSendUser equals the local
	 * user; the call builder uses it for network errors, unknown timeout reasons and unended calls
	 * that are not the current one.
	 */
	public final String getNetworkErrorText(final Conversation.ChatMessage message) {
		return Intrinsics.areEqual(MessageUtilsKt.pbSendUser(message), MessageUtilsKt.pbLocalUser(message)) ? "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5" : "\u5bf9\u65b9\u7f51\u7edc\u5f02\u5e38";
	}

	/**
	 * Bit 0 of mask forces isAnonymous to false whatever the argument: mask 1 gives false, mask 0
	 * keeps the argument, and other bits are ignored.
	 */
	public MessageModelBuilder(final boolean isAnonymous, final int mask) {
		this.isAnonymous = (mask & 1) != 0 ? false : isAnonymous;
	}
}
