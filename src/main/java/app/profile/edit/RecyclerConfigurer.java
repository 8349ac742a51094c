/*
 * One shared function that sets the recycler's over-scroll mode to 2 and gives it the same c.a(16)
 * padding on left, top and right with no bottom padding. MyUserPage applies it in onViewCreated
 * only when its list is an EpoxyRecyclerView.
 */
package app.profile.edit;

import com.airbnb.epoxy.EpoxyRecyclerView;

import e.e.a.b.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecyclerConfigurer extends Lambda<Unit> implements Function1<EpoxyRecyclerView, Unit> {
    public static final RecyclerConfigurer instance = new RecyclerConfigurer();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(EpoxyRecyclerView epoxyRecyclerView) {
        EpoxyRecyclerView epoxyRecyclerView2 = epoxyRecyclerView;
        epoxyRecyclerView2.setOverScrollMode(2);
        epoxyRecyclerView2.setPadding(c.a(16), c.a(16), c.a(16), 0);
        return Unit.INSTANCE;
    }

    public RecyclerConfigurer() {
        super(1);
    }
}
