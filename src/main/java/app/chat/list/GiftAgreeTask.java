package app.chat.list;

import app.util.AppUtilsKt;

/**
 * Coroutine step run when the user taps the other side's gift request: the fragment answers the
 * request (opens the gift panel of its chat page).
 */
public final class GiftAgreeTask extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
    public final MessageListFragment fragment;
    public final String requestId;

    public GiftAgreeTask(MessageListFragment fragment, String requestId, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @java.lang.Override
    public final Object m(Object result) {
        AppUtilsKt.throwOnFailure(result);
        fragment.onRequestGiftAgreeClick(requestId);
        return kotlin.Unit.INSTANCE;
    }

    @java.lang.Override
    public final Object y(Object p1, Object p2) {
        return new GiftAgreeTask(fragment, requestId, (kotlin.coroutines.Continuation) p2).m(kotlin.Unit.INSTANCE);
    }

    @java.lang.Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
        l0.t.d.j.e(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new GiftAgreeTask(fragment, requestId, completion);
    }
}
