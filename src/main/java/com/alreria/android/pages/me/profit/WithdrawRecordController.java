/*
 * Turns withdrawal records into Epoxy rows, one per record in list order, with no click handling.
 * Each row shows the formatted time, the description, a signed amount and a remaining-balance
 * label. A null list gives no rows.
 */
package com.alreria.android.pages.me.profit;

import com.airbnb.epoxy.TypedEpoxyController;

import app.profit.withdraw.WithdrawRecord;
import app.profit.withdraw.WithdrawRecordEpoxyModel;
import app.util.SpanDateUtils;

import java.util.Iterator;
import java.util.List;

public final class WithdrawRecordController extends TypedEpoxyController<List<WithdrawRecord>> {

    public void buildModels(List<WithdrawRecord> list) {
        if (list != null) {
            int i = 0;
            Iterator<WithdrawRecord> it = list.iterator();
            while (it.hasNext()) {
                WithdrawRecord record = it.next();
                int i2 = i + 1;
                WithdrawRecordEpoxyModel withdrawRecordEpoxyModel_ = new WithdrawRecordEpoxyModel();
                // Ids follow list position, starting at 0.
                withdrawRecordEpoxyModel_.id(i);
                withdrawRecordEpoxyModel_.time(SpanDateUtils.INSTANCE.formatUnixSeconds(record.time));
                withdrawRecordEpoxyModel_.title(record.description);
                int i3 = record.costOrIncome;
                // costOrIncome 1 gives +, 2 gives -, and other values show costMoney unchanged;
                // e.g. 2 with 10.00 gives -10.00.
                String spendMoney = i3 != 1 ? i3 != 2 ? record.costMoney : "-" + record.costMoney : "+" + record.costMoney;
                withdrawRecordEpoxyModel_.costIntegral(spendMoney);
                // The prefix means "remaining"; unlike the points list, no unit is appended.
                withdrawRecordEpoxyModel_.leftIntegral("剩余" + record.leftMoney);
                add(withdrawRecordEpoxyModel_);
                i = i2;
            }
        }
    }
}
