package app.chat.list;

import app.util.AppUtilsKt;

/**
 * Coroutine step that asks the view model for a UI-driven Refresh and hands the caller's callback
 * along with it.
 */
@l0.q.k.a.e_2(c = "pub.fury.im.chat2.message.MsgListVM$onUIRefresh$1", f = "MsgListVM.kt", l = {}, m = "invokeSuspend")
public final class MsgListRefreshContinuation extends l0.q.k.a.h_2 implements l0.t.c.p {
    public final MsgListViewModel viewModel;
    public final l0.t.c.l callback;

    @java.lang.Override
    public final Object m(Object result) {
        AppUtilsKt.throwOnFailure(result);
        viewModel.eventChannel.offer(new ListAction.UIDriven(ListAction.UIDriven.UIDrivenType.Refresh, this.callback));
        return l0.n.a;
    }

    // Does the same as m, offering a Refresh with the stored callback, but runs directly with the
    // given completion.
    @java.lang.Override
    public final Object y(Object p1, Object p2) {
        l0.q.d_2 completion = (l0.q.d_2) p2;
        l0.t.d.j.e(completion, "completion");
        MsgListViewModel viewModel = this.viewModel;
        l0.t.c.l callback = this.callback;
        completion.getContext();
        AppUtilsKt.throwOnFailure(l0.n.a);
        viewModel.eventChannel.offer(new ListAction.UIDriven(ListAction.UIDriven.UIDrivenType.Refresh, callback));
        return l0.n.a;
    }


    public MsgListRefreshContinuation(MsgListViewModel viewModel, l0.t.c.l callback, l0.q.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    // Builds a fresh step sharing the same viewModel and callback, so each run starts with its own
    // completion.
    @java.lang.Override
    public final l0.q.d_2<l0.n> k(Object value, l0.q.d_2<?> completion) {
        l0.t.d.j.e(completion, "completion");
        return (l0.q.d_2<l0.n>) (l0.q.d_2) new MsgListRefreshContinuation(viewModel, callback, completion);
    }
}
