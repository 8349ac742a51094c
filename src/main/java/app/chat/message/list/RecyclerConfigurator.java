/*
 * Attaches a BottomOffsetScrollListener to the RecyclerView passed in as the single argument,
 * handing the listener this object so it can reach the owning PartyMsgListPage through section.
 */
package app.chat.message.list;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerConfigurator extends l0.t.d.k implements l0.t.c.l {
    public final PartyMsgListPage section;

    @Override
    public Object i(Object o) {
        RecyclerView recyclerView2 = (RecyclerView) o;
        l0.t.d.j.e(recyclerView2, "$receiver");
        recyclerView2.addOnScrollListener(new BottomOffsetScrollListener(this));
        return kotlin.Unit.INSTANCE;
    }

    public RecyclerConfigurator(PartyMsgListPage section) {
        super(1);
        this.section = section;
    }
}
