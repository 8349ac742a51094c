/*
 * Pairs a list with a ProfitInfo, serving as the combiner when two data sources are merged into
 * one observed value.
 */
package app.profit.withdraw;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BalanceListCombiner extends Lambda implements Function2 {
    public static final BalanceListCombiner INSTANCE = new BalanceListCombiner();

    public BalanceListCombiner() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both casts let null through; arguments of any other type throw ClassCastException.
        return new Pair((List) obj, (ProfitInfo) obj2);
    }
}
