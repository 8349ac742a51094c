/*
 * Singleton lambda that sets the recycler view's left, top and right padding to the value
 * e.e.a.b.c.a returns for 16, and its bottom padding to 0.
 */
package app.epoxy.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpoxyPaddingConfigurator extends Lambda<Unit> implements Function1<EpoxyRecyclerView, Unit> {
    public static final EpoxyPaddingConfigurator INSTANCE = new EpoxyPaddingConfigurator();

    public EpoxyPaddingConfigurator() {
        super(1);
    }

    @Override
    public Unit invoke(EpoxyRecyclerView recyclerView) {
        ViewGroup group = recyclerView;
        float padding = 16;
        group.setPadding(e.e.a.b.c.a(padding), e.e.a.b.c.a(padding), e.e.a.b.c.a(padding), 0);
        return Unit.INSTANCE;
    }
}
