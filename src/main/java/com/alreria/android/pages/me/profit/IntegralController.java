/*
 * Maps points-exchange records to Epoxy rows, one per record in list order. Each row gets a
 * formatted time, a title and subtitle with keyword lists for clickable spans, a signed amount and
 * a remaining-points label. A tap on a keyword span reaches onKeyWordsClick with the ClickKeyWords
 * the row reports. A null list yields no rows.
 */
package com.alreria.android.pages.me.profit;

import com.airbnb.epoxy.TypedEpoxyController;

import app.profit.withdraw.IntegralExchangeDetail;
import app.profit.withdraw.IntegralExchangeEpoxyModel;
import app.session.notice.ClickKeyWords;
import app.util.SpanDateUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntegralController extends TypedEpoxyController<List<IntegralExchangeDetail>> {

    /**
     * Receives the keyword object of a tapped span; while null, taps are ignored.
     */
    public Function1<? super ClickKeyWords, Unit> onKeyWordsClick;

    public final Function1<ClickKeyWords, Unit> getOnKeyWordsClick() {
        return (Function1<ClickKeyWords, Unit>) onKeyWordsClick;
    }

    public final void setOnKeyWordsClick(Function1<? super ClickKeyWords, Unit> onKeyWordsClick) {
        this.onKeyWordsClick = onKeyWordsClick;
    }

    public void buildModels(List<IntegralExchangeDetail> list) {
        if (list != null) {
            int i = 0;
            Iterator<IntegralExchangeDetail> it = list.iterator();
            while (it.hasNext()) {
                IntegralExchangeDetail detail = it.next();
                int i2 = i + 1;
                IntegralExchangeEpoxyModel integralExchangeEpoxyModel = new IntegralExchangeEpoxyModel();
                // Ids follow list position, so the first record gets 0.
                integralExchangeEpoxyModel.setIds(new Number[]{i});
                // The record time is formatted as Unix seconds.
                integralExchangeEpoxyModel.setTimeStr(SpanDateUtils.INSTANCE.formatUnixSeconds(detail.time));
                integralExchangeEpoxyModel.setTitleStr(detail.description);
                // Null keyword lists become Kotlin's shared empty list, so the model always gets a
                // list; the subtitle list below is handled the same way.
                List list2 = detail.descKeyWords;
                if (list2 == null) {
                    list2 = EmptyList.INSTANCE;
                }
                integralExchangeEpoxyModel.setClickTitleWardsList(list2);
                // A missing subtitle becomes an empty string, while description and iconUrl are
                // passed through as they are.
                String str2 = detail.subDesc;
                if (str2 == null) {
                    str2 = "";
                }
                integralExchangeEpoxyModel.setSubTitle(str2);
                List list3 = detail.subDescKeyWords;
                if (list3 == null) {
                    list3 = EmptyList.INSTANCE;
                }
                integralExchangeEpoxyModel.setClickSubTitleWardsList(list3);
                integralExchangeEpoxyModel.setIconUrl(detail.iconUrl);
                int i5 = detail.costOrIncome;
                // costOrIncome 1 prefixes +, 2 prefixes -, and any other value shows costStr
                // unsigned; e.g. 2 with costStr 50 gives -50.
                String spendMoney = i5 != 1 ? i5 != 2 ? String.valueOf(detail.costStr) : "-" + detail.costStr : "+" + detail.costStr;
                integralExchangeEpoxyModel.setIntegralCostStr(spendMoney);
                // Reads as "remaining N points"; with leftIntegral 120 the label becomes 剩余120积分.
                integralExchangeEpoxyModel.setIntegralLeftStr("剩余" + detail.leftIntegral + "积分");
                integralExchangeEpoxyModel.setOnSpanClick(new KeyWordsClickAction(i, detail, this));
                add(integralExchangeEpoxyModel);
                i = i2;
            }
        }
    }

    /**
     * Two-argument span callback from the model; only the second argument, the tapped
     * ClickKeyWords, is forwarded.
     */
    private static final class KeyWordsClickAction extends Lambda implements Function2 {
        public final IntegralExchangeDetail detail;
        public final IntegralController controller;

        public KeyWordsClickAction(int i, IntegralExchangeDetail detail, IntegralController integralController) {
            super(2);
            this.detail = detail;
            this.controller = integralController;
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            // The first argument is dropped, and the captured record is not passed on.
            ClickKeyWords clickKeyWords = (ClickKeyWords) obj2;
            Function1<ClickKeyWords, Unit> onKeyWordsClick = this.controller.getOnKeyWordsClick();
            if (onKeyWordsClick != null) {
                Unit result = onKeyWordsClick.invoke(clickKeyWords);
            }
            return Unit.INSTANCE;
        }
    }
}
