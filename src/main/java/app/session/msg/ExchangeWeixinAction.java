package app.session.msg;

import pb.Conversation;

/** A tap on the avatar of a WeChat exchange request (AvatarTapAction). */
public final class ExchangeWeixinAction extends AvatarTapAction {

	public ExchangeWeixinAction(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		super(isMe, builder, message);
	}
}
