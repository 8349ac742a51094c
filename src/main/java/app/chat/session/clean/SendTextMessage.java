/*
 * Builds a text chat message for a given chat and sends it through a ChatViewModel's repository.
 * The sender id is the chat's master user id when positive, otherwise the current user's id from
 * the globally held IntentProvider. The source comes from the globally held ChatDependency, and
 * the receiver is the chat's user. The message goes into a send request, then into an RpcRequest
 * tagged with the request's package type number. That is passed to the repository with success and
 * failure continuations built around a SendResultHandler. Empty text, or any exception while
 * building or sending, ends the call with at most a log line.
 */
package app.chat.session.clean;

import android.content.Context;
import android.util.Log;

import app.chat.message.MessageUtilsKt;
import app.chat.session.ChatDependency;
import app.chat.session.DependencyHolder;
import app.chat.session.sender.SendFailureContinuation;
import app.chat.session.sender.SendSuccessContinuation;
import app.core.provider.IntentProvider;
import app.core.provider.IntentProviderHolder;
import app.im.ChatViewModel;
import app.im.RequestBuilder;
import app.rpc.RpcRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pb.Conversation;
import pb.User;

public final class SendTextMessage extends Lambda implements Function1 {
    public final Context context;
    public final String text;
    public final Conversation.Chat chat;
    /**
     * Called by SendResultHandler after the repository reports back; not called when the text is
     * empty or the send throws first.
     */
    public final Function0 onSent;

    @Override
    public Object invoke(Object f) {
        ChatViewModel imViewModel = (ChatViewModel) f;
        Intrinsics.checkNotNullParameter(imViewModel, "$receiver");
        // Built before the checks and shared by the success and failure continuations.
        SendResultHandler resultHandler = new SendResultHandler(this);
        Context context = this.context;
        String text = this.text;
        Conversation.Chat chat = this.chat;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "textContent");
        Intrinsics.checkNotNullParameter(chat, "chat");
        Intrinsics.checkNotNullParameter(imViewModel, "imViewModel");

        try {
            // An empty string skips everything, including the onSent callback.
            if (text.length() != 0) {
                Intrinsics.checkNotNullParameter(chat, "chat");
                long masterUserId = chat.getMasterUserId();
                Long masterId;
                // A master id of zero or less means none is set: 42 stays 42, while 0 falls back
                // to the current user.
                if (masterUserId <= 0L) {
                    IntentProvider provider = IntentProviderHolder.provider;
                    // A missing provider throws, and the surrounding catch turns that into a log
                    // entry.
                    if (provider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("provider");
                        throw (RuntimeException) null;
                    }

                    masterId = provider.getCurrentUserId();
                } else {
                    masterId = masterUserId;
                }

                Intrinsics.checkNotNull(masterId);
                long senderId = masterId;
                ChatDependency dependency = DependencyHolder.dependency;
                // As with the provider, an unset dependency ends in the catch block and no message
                // is sent.
                if (dependency == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dependency");
                    throw (RuntimeException) null;
                }

                String source = dependency.getSource();
                User.UserInfo user = chat.getUser();
                Intrinsics.checkNotNullExpressionValue(user, "chat.user");
                long receiverId = user.getUserId();
                long chatId = chat.getChatId();
                Conversation.ChatMessageType type = Conversation.ChatMessageType.CMT_Text;
                RequestBuilder requestBuilder = new RequestBuilder<>();
                Conversation.ChatMessageSendRequest.Builder requestProtoBuilder = Conversation.ChatMessageSendRequest.newBuilder();
                Conversation.ChatMessage.Builder messageBuilder = Conversation.ChatMessage.newBuilder();
                // Send time is in whole seconds: 12,345 ms becomes 12.
                messageBuilder.setSendTime(System.currentTimeMillis() / 1000);
                messageBuilder.setChatId(chatId);
                messageBuilder.setSenderId(senderId);
                messageBuilder.setSource(source);
                messageBuilder.setReceiverId(receiverId);
                // The receiver and sender are both typed as users, and the message type is text.
                messageBuilder.setReceiverType(Conversation.ChatReceiverType.CRT_User);
                messageBuilder.setSenderType(Conversation.ChatSenderType.CST_User);
                messageBuilder.setType(type);
                // Message id 0 is sent as is; no id is assigned here.
                messageBuilder.setMessageId(0L);
                Conversation.ChatMessageContent.Builder contentBuilder = Conversation.ChatMessageContent.newBuilder();
                // The text goes into a text part, which becomes the content, which becomes the
                // message, which becomes the request body.
                Conversation.ChatCT_Text.Builder textBuilder = Conversation.ChatCT_Text.newBuilder();
                textBuilder.setText(text);
                Conversation.ChatCT_Text textContent = textBuilder.build();
                Intrinsics.checkNotNullExpressionValue(textContent, "ChatCT_Text.newBuilder().apply { block() }.build()");
                contentBuilder.setText(textContent);
                Conversation.ChatMessageContent content = contentBuilder.build();
                Intrinsics.checkNotNullExpressionValue(content, "ChatMessageContent.newBu\u2026apply { block() }.build()");
                messageBuilder.setContent(content);
                Conversation.ChatMessage message = messageBuilder.build();
                Intrinsics.checkNotNullExpressionValue(message, "ChatMessage.newBuilder().apply { block() }.build()");
                requestProtoBuilder.setChatMessage(message);
                Conversation.ChatMessageSendRequest request = requestProtoBuilder.build();
                Intrinsics.checkNotNullExpressionValue(request, "ChatMessageSendRequest.n\u2026er().also(action).build()");
                requestBuilder.setBody(request);
                // The type number is looked up from the request's class.
                requestBuilder.type = MessageUtilsKt.packageTypeOf(request.getClass()).getNumber();
                RpcRequest rpcRequest = requestBuilder.build();
                // Both continuations are built around the same result handler.
                imViewModel.getRepository().sendMessage(chat, rpcRequest, new SendSuccessContinuation(resultHandler, null), new SendFailureContinuation(resultHandler, null));
            }
        } catch (Exception e) {
            // Catching Exception covers the unset provider and dependency as well as builder or
            // repository errors.
            Log.e("MessageSender/C", "sendTextMessage error: " + e.getLocalizedMessage(), e);
        }

        return Unit.INSTANCE;
    }

    public SendTextMessage(final Context context, final String text, final Conversation.Chat chat, final Function0 onSent) {
        super(1);
        this.context = context;
        this.text = text;
        this.chat = chat;
        this.onSent = onSent;
    }
}
