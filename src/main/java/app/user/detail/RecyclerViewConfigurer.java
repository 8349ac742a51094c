/*
 * Shared, stateless function that turns off over-scroll effects on an Epoxy recycler view.
 * UserDetailFragment applies it in onViewCreated.
 */
package app.user.detail;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecyclerViewConfigurer extends Lambda<Unit> implements Function1<EpoxyRecyclerView, Unit> {
    public static final RecyclerViewConfigurer INSTANCE = new RecyclerViewConfigurer();

    public RecyclerViewConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(EpoxyRecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "$receiver");
        // 2 is View.OVER_SCROLL_NEVER, so no edge glow or stretch appears when the list is dragged
        // past its ends.
        recyclerView.setOverScrollMode(2);
        return Unit.INSTANCE;
    }
}
