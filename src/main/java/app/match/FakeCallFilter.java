/*
 * Single-instance predicate over navigation stack entries. It passes each entry's path and the
 * literal "fakeCall" to l0.t.d.j.a and returns that answer. The generic entry point i casts its
 * argument to NavStack and delegates to invoke.
 */
package app.match;

import app.router.NavStack;

public final class FakeCallFilter extends l0.t.d.k implements l0.t.c.l {
   public static final FakeCallFilter INSTANCE = new FakeCallFilter();

   public FakeCallFilter() {
      super(1);
   }

   public final boolean invoke(NavStack entry) {
      l0.t.d.j.e(entry, "$receiver");
      return l0.t.d.j.a(entry.getPath(), "fakeCall");
   }

   @Override
   public Object i(Object entry) {
      return this.invoke((NavStack)entry);
   }
}
