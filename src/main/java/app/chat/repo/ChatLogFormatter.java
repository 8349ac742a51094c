/*
 * A one-argument Kotlin function, shared through INSTANCE, that casts its argument to Message and
 * returns a newline followed by that message's string form, for example one line of a joined log.
 */
package app.chat.repo;

import app.im.domain.entity.Message;
import app.text.TextBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatLogFormatter extends Lambda implements Function1 {
    public static final ChatLogFormatter INSTANCE = new ChatLogFormatter();

    @Override
    public Object invoke(Object o) {
        Message it = (Message) o;
        return new StringBuilder().append("\n").append(it).toString();
    }

    public ChatLogFormatter() {
        // Arity 1 passed to Lambda matches the single-argument invoke above.
        super(1);
    }
}
