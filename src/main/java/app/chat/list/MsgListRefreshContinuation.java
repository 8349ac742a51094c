/*
 * Coroutine step that asks the message list view model to refresh. It does this by offering a
 * UIDriven action of type Refresh, carrying the caller's callback, onto viewModel.eventChannel. k
 * makes a fresh copy bound to a new completion, and m is the body run with the previous result. y
 * performs the same offer directly, without going through k.
 */
package app.chat.list;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "pub.fury.im.chat2.message.MsgListVM$onUIRefresh$1", f = "MsgListVM.kt", l = {}, m = "invokeSuspend")
public final class MsgListRefreshContinuation extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
    public final MsgListViewModel viewModel;
    public final l0.t.c.l callback;

    @java.lang.Override
    public final Object m(Object result) {
        // The incoming result passes through throwOnFailure before anything is offered.
        AppUtilsKt.throwOnFailure(result);
        viewModel.eventChannel.offer(new ListAction.UIDriven(ListAction.UIDriven.UIDrivenType.Refresh, this.callback));
        return kotlin.Unit.INSTANCE;
    }

    @java.lang.Override
    public final Object y(Object p1, Object p2) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
        l0.t.d.j.e(completion, "completion");
        MsgListViewModel viewModel = this.viewModel;
        l0.t.c.l callback = this.callback;
        completion.getContext();
        AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
        viewModel.eventChannel.offer(new ListAction.UIDriven(ListAction.UIDriven.UIDrivenType.Refresh, callback));
        return kotlin.Unit.INSTANCE;
    }


    public MsgListRefreshContinuation(MsgListViewModel viewModel, l0.t.c.l callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    // Each call builds a new instance. The viewModel and callback are shared between copies, while
    // the completion differs for each.
    @java.lang.Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
        l0.t.d.j.e(completion, "completion");
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MsgListRefreshContinuation(viewModel, callback, completion);
    }
}
