/*
 * Shared single instance whose i() casts its argument to String and returns l0.z.f.D applied to it
 * with "vip", false and 2.
 */
package app.home.coroutine;

public final class ContainsVipFilter extends l0.t.d.k implements l0.t.c.l {
  public static final ContainsVipFilter INSTANCE = new ContainsVipFilter();

  @Override
  public final Object i(Object it) {
    String text = (String)it;
    l0.t.d.j.e(text, "$receiver");
    return l0.z.f.D(text, "vip", false, 2);
  }

  public ContainsVipFilter() {
    super(1);
  }
}
