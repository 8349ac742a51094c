package app.session.msg;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pb.Conversation;
import pb.User;

/**
 * A tap on a bubble's avatar: the builder's avatar callback with the sender. The callback is read
 * from the builder at tap time; isMe tells whether the local user sent the message. The builder
 * constructs it under one name per bubble kind (exchange requests and answers, red packets).
 */
public class AvatarTapAction implements Function1<View, Unit> {

	public final boolean isMe;

	public final MessageModelBuilder builder;

	public final Conversation.ChatMessage message;

	public AvatarTapAction(final boolean isMe, final MessageModelBuilder builder, final Conversation.ChatMessage message) {
		this.isMe = isMe;
		this.builder = builder;
		this.message = message;
	}

	@Override
	public Unit invoke(final View view) {
		Function2<? super Context, ? super User.UserInfo, ?> onAvatarClick = builder.onAvatarClick;
		if (onAvatarClick != null) {
			onAvatarClick.invoke(builder.getContext(), message.getUser());
		}
		return Unit.INSTANCE;
	}
}
