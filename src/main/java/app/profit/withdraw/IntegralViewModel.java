/*
 * Holds the paging state and the two live values that IntegralFragment observes: records, and
 * loadState, which starts as null.
 */
package app.profit.withdraw;

import java.util.List;

import app.util.AppUtilsKt;
import core.error.ApiError;

public final class IntegralViewModel extends c0.q.l0_2 {
    public final c0.q.y<ApiError> loadState = new c0.q.y<>(null);
    public int pageNum;
    public final int pageSize = 40;
    public final c0.q.y<List<IntegralExchangeDetail>> records = new c0.q.y<>();

    /**
     * Resets pageNum to 0, then runs doRefreshIntegralDetail with true in this view model's scope.
     */
    public final void refresh() {
        this.pageNum = 0;
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(this), (scope, cont) -> IntegralDetailDoRefreshCoroutineKt.doRefreshIntegralDetail(this, true, cont));
    }
}
