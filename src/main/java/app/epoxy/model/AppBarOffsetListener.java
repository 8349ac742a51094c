/*
 * Reacts to app bar scrolling on a UserUI page by tracking a three-way expand state and fading the
 * toolbar. An offset of 0 means EXPEND, an absolute offset at or past the total scroll range means
 * COLLAPSED, and anything in between means INTERMEDIATE. The toolbar's A0 call is made only when
 * the state changes, with true only for EXPEND. The toolbar alpha is set on every callback from
 * the scroll ratio.
 */
package app.epoxy.model;

import android.view.ViewGroup;

import app.core.ViewIds;
import app.user.detail.ExpandState;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  public final UserUI fragment;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    float alpha;
    if (offset == 0) {
      if (this.fragment.expendType != ExpandState.EXPEND) {
          this.fragment.expendType = ExpandState.EXPEND;
          MaterialToolbar toolbar = (MaterialToolbar) this.fragment.findViewByIdCached(ViewIds.toolbar);
          if (toolbar != null) {
              c0.b.k.l.e_2.A0(toolbar, true);
          }
      }
    } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
      if (this.fragment.expendType != ExpandState.COLLAPSED) {
          this.fragment.expendType = ExpandState.COLLAPSED;
          MaterialToolbar toolbar = (MaterialToolbar) this.fragment.findViewByIdCached(ViewIds.toolbar);
          if (toolbar != null) {
              c0.b.k.l.e_2.A0(toolbar, false);
          }
      }
    } else if (this.fragment.expendType != ExpandState.INTERMEDIATE) {
        this.fragment.expendType = ExpandState.INTERMEDIATE;
        MaterialToolbar toolbar = (MaterialToolbar) this.fragment.findViewByIdCached(ViewIds.toolbar);
        if (toolbar != null) {
            c0.b.k.l.e_2.A0(toolbar, false);
        }
    }
      // 设置Toolbar的透明度
    float ratio = (float)Math.abs(offset) / (float)appBarLayout.getTotalScrollRange();
    if ((float)Math.abs(ratio) > 1.0F) {
        alpha = 1.0F;
    } else {
      alpha = (float)Math.abs(ratio);
    }

    ViewGroup toolbar = (MaterialToolbar)this.fragment.findViewByIdCached(ViewIds.toolbar);
    if (toolbar != null) {
      toolbar.setAlpha(alpha);
    }
  }

    /**
     * AppBarOffset监听
     * @param fragment 用戶信息页面
     */
  public AppBarOffsetListener(UserUI fragment) {
    this.fragment = fragment;
  }

}
