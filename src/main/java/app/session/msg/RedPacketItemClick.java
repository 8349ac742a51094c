package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A long press on a red packet: the builder's long-press callback (null when none is set). The callback is read from the builder at tap time.
 */
public final class RedPacketItemClick implements Function1<View, Boolean> {

	public final Conversation.ChatCT_RedPacket redPacket;

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public RedPacketItemClick(final Conversation.ChatCT_RedPacket redPacket, final boolean isMe, final MessageModelBuilder builder,
			final Conversation.ChatMessage message) {
		this.redPacket = redPacket;
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Boolean invoke(final View view) {
		Function2<? super View, ? super Conversation.ChatMessage, Boolean> onContentLongClick = builder.onContentLongClick;
		return onContentLongClick != null ? onContentLongClick.invoke(view, message) : null;
	}
}
