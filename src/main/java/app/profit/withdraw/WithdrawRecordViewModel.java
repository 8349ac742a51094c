package app.profit.withdraw;

import java.util.List;

import app.util.AppUtilsKt;
import core.error.ApiError;

/**
 * The withdraw history of WithdrawRecordFragment, loaded a page at a time from wealth/money/log.
 */
public final class WithdrawRecordViewModel extends c0.q.l0_2 {
    /**
     * Starts as null. The fragment treats any non-null value as a failed load.
     */
    public final c0.q.y<ApiError> loadState = new c0.q.y<>(null);
    public int pageNum;
    public final int pageSize = 40;
    public final c0.q.y<List<WithdrawRecord>> records = new c0.q.y<>();

    /** Reloads the history from the first page. */
    public final void refresh() {
        this.pageNum = 0;
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(this), (scope, cont) -> WithdrawRecordDoRefreshCoroutineKt.doRefreshWithdrawRecord(this, true, cont));
    }

    /** Loads the page after the last full one and adds its records. */
    public final void loadMore() {
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(this), (scope, cont) -> WithdrawRecordDoRefreshCoroutineKt.doRefreshWithdrawRecord(this, false, cont));
    }
}
