package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on the row of a red packet: the builder's item callback. The callback is read from the builder at tap time.
 */
public final class RedPacketAvatarClick implements Function1<View, Unit> {

	public final Conversation.ChatCT_RedPacket redPacket;

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public RedPacketAvatarClick(final Conversation.ChatCT_RedPacket redPacket, final boolean isMe, final MessageModelBuilder builder,
			final Conversation.ChatMessage message) {
		this.redPacket = redPacket;
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Unit invoke(final View view) {
		Function2<? super View, ? super Conversation.ChatMessage, Unit> onItemClick = builder.onItemClick;
		if (onItemClick != null) {
			onItemClick.invoke(view, message);
		}
		return Unit.INSTANCE;
	}
}
