/*
 * Span tap callback for one notice row: the boxed invoke unwraps the keyword index, and the int
 * invoke looks up that entry in the notice's keyWordList and passes its path to the controller's
 * current onSpanClicked listener. A null list, a null entry or a null listener turns the tap into
 * a no-op, while an index outside the list makes List.get throw.
 */
package com.alreria.android.pages.session.notice;

import app.session.notice.ClickKeyWords;
import app.session.notice.NoticeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpanClickAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final NoticeListController controller;
    public final NoticeModel model;

    public SpanClickAction(int index, NoticeModel noticeModel, NoticeListController noticeListController) {
        super(1);
        this.model = noticeModel;
        this.controller = noticeListController;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        List<ClickKeyWords> list = this.model.keyWordList;
        if (list != null) {
            ClickKeyWords clickKeyWords = list.get(i);
            if (clickKeyWords != null) {
                Function1<String, Unit> onSpanClicked = this.controller.getOnSpanClicked();
                if (onSpanClicked != null) {
                    onSpanClicked.invoke(clickKeyWords.path);
                }
            }
        }
    }
}
