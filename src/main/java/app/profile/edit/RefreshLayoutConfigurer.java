/*
 * One shared function that MyUserPage applies to its SmartRefreshLayout in onViewCreated, and only
 * when that layout exists. It calls G(true) and turns off over-scroll bounce, returning Unit to
 * fit Kotlin's one-argument function type.
 */
package app.profile.edit;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutConfigurer extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
    public static final RefreshLayoutConfigurer instance = new RefreshLayoutConfigurer();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(SmartRefreshLayout smartRefreshLayout) {
        SmartRefreshLayout smartRefreshLayout2 = smartRefreshLayout;
        smartRefreshLayout2.G(true);
        smartRefreshLayout2.setEnableOverScrollBounce(false);
        return Unit.INSTANCE;
    }

    public RefreshLayoutConfigurer() {
        super(1);
    }
}
