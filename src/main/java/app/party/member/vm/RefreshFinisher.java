package app.party.member.vm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stops the refresh and load-more indicators once a page of members (or an error) came back.
 * Holds no state, so one shared INSTANCE serves every fragment.
 */
public final class RefreshFinisher extends l0.t.d.k implements l0.t.c.l {
    public static final RefreshFinisher INSTANCE = new RefreshFinisher();

    public RefreshFinisher() {
        super(1);
    }

    @Override
    public Object i(Object o) {
        RefreshLayout layout = (RefreshLayout) o;
        layout.finishRefresh();
        layout.finishLoadMore();
        return kotlin.Unit.INSTANCE;
    }
}
