/*
 * Singleton one-argument function that casts its input to Message and returns what
 * MessageUtilsKt.dumpMessage gives for it. INSTANCE is the shared instance.
 */
package app.chat.list;

import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Message;

public final class MessageMapper extends l0.t.d.k implements l0.t.c.l {
    public static final MessageMapper INSTANCE = new MessageMapper();

    public MessageMapper() {
        super(1);
    }

    @java.lang.Override
    public Object i(Object o) {
        Message it = (Message) o;
        l0.t.d.j.e(it, "it");
        return MessageUtilsKt.dumpMessage(it);
    }
}
