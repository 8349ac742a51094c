package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Function of one argument, used with a RecyclerView as the receiver.
 */
public final class ScrollToLatest extends l0.t.d.k implements l0.t.c.l {
    public final ListOwner owner;

    @Override
    public Object i(Object obj) {
        // The argument must be a RecyclerView, otherwise the cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) obj;
        l0.t.d.j.e(recyclerView, "$receiver");
        // The adapter is read from owner's fragment on every call, not cached.
        RecyclerView.Adapter adapter = MessageListFragment.getRecyclerView(owner.fragment);
        // Scroll to the last item the adapter reports, or to the top when there is none.
        recyclerView.scrollToPosition(adapter != null ? adapter.getItemCount() - 1 : 0);
        return kotlin.Unit.INSTANCE;
    }

    public ScrollToLatest(ListOwner _owner) {
        super(1);
        owner = _owner;
    }
}
