package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on the bubble of a WeChat exchange request (answering it): the builder's content callback. The callback is read from the builder at tap time; isMe tells whether the local user
 * sent the message.
 */
public final class ExchangeWeixinItemClick implements l0.t.c.l<View, Unit> {

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public ExchangeWeixinItemClick(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Unit i(final View view) {
		Function2<? super Context, ? super Conversation.ChatMessage, Unit> onContentClick = builder.onContentClick;
		if (onContentClick != null) {
			onContentClick.invoke(view.getContext(), message);
		}
		return Unit.INSTANCE;
	}
}
