package app.session.msg;

import pb.Conversation;

/** A tap on the avatar of a red packet (AvatarTapAction); redPacket is the packet shown. */
public final class RedPacketClick extends AvatarTapAction {

	public final Conversation.ChatCT_RedPacket redPacket;

	public RedPacketClick(final Conversation.ChatCT_RedPacket redPacket, final boolean isMe, final MessageModelBuilder builder,
			final Conversation.ChatMessage message) {
		super(isMe, builder, message);
		this.redPacket = redPacket;
	}
}
