/*
 * Fills a chat message's image part on a content builder. It makes a new image builder, lets the
 * caller's configure function set its fields, then builds it and stores it on the content builder.
 */
package app.chat.session.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class ImageContentBuilder extends Lambda implements Function1 {
    public final Function1 configure;

    @Override
    public Object invoke(Object f) {
        Conversation.ChatMessageContent.Builder receiver = (Conversation.ChatMessageContent.Builder)f;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Conversation.ChatCT_Image.Builder imageBuilder = Conversation.ChatCT_Image.newBuilder();
        // configure changes the builder in place; its return value is ignored.
        configure.invoke(imageBuilder);
        // Setting the image replaces any image the content builder held before.
        receiver.setImage((Conversation.ChatCT_Image) imageBuilder.build());
        return Unit.INSTANCE;
    }

    public ImageContentBuilder(final Function1 configure) {
        super(1);
        this.configure = configure;
    }
}
