/*
 * Holds the observable records list that WithdrawFragment pairs with profit data.
 */
package app.profit.withdraw;

import java.util.List;

public final class WithdrawViewModel extends c0.q.l0_2 {
  public final c0.q.y<List<WithDrawModel>> records = new c0.q.y<>();
}
