package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on an info card: the builder's content callback with the card's message. The callback is
 * read from the builder at tap time.
 */
public final class InfoCardClick implements Function1<View, Unit> {

	public final Conversation.ChatCT_InfoCard infoCard;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public InfoCardClick(final Conversation.ChatCT_InfoCard infoCard, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		this.infoCard = infoCard;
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
