/*
 * Adapts a one-argument click callback on a message model to one of MessageModelBuilder's
 * callbacks, with the route fixed by an integer given at construction. invoke ignores its
 * argument, takes the user from the captured ChatMessage, does nothing when the chosen callback is
 * null, and returns Unit on both handled routes.
 */
package app.session.msg;

import android.content.Context;

import chat.ui.model.BaseMessageModelBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import pb.Conversation;
import pb.User;

public final class MessageClickHandler extends Lambda implements Function1 {

	/**
	 * Route selector; invoke handles only 0 and 1.
	 */
	public final int type;

	/**
	 * Cast to MessageModelBuilder on every invoke, so it must be that type when a click arrives.
	 */
	public final Object builder;

	public final Object message;

	public MessageClickHandler(final int type, final Object builder, final Object message) {
		// Arity 1 matches the single view argument the models pass in.
		super(1);
		this.type = type;
		this.builder = builder;
		this.message = message;
	}

	// type 0 forwards to the avatar callback, type 1 to the user callback
	@Override
	public final Object invoke(final Object it) {
		int type = this.type;
		if (type != 0) {
			if (type != 1) {
				// Any type other than 0 or 1 ends here; throwing null raises a
				// NullPointerException.
				throw null;
			}
			Function1 onUserClick = ((MessageModelBuilder) builder).onUserClick;
			if (onUserClick != null) {
				User.UserInfo user = ((Conversation.ChatMessage) message).getUser();
				onUserClick.invoke(user);
			}
			return Unit.INSTANCE;
		}
		BaseMessageModelBuilder messageModelBuilder = (MessageModelBuilder) builder;
		Function2 onAvatarClick = messageModelBuilder.onAvatarClick;
		if (onAvatarClick != null) {
			Context context = messageModelBuilder.getContext();
			User.UserInfo user = ((Conversation.ChatMessage) message).getUser();
			onAvatarClick.invoke(context, user);
		}
		return Unit.INSTANCE;
	}
}
