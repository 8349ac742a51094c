/*
 * Continuation for the page's suspending typing-state report. It keeps the resume value, the state
 * label and saved state. When resumed, it calls the static implementation again, passing itself.
 */
package app.chat.session.clean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "pub.fury.im.features.conversation.session.clean.AbsChatSession",
        f = "AbsChatSession.kt",
        l = {147},
        m = "reportTypingState$suspendImpl"
)
public final class ReportTypingStateContinuation extends ContinuationImpl {
    // Holds the value the coroutine resumed with, for the implementation to read after it is
    // re-entered.
    public Object result;
    public int label;
    public Object state;
    public final ChatListPage session;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend implementation
        this.label |= Integer.MIN_VALUE;
        // The page comes from this object, and the result is whatever the implementation returns.
        return ChatListPage.reportTypingStateImpl(this.session, null, this);
    }

    public ReportTypingStateContinuation(ChatListPage session, Continuation completion) {
        super(completion);
        this.session = session;
    }
}
