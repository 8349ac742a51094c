/*
 * Shared stateless one-argument callback that MakeFriendsPage passes to refreshable() in e1; it
 * casts its argument to SmartRefreshLayout, calls G(true), turns pull-to-refresh on and returns
 * Unit.
 */
package app.ui.me;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class EnableRefreshLambda extends k implements l {
    public static final EnableRefreshLambda instance = new EnableRefreshLambda();

    public EnableRefreshLambda() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        SmartRefreshLayout layout = (SmartRefreshLayout) o;
        j.e(layout, "$receiver");
        layout.G(true);
        layout.setEnableRefresh(true);
        return Unit.INSTANCE;
    }
}
