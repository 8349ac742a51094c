/*
 * Keeps holders for the thumb-up list and for errors, plus a page index. reload sets the index to
 * 0 before FeedThumbUpPageKt.doRealRefresh(this, true) runs.
 */
package app.discover.feed;

import core.error.ApiError;
import app.util.AppUtilsKt;
import c0.q.y;

import java.util.List;

public final class FeedsViewModel extends c0.q.l0_2 {
    public final y<List<FeedsThumbUpModel>> thumbUps = new y<>();
    public final y<ApiError> resultState = new y<>();
    public int pageIndex;

    public final void reload() {
        this.pageIndex = 0;
        FeedThumbUpPageKt.doRealRefresh(this, true);
    }
}
