/*
 * Single-instance function that calls G(true) on a SmartRefreshLayout and then enables
 * pull-to-refresh on it. MatchRecommendFemaleFragment applies it once, after attaching its
 * observers.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartRefreshConfigurer extends l0.t.d.k implements l0.t.c.l {
   public static final SmartRefreshConfigurer INSTANCE = new SmartRefreshConfigurer();

   public SmartRefreshConfigurer() {
      super(1);
   }

   @Override
   public Object i(Object receiver) {
      SmartRefreshLayout layout = (SmartRefreshLayout)receiver;
      l0.t.d.j.e(layout, "$receiver");
      layout.G(true);
      layout.setEnableRefresh(true);
      return kotlin.Unit.INSTANCE;
   }
}
