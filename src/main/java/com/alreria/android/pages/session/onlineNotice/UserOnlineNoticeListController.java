/*
 * Turns a list of online notices into Epoxy rows, one NoticeItemModel per entry with the notice
 * icon, text, clickable keywords and a relative time. Each row's SpanClickAction from this package
 * turns a tapped keyword index into its path and calls onSpanClicked. That listener is read from
 * this controller at tap time, so it may be assigned after building.
 */
package com.alreria.android.pages.session.onlineNotice;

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

public final class UserOnlineNoticeListController extends TypedEpoxyController<List<NoticeModel>> {
    /**
     * Null is allowed; SpanClickAction then drops the tap.
     */
    public Function1<? super String, Unit> onSpanClicked;

    public final Function1<String, Unit> getOnSpanClicked() {
        return (Function1<String, Unit>) this.onSpanClicked;
    }

    public final void setOnSpanClicked(Function1<? super String, Unit> onSpanClicked) {
        this.onSpanClicked = onSpanClicked;
    }

    @Override // com.airbnb.epoxy.TypedEpoxyController
    public void buildModels(List<NoticeModel> list) {
        // A null list yields no rows, like an empty one.
        if (list != null) {
            Iterator<NoticeModel> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                NoticeModel next = it.next();
                int nextIndex = i + 1;
                // The guard only trips when the counter overflows to negative, stopping the build
                // instead of assigning a negative id.
                if (i >= 0) {
                    NoticeModel page = next;
                    NoticeItemModel noticeItemModel = new NoticeItemModel();
                    noticeItemModel.setIds(Integer.valueOf(i));
                    noticeItemModel.onMutation();
                    noticeItemModel.iconResId = R.drawable.ic_notice;
                    noticeItemModel.setContent(page.content);
                    List<ClickKeyWords> keyWords = page.keyWordList;
                    noticeItemModel.onMutation();
                    noticeItemModel.clickWordsList = keyWords;
                    // Seconds are widened to long before the multiply, so for example 120 becomes
                    // 120000 ms without int overflow for large times.
                    noticeItemModel.setTime(SpanDateUtils.INSTANCE.formatRelativeMillis(((long) page.time) * 1000));
                    SpanClickAction handleClick = new SpanClickAction(i, page, this);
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
