package app.session.msg;

import pb.Conversation;

/** A tap on the avatar of a WeChat exchange answer (AvatarTapAction). */
public final class ExchangeWeixinRespAction extends AvatarTapAction {

	public ExchangeWeixinRespAction(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		super(isMe, builder, message);
	}
}
