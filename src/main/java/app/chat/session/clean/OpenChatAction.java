/*
 * Lambda that takes a Context and opens the one chat captured at creation, through the list page's
 * openChat.
 */
package app.chat.session.clean;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class OpenChatAction extends Lambda implements Function1 {
    public final ChatListPage session;
    public final Conversation.Chat chat;

    @Override
    public Object invoke(Object f) {
        Context it = (Context)f;
        // The context is required; a null one throws before any navigation.
        Intrinsics.checkNotNullParameter(it, "it");
        // Each invocation opens the same chat, with whichever context the caller passes.
        this.session.openChat(it, this.chat);
        return Unit.INSTANCE;
    }

    public OpenChatAction(final ChatListPage session, final Conversation.Chat chat) {
        super(1);
        this.session = session;
        this.chat = chat;
    }
}
