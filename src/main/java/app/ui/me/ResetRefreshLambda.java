/*
 * Shared one-argument callback that updateEmptyState applies through refreshable() after each
 * record list or error; it casts its argument to SmartRefreshLayout and calls the layout's w() and
 * j(true).
 */
package app.ui.me;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ResetRefreshLambda extends k implements l {
    public static final ResetRefreshLambda instance = new ResetRefreshLambda();

    public ResetRefreshLambda() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        SmartRefreshLayout layout = (SmartRefreshLayout) o;
        j.e(layout, "$receiver");
        layout.w();
        layout.j(true);
        return Unit.INSTANCE;
    }
}
