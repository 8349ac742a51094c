/*
 * Turns a list of ConsumeLog entries into ConsumerLogItemModel rows, one per entry in list order.
 * Each row shows the entry's content, its coin amount with a fixed suffix, and its time string.
 */
package com.alreria.android.pay.history;

import app.model.ConsumeLog;
import app.pay.history.ConsumerLogItemModel;
import app.util.AppUtilsKt;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public final class ConsumerLogController extends TypedEpoxyController<List<ConsumeLog>> {
    /**
     * A null or empty list builds no rows.
     */
    public void buildModels(List<ConsumeLog> list) {
        if (list != null) {
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                // Stops the running index from wrapping below zero; throwIndexOverflow is expected
                // to throw.
                if (i2 < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                ConsumeLog consumeLog = (ConsumeLog) obj;
                ConsumerLogItemModel consumerLogItemModel = new ConsumerLogItemModel();
                // Ids are the index plus "_log", so the first two rows get "0_log" and "1_log".
                consumerLogItemModel.id(i2 + "_log");
                String content = consumeLog.content;
                // A null content or time becomes an empty string, so neither setter gets null.
                if (content == null) {
                    content = "";
                }
                consumerLogItemModel.setContent(content);
                consumerLogItemModel.setCoinText(consumeLog.coin + "钻石");
                String time2 = consumeLog.time;
                if (time2 == null) {
                    time2 = "";
                }
                consumerLogItemModel.setTime(time2);
                add(consumerLogItemModel);
                i2 = i3;
            }
        }
    }
}
