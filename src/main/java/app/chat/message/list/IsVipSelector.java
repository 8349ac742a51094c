/*
 * One-argument Kotlin function that maps a chat message to its sender's VIP flag; any argument
 * that is not a Conversation.ChatMessage fails the cast with ClassCastException.
 */
package app.chat.message.list;

import app.chat.message.MessageUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pb.Conversation;

public final class IsVipSelector extends Lambda implements Function1 {
	public static final IsVipSelector INSTANCE = new IsVipSelector();

	public IsVipSelector() {
		super(1);
	}

	@Override
	public Object invoke(Object message) {
		return ((Conversation.ChatMessage) message).getUser().getIsVip();
	}
}
