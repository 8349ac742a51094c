/*
 * Starts a repository request for a chat, run against a ChatViewModel. It works out which user
 * acts as the chat's master and hands the repository, the chat and that id to a ChatMasterBlock,
 * launched through CallRequestSender. The id comes from the chat when it is positive, otherwise
 * from the current user of the globally held IntentProvider.
 */
package app.chat.session.clean;

import app.core.provider.IntentProvider;
import app.core.provider.IntentProviderHolder;
import app.im.ChatViewModel;
import app.im.repository.CallRequestSender;
import app.im.repository.chat.ChatMasterBlock;
import app.im.repository.chat.ChatRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;

public final class ChatMasterInitializer extends Lambda implements Function1 {
    /**
     * The chat is captured when the lambda is created and used on every invocation.
     */
    public final Conversation.Chat chat;

    @Override
    public Object invoke(Object f) {
        ChatViewModel it = (ChatViewModel)f;
        Intrinsics.checkNotNullParameter(it, "$receiver");
        ChatRepository repository = it.getRepository();
        Conversation.Chat chat = this.chat;
        Intrinsics.checkNotNullParameter(chat, "chat");
        long masterUserId = chat.getMasterUserId();
        Long masterId;
        // A master id of zero or below counts as unset: 42 is used as is, while 0 or -5 falls back
        // to the current user's id.
        if (masterUserId <= 0L) {
            IntentProvider provider = IntentProviderHolder.provider;
            // With no provider installed this throws, and nothing here catches it, so the
            // exception reaches the caller.
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("provider");
                throw (RuntimeException)null;
            }

            masterId = provider.getCurrentUserId();
        } else {
            masterId = masterUserId;
        }

        // Throws if the provider reported no current user.
        Intrinsics.checkNotNull(masterId);
        long senderId = masterId;
        Intrinsics.checkNotNullParameter(chat, "chat");
        // The mask 1 lets the null argument after the repository take its default; the block
        // carries the resolved sender id.
        CallRequestSender.launch$default(repository, null, new ChatMasterBlock(repository, chat, senderId, null), 1, null);
        return Unit.INSTANCE;
    }

    public ChatMasterInitializer(final Conversation.Chat chat) {
        super(1);
        this.chat = chat;
    }
}
