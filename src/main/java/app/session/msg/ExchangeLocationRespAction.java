package app.session.msg;

import pb.Conversation;

/** A tap on the avatar of a location exchange answer (AvatarTapAction). */
public final class ExchangeLocationRespAction extends AvatarTapAction {

	public ExchangeLocationRespAction(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		super(isMe, builder, message);
	}
}
