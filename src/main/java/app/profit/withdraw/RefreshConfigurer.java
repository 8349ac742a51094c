/*
 * A shared, stateless function applied to a SmartRefreshLayout: it calls w() and then j(true) on
 * the layout and returns Unit, and the record fragment runs it whenever list data or a load state
 * arrives.
 */
package app.profit.withdraw;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshConfigurer extends Lambda<Unit> implements Function1<SmartRefreshLayout, Unit> {

  public static final RefreshConfigurer INSTANCE = new RefreshConfigurer();

  public RefreshConfigurer() {
    super(1);
  }

  @Override public Unit invoke(SmartRefreshLayout it) {
    // A null layout throws here, before either call below.
    Intrinsics.checkNotNullParameter(it, "$receiver");
    it.w();
    it.j(true);
    return Unit.INSTANCE;
  }
}
