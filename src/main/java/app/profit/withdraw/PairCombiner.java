/*
 * Stateless singleton that pairs a records list with a ProfitInfo, letting WithdrawFragment
 * observe both sources as one Pair.
 */
package app.profit.withdraw;

import java.util.List;

public final class PairCombiner extends l0.t.d.k implements l0.t.c.p {
  public static final PairCombiner INSTANCE = new PairCombiner();

  @Override
  public Object y(Object recordsValue, Object profitValue) {
    List records = (List) recordsValue;
    ProfitInfo profit = (ProfitInfo) profitValue;
    return new kotlin.Pair<>(records, profit);
  }

  public PairCombiner() {
    super(2);
  }
}
