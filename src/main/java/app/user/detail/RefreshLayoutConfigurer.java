/*
 * Shared, stateless function that UserDetailFragment calls on its SmartRefreshLayout in
 * onViewCreated to set two layout options.
 */
package app.user.detail;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutConfigurer extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
    public static final RefreshLayoutConfigurer INSTANCE = new RefreshLayoutConfigurer();

    public RefreshLayoutConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(SmartRefreshLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "$receiver");
        layout.G(true);
        // Turns off the bounce that would otherwise play when content is flung past either edge.
        layout.setEnableOverScrollBounce(false);
        return Unit.INSTANCE;
    }
}
