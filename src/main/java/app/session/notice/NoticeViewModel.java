/*
 * Keeps the notices and errorState holders that NoticeListFragment observes, plus the page
 * counter; loadFirstPage sets the page back to 0 and launches NoticeDataLoadCoroutine with true in
 * this view model's scope.
 */
package app.session.notice;

import c0.q.l0_2;
import c0.q.y;

import core.error.ApiError;
import app.util.AppUtilsKt;

import java.util.List;

public final class NoticeViewModel extends l0_2 {
    public final y<List<NoticeModel>> notices = new y<>();
    public final y<ApiError> errorState = new y<>();
    public int page;

    public final void loadFirstPage() {
        this.page = 0;
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(this), new NoticeDataLoadCoroutine(this, true, null));
    }
}
