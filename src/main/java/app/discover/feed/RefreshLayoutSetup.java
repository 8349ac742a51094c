/*
 * Stateless function applied to a SmartRefreshLayout receiver. It rejects a null layout, makes two
 * calls on it, j(true) then w(), and returns Unit. Because it holds no state, one shared INSTANCE
 * serves every caller.
 */
package app.discover.feed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshLayoutSetup extends Lambda implements Function1 {
    public static final RefreshLayoutSetup INSTANCE = new RefreshLayoutSetup();

    public RefreshLayoutSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "$receiver");
        smartRefreshLayout.j(true);
        smartRefreshLayout.w();
        return Unit.INSTANCE;
    }
}
