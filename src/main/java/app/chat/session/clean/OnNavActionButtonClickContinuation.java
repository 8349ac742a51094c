/*
 * Continuation object for the page's suspending nav action button handler. It holds the resume
 * value, the state label and saved values. When resumed, it calls the static implementation again,
 * passing itself.
 */
package app.chat.session.clean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "pub.fury.im.features.conversation.session.clean.AbsChatSession",
        f = "AbsChatSession.kt",
        l = {111},
        m = "onNavActionButtonClick$suspendImpl"
)
public final class OnNavActionButtonClickContinuation extends ContinuationImpl {
    // The value the coroutine was resumed with, read by the implementation after it is re-entered.
    public Object result;
    public int label;
    public Object clickArg;
    public Object clickTarget;
    public final ChatListPage session;

    public OnNavActionButtonClickContinuation(ChatListPage session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend implementation
        this.label |= Integer.MIN_VALUE;
        // Returns whatever the implementation returns: either the suspension marker or the final
        // result.
        return ChatListPage.onNavActionButtonClickImpl(this.session, null, this);
    }
}
