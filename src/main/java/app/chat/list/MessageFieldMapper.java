/*
 * Singleton one-argument function that maps a Message to the userId of the user that
 * MessageUtilsKt.sendEntityUser returns for it. INSTANCE is the shared instance.
 */
package app.chat.list;

import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Message;

public final class MessageFieldMapper extends l0.t.d.k implements l0.t.c.l {
    public static final MessageFieldMapper INSTANCE = new MessageFieldMapper();

    public MessageFieldMapper() {
        super(1);
    }

    @java.lang.Override
    public Object i(Object o) {
        Message message = (Message) o;
        l0.t.d.j.e(message, "$receiver");
        return MessageUtilsKt.sendEntityUser(message).userId;
    }
}
