/*
 * Formats a Session.Chat2Message as "[chatId:messageId]", so chat 12 and message 345 give
 * "[12:345]".
 */
package app.chat.repo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pb.Session;

public final class MessageKeyFormatter extends Lambda implements Function1 {
    public static final MessageKeyFormatter INSTANCE = new MessageKeyFormatter();

    @Override
    public Object invoke(Object o) {
        Session.Chat2Message it = (Session.Chat2Message) o;
        return "[" + it.getChatId() + ":" + it.getMessageId() + "]";
    }

    public MessageKeyFormatter() {
        super(1);
    }
}
