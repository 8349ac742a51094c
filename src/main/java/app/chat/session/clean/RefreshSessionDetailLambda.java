/*
 * Suspend lambda run with an error from refreshing a chat session's details. If that error is a
 * ChatTransferred, it shows the error's message and, one second later, calls deliverMessage for
 * the chat resolved from the page. Any other error, or none, is ignored. Each invoke builds a
 * fresh instance through create, stores the first argument as the error, and runs the body to
 * completion without suspending.
 */
package app.chat.session.clean;

import app.chat.message.MessageUtilsKt;
import core.error.ApiError;
import app.util.AppUtilsKt;
import im.client.impl.ChatTransferred;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@DebugMetadata(
        c = "pub.fury.im.features.conversation.session.clean.AbsChatSession$refreshSessionDetail$1",
        f = "AbsChatSession.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RefreshSessionDetailLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The error handed to create; null or a value that is not a ChatTransferred leads to no
    // action.
    public Object result;
    public final ChatListPage session;

    @Override
    public final Object invokeSuspend(Object outcome) {
        AppUtilsKt.throwOnFailure(outcome);
        // The error comes from this field, not from the value passed to invokeSuspend.
        ApiError error = (ApiError)this.result;
        if (error instanceof ChatTransferred) {
            AppUtilsKt.toastMessage(error.getMessage());
            final class DeliverAfterDelay extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // Mask 2 leaves the third parameter at its default. The chat is resolved when
                    // the delay fires, not when the error arrived.
                    MessageUtilsKt.deliverMessage$default(ChatListPage.resolveChat(RefreshSessionDetailLambda.this.session), RefreshSessionDetailLambda.this.session, null, 2, null);
                    return Unit.INSTANCE;
                }

                DeliverAfterDelay() {
                    super(0);
                }
            }
            // Runs 1000 ms after the toast, through the page's runDelayed.
            this.session.runDelayed(1000L, new DeliverAfterDelay());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance per call keeps separate invocations from sharing the result field.
        RefreshSessionDetailLambda lambda = new RefreshSessionDetailLambda(this.session, completion);
        lambda.result = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Resumes with Unit at once, so the whole body runs inside this call.
        return ((RefreshSessionDetailLambda) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public RefreshSessionDetailLambda(final ChatListPage session, final Continuation completion) {
        super(2, completion);
        this.session = session;
    }
}
