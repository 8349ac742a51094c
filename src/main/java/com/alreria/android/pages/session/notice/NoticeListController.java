/*
 * Builds one Epoxy row per notice with NoticeItemModel, showing the exclamation icon, the notice
 * text, its clickable keywords and a relative time. Each row carries a SpanClickAction that reads
 * onSpanClicked from this controller on every tap, so the listener can be set or swapped after the
 * rows are built.
 */
package com.alreria.android.pages.session.notice;

import com.airbnb.epoxy.TypedEpoxyController;
import com.alreria.android.R;

import app.session.notice.ClickKeyWords;
import app.session.notice.NoticeItemModel;
import app.session.notice.NoticeModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoticeListController extends TypedEpoxyController<List<NoticeModel>> {
    /**
     * Receives a tapped keyword's path; if it is left null, taps are ignored.
     */
    public Function1<? super String, Unit> onSpanClicked;

    public final Function1<String, Unit> getOnSpanClicked() {
        return (Function1<String, Unit>) onSpanClicked;
    }

    public final void setOnSpanClicked(Function1<? super String, Unit> onSpanClicked) {
        this.onSpanClicked = onSpanClicked;
    }

    @Override // com.airbnb.epoxy.TypedEpoxyController
    public void buildModels(List<NoticeModel> list) {
        if (list != null) {
            Iterator<NoticeModel> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                NoticeModel next = it.next();
                int nextIndex = i + 1;
                // Only an int overflow past Integer.MAX_VALUE rows makes the index negative, and
                // that ends the build rather than giving a row a negative id.
                if (i >= 0) {
                    NoticeModel notice = next;
                    NoticeItemModel noticeItemModel = new NoticeItemModel();
                    // Ids come from the position, so the third notice gets id 2.
                    noticeItemModel.setIds(Integer.valueOf(i));
                    noticeItemModel.setContent(notice.content);
                    noticeItemModel.onMutation();
                    noticeItemModel.iconResId = R.drawable.ic_exclamation;
                    List<ClickKeyWords> keyWords = notice.keyWordList;
                    noticeItemModel.onMutation();
                    noticeItemModel.clickWordsList = keyWords;
                    // time is in seconds; casting to long before multiplying by 1000 keeps large
                    // values from overflowing int, so 90 becomes 90000 ms.
                    noticeItemModel.setTime(SpanDateUtils.INSTANCE.formatRelativeMillis(((long) notice.time) * 1000));
                    SpanClickAction handleClick = new SpanClickAction(i, notice, this);
                    noticeItemModel.onMutation();
                    noticeItemModel.onSpanClick(handleClick);
                    add(noticeItemModel);
                    i = nextIndex;
                } else {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }
}
