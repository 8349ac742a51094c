package app.session.msg;

import pb.Conversation;

/** A tap on the avatar of a location exchange request (AvatarTapAction). */
public final class ExchangeLocationAction extends AvatarTapAction {

	public ExchangeLocationAction(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		super(isMe, builder, message);
	}
}
