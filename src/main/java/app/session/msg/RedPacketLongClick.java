package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on a red packet's open button: the builder's content callback, which opens the packet. The callback is read from the builder at tap time.
 */
public final class RedPacketLongClick implements Function1<View, Unit> {

	public final Conversation.ChatCT_RedPacket redPacket;

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public RedPacketLongClick(final Conversation.ChatCT_RedPacket redPacket, final boolean isMe, final MessageModelBuilder builder,
			final Conversation.ChatMessage message) {
		this.redPacket = redPacket;
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Unit invoke(final View view) {
		Function2<? super Context, ? super Conversation.ChatMessage, Unit> onContentClick = builder.onContentClick;
		if (onContentClick != null) {
			onContentClick.invoke(view.getContext(), message);
		}
		return Unit.INSTANCE;
	}
}
