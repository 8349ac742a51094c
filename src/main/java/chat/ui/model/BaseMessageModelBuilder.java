package chat.ui.model;

import android.content.Context;
import android.view.View;

import app.acl.GiftSpec;
import app.session.msg.model.SystemModel;
import chat.ui.item.TimeSliceModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.ModelCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * Turns the proto chat messages of a list into Epoxy item models. setup runs before each build;
 * buildModel dispatches on the message type to one build hook per kind, which the concrete
 * builder implements. The click callbacks are set by the list's owner and read at tap time.
 */
public abstract class BaseMessageModelBuilder implements ItemBuilder<Conversation.ChatMessage> {

	protected EpoxyController controller;

	protected Context context;

	protected RenderContext<Conversation.ChatMessage> renderContext;

	protected List<GiftSpec> giftSpecs = new ArrayList<>();

	/** True for a message picked in the list's selection; null selects nothing. */
	public Function1<? super Conversation.ChatMessage, Boolean> messageFilter;

	public Function1<? super Conversation.ChatMessage, Unit> onMessageClick;

	public Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick;

	public Function1<? super Conversation.ChatCT_RequestGift, Unit> onGiftRequestClick;

	public Function2<? super Context, ? super User.UserInfo, ?> onAvatarClick;

	public Function2<? super View, ? super Conversation.ChatMessage, Unit> onCallClick;

	public Function1<? super User.UserInfo, Unit> onUserClick;

	public EpoxyController getController() {
		return controller;
	}

	public Context getContext() {
		return context;
	}

	public List<GiftSpec> getGiftSpecs() {
		return giftSpecs;
	}

	@Override
	public void setup(EpoxyController controller, RenderContext<Conversation.ChatMessage> renderContext, List<GiftSpec> giftSpecs,
			Context context, Function1<? super Conversation.ChatMessage, Boolean> filter,
			Function1<? super Conversation.ChatMessage, Unit> onItemClick) {
		this.controller = controller;
		this.renderContext = renderContext;
		this.giftSpecs = giftSpecs;
		this.context = context;
		this.messageFilter = filter;
		if (onItemClick != null) {
			this.onMessageClick = onItemClick;
		}
	}

	@Override
	public void onDataChanged(List<? extends Conversation.ChatMessage> data, boolean isInitData) {
		// Nothing is cached between builds; each build reads the messages it is given.
	}

	/**
	 * Puts a CMT_Time marker before each visible message sent more than 120 seconds after the
	 * previous visible one (the first visible one is measured from 0). The given list is not changed.
	 */
	@Override
	public List<Conversation.ChatMessage> insertTimeSlices(List<? extends Conversation.ChatMessage> data) {
		List<Conversation.ChatMessage> result = new ArrayList<>(data);
		for (int i = data.size() - 1; i >= 0; i--) {
			Conversation.ChatMessage message = data.get(i);
			if (message.getIsHide()) {
				continue;
			}
			int previous = i - 1;
			while (previous >= 0 && data.get(previous).getIsHide()) {
				previous--;
			}
			long previousTime = previous >= 0 ? data.get(previous).getSendTime() : 0L;
			if (message.getSendTime() - previousTime > 120) {
				result.add(i, Conversation.ChatMessage.newBuilder()
						.setType(Conversation.ChatMessageType.CMT_Time)
						.setSendTime(message.getSendTime())
						.build());
			}
		}
		return result;
	}

	@Override
	public boolean bindMessage(Conversation.ChatMessage message) {
		return buildModel((Object) message);
	}

	/** The entry of a build for one message; false when it shows nothing. */
	public boolean buildModel(Object message) {
		return buildModel((Conversation.ChatMessage) message);
	}

	/**
	 * Adds the model of message by its type. A message without content (other than a time marker),
	 * a hidden one or one of a kind no hook draws adds nothing and gives false; a recalled one
	 * shows a system line.
	 */
	public boolean buildModel(Conversation.ChatMessage message) {
		EpoxyController controller = getController();
		if ((!message.hasContent() && message.getType() != Conversation.ChatMessageType.CMT_Time)
				|| message.getIsHide()) {
			return false;
		}
		if (message.getIsRevoke()) {
			SystemModel model = new SystemModel();
			model.id(message.getMessageId());
			model.text = message.getIsMe() ? "\u4f60\u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f"
					: message.getUser().getNickname() + " \u64a4\u56de\u4e86\u4e00\u6761\u6d88\u606f";
			controller.add(model);
			return true;
		}
		switch (message.getType()) {
			case CMT_Time:
				buildTimeSliceModel(controller, message);
				return true;
			case CMT_Voice:
				buildVoiceModel(controller, message, renderContext != null ? renderContext.getPlayingVoiceId() : null);
				return true;
			case CMT_Text:
				buildTextModel(controller, message);
				return true;
			case CMT_Image:
				buildImageModel(controller, message);
				return true;
			case CMT_Location:
				buildLocationModel(controller, message);
				return true;
			case CMT_Gift:
				buildGiftModel(controller, message, giftSpecs);
				return true;
			case CMT_HI:
			case CMT_HI_BACK:
				buildHiModel(controller, message);
				return true;
			case CMT_Question:
				buildQuestionModel(controller, message);
				return true;
			case CMT_Answer:
				buildAnswerModel(controller, message);
				return true;
			case CMT_RequestGift:
				buildAskGiftModel(controller, message);
				return true;
			case CMT_NameCard:
				buildNameCardModel(controller, message);
				return true;
			case CMT_Call:
				buildVoiceCallModel(controller, message);
				return true;
			default:
				return false;
		}
	}

	/** A centred line with the time of message (a CMT_Time marker carries only its send time). */
	public void buildTimeSliceModel(ModelCollector collector, Conversation.ChatMessage message) {
		TimeSliceModel model = new TimeSliceModel();
		model.id("time", String.valueOf(message.getSendTime()));
		model.timestamp(message.getSendTime());
		collector.add(model);
	}

	public abstract void buildVoiceModel(ModelCollector collector, Conversation.ChatMessage message, String recordMessageId);

	public abstract void buildLocationModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildQuestionModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildTextModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildAskGiftModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildGiftModel(ModelCollector collector, Conversation.ChatMessage message, List<GiftSpec> specs);

	public abstract void buildAnswerModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildHiModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildNameCardModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildVoiceCallModel(ModelCollector collector, Conversation.ChatMessage message);

	public abstract void buildImageModel(ModelCollector collector, Conversation.ChatMessage message);
}
