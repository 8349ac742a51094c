/*
 * Singleton lambda applied to the refresh layout after each timeline update; it calls w() and then
 * j(true) on the layout and returns Unit.
 */
package app.epoxy.model;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshConfigurator extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {
    public static final RefreshConfigurator INSTANCE = new RefreshConfigurator();

    public RefreshConfigurator() {
        super(1);
    }

    @Override
    public Unit invoke(SmartRefreshLayout layout) {
        layout.w();
        layout.j(true);
        return Unit.INSTANCE;
    }
}
