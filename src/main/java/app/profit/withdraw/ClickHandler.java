/*
 * Wraps an IntegralFragment so that, when i is called with a ClickKeyWords value, it calls the
 * fragment's launch with a block that passes this handler, that value and the continuation to
 * navigateToPath, then returns Unit.
 */
package app.profit.withdraw;

import app.session.notice.ClickKeyWords;

public final class ClickHandler extends l0.t.d.k implements l0.t.c.l {
    public final IntegralFragment $fragment;

    public ClickHandler(IntegralFragment integralFragment) {
        super(1);
        this.$fragment = integralFragment;
    }

    @Override
    public Object i(Object obj) {
        ClickKeyWords clickKeyWords = (ClickKeyWords) obj;
        l0.t.d.j.e(clickKeyWords, "$receiver");
        this.$fragment.launch((scope, cont) -> IntegralDetailRefreshCoroutineKt.navigateToPath(this, clickKeyWords, cont));
        return kotlin.Unit.INSTANCE;
    }
}
