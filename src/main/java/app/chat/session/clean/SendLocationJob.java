/*
 * Coroutine body that sends a location message for the chat a page host currently shows. It reads
 * the host's chat and, if there is one, asks the host for its ChatViewModel. SendLocationCallback
 * then starts a LocationSender with the stored context and coordinates in a fresh background
 * scope. When sending completes, InvokeOuterCallback reaches back through the callback's job field
 * and runs the callback held here. create copies all five stored values into a new job, and invoke
 * runs that copy at once.
 */
package app.chat.session.clean;

import android.content.Context;
import android.util.Log;

import app.chat.session.sender.LocationSender;
import app.im.ChatViewModel;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import pb.Conversation;

@DebugMetadata(
        c = "pub.fury.im.features.conversation.session.clean.ChatSessionVM$sendLocation$1",
        f = "ChatSessionVM.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SendLocationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The host whose current chat and view model the send uses.
    public final ChatPageHost source;
    public final Context context;
    public final double latitude;
    public final double longitude;
    // Optional completion callback; null is allowed and is simply skipped.
    public final Function0 callback;

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        // The chat is read when the body runs, not when the job was built.
        Conversation.Chat chat = (Conversation.Chat)this.source.chatInfo.d();
        // Without a chat nothing is sent and the callback never runs.
        if (chat == null) {
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullExpressionValue(chat, "chatInfo.value ?: return@launch");
            this.source.withImViewModel(new SendLocationCallback(chat));
            return Unit.INSTANCE;
        }
    }

    public final class SendLocationCallback extends Lambda implements Function1 {
        /**
         * The outer job, kept as a field so InvokeOuterCallback can reach the callback after this
         * lambda has returned.
         */
        public final SendLocationJob job = SendLocationJob.this;
        public final Conversation.Chat chat;

        @Override
        public Object invoke(Object f) {
            ChatViewModel imViewModel = (ChatViewModel)f;
            Intrinsics.checkNotNullParameter(imViewModel, "$receiver");
            // The context and coordinates come from the outer job; only the chat is held here.
            SendLocationJob job = SendLocationJob.this;
            Context context = job.context;
            Conversation.Chat chat = this.chat;
            double latitude = job.latitude;
            double longitude = job.longitude;
            InvokeOuterCallback onSent = new InvokeOuterCallback(this);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(chat, "chat");
            Intrinsics.checkNotNullParameter(imViewModel, "imViewModel");

            try {
                // Each call makes a new scope on the default dispatcher with a SupervisorJob. So
                // nothing here cancels the send when the page goes away, and a failing child does
                // not cancel the others in that scope.
                AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getDefault().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))),
                        new LocationSender(latitude, longitude, context, chat, imViewModel, onSent, null));
            } catch (Exception e) {
                // Only exceptions thrown while starting the coroutine land here; failures inside
                // LocationSender happen later, outside this block.
                Log.e("MessageSender/C", "sendLocationMessage error: " + e.getLocalizedMessage(), e);
            }

            return Unit.INSTANCE;
        }

        public SendLocationCallback(final Conversation.Chat chat) {
            super(1);
            this.chat = chat;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call builds a fresh job from the same fields; the value argument is not used.
        SendLocationJob job = new SendLocationJob(this.source, this.context, this.latitude, this.longitude, this.callback, completion);
        return (Continuation) job;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the new job with Unit; its body returns directly, so it finishes within this call.
        return ((SendLocationJob) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public SendLocationJob(final ChatPageHost source, final Context context, final double latitude, final double longitude, final Function0 callback, final Continuation completion) {
        super(2, completion);
        this.source = source;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }
}
