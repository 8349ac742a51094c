/*
 * Turns a list of CoinBillHistoryModel records into CoinBillItemModel rows, one per record in list
 * order. Each row gets a formatted time, a description, an icon, an amount signed by the record's
 * method, and a balance wrapped in fixed text.
 */
package com.alreria.android.pay.history;

import app.pay.history.CoinBillItemModel;
import app.profit.withdraw.CoinBillHistoryModel;
import app.text.TextBuilder;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public final class CoinBillListController extends TypedEpoxyController<List<CoinBillHistoryModel>> {
    /**
     * A null or empty list builds no rows.
     */
    public void buildModels(List<CoinBillHistoryModel> list) {
        String valueOf;
        if (list != null) {
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                // Stops the running index from wrapping below zero after Integer.MAX_VALUE
                // records; throwIndexOverflow is expected to throw.
                if (i2 < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                CoinBillHistoryModel coinBillHistoryModel = (CoinBillHistoryModel) obj;
                CoinBillItemModel coinBillItemModel = new CoinBillItemModel();
                // The list position is the model id.
                coinBillItemModel.id(i2);
                // The record's time is taken as Unix seconds.
                coinBillItemModel.setTime(SpanDateUtils.INSTANCE.formatUnixSeconds(coinBillHistoryModel.time));
                coinBillItemModel.setDescription(coinBillHistoryModel.description);
                coinBillItemModel.setIconUrl(coinBillHistoryModel.iconUrl);
                int i4 = coinBillHistoryModel.method;
                // Method 1 prefixes '+' and method 2 prefixes '-'. For example, coin 50 with
                // method 2 gives "-50". Any other method shows the bare number.
                if (i4 == 1) {
                    valueOf = TextBuilder.ofChar('+').append(coinBillHistoryModel.coin).toString();
                } else if (i4 == 2) {
                    valueOf = TextBuilder.ofChar('-').append(coinBillHistoryModel.coin).toString();
                } else {
                    valueOf = String.valueOf(coinBillHistoryModel.coin);
                }
                coinBillItemModel.setAmount(valueOf);
                // The balance number sits between a fixed prefix and a fixed suffix.
                coinBillItemModel.setBalance("剩余" + coinBillHistoryModel.balance + "钻石");
                add(coinBillItemModel);
                i2 = i3;
            }
        }
    }
}
