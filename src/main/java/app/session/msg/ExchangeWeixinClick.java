package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on the row of a WeChat exchange request: the builder's item callback. The callback is read from the builder at tap time; isMe tells whether the local user
 * sent the message.
 */
public final class ExchangeWeixinClick implements Function1<View, Unit> {

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public ExchangeWeixinClick(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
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
