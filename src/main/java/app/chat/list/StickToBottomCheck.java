package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets flag when the list was showing its last item before an update (its bottom gap, pageIndex,
 * not negative), so the update keeps the list at the bottom.
 */
public final class StickToBottomCheck extends l0.t.d.k implements l0.t.c.l {
    public final MessageListFragment fragment;
    public final kotlin.jvm.internal.Ref.BooleanRef flag;

    public StickToBottomCheck(MessageListFragment fragment, kotlin.jvm.internal.Ref.BooleanRef flag) {
        super(1);
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public Object i(Object obj) {
        RecyclerView recyclerView = (RecyclerView) obj;
        // The items the update adds are not laid out yet, so this reads the list as it was.
        this.flag.element = fragment.pageIndex >= 0 && !recyclerView.canScrollVertically(1);
        return kotlin.Unit.INSTANCE;
    }
}
