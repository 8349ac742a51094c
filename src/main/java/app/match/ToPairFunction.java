/*
 * Two-argument combiner that casts its inputs to a List and a Long and wraps them in a kotlin Pair
 * in that order. The fragment reads first as the item list and second as the countdown duration.
 */
package app.match;

import java.util.List;

public final class ToPairFunction extends l0.t.d.k implements l0.t.c.p {
   public static final ToPairFunction INSTANCE = new ToPairFunction();

   public ToPairFunction() {
      super(2);
   }

   @Override
   public Object y(Object first, Object second) {
      List list = (List)first;
      Long duration = (Long)second;
      return new kotlin.Pair<>(list, duration);
   }
}
