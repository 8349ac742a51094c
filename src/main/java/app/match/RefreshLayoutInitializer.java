/*
 * Single-instance, stateless function object that receives a SmartRefreshLayout, calls j(true) and
 * then w() on it, and returns Unit. Because it holds no state, the one INSTANCE serves every
 * caller.
 */
package app.match;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshLayoutInitializer extends l0.t.d.k implements l0.t.c.l {
   public static final RefreshLayoutInitializer INSTANCE = new RefreshLayoutInitializer();

   public RefreshLayoutInitializer() {
      super(1);
   }

   @Override
   public Object i(Object receiver) {
      SmartRefreshLayout layout = (SmartRefreshLayout)receiver;
      l0.t.d.j.e(layout, "$receiver");
      layout.j(true);
      layout.w();
      return kotlin.Unit.INSTANCE;
   }
}
