/*
 * Resolves a tapped keyword span in an online notice row: the Integer invoke unboxes the index for
 * the int invoke, which picks that ClickKeyWords from the captured notice's list. It sends the
 * keyword's path to the controller's onSpanClicked, which it fetches at tap time. A null list,
 * entry or listener skips the call.
 */
package com.alreria.android.pages.session.onlineNotice;

import app.session.notice.ClickKeyWords;
import app.session.notice.NoticeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpanClickAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    /**
     * The notice whose keyWordList the tap index selects from.
     */
    public final NoticeModel $chatListPage;
    public final UserOnlineNoticeListController controller;

    public SpanClickAction(int index, NoticeModel chatListPage, UserOnlineNoticeListController userOnlineNoticeListController) {
        super(1);
        this.$chatListPage = chatListPage;
        this.controller = userOnlineNoticeListController;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        List<ClickKeyWords> list = this.$chatListPage.keyWordList;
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
