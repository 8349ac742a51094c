// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: the served 2.x SmartRefreshLayout does the refreshing; the 1.x listener is adapted, the shrunk members G/w/j the code calls hand on to 2.x.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The 1.x listener gets this layout, seen as the 1.x RefreshLayout. */
    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(listener == null ? null : new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** Shrunk name of setEnableLoadMore. */
    public RefreshLayout G(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** Shrunk name of finishRefresh(). */
    public RefreshLayout w() {
        finishRefresh();
        return this;
    }

    /** Shrunk name of finishLoadMore(success). */
    public RefreshLayout j(boolean success) {
        finishLoadMore(success);
        return this;
    }
}
