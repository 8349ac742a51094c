/*
 * Two-argument callback that a notice row hands to SpanDateUtils while binding; when a span is
 * clicked it takes an integer and a TextSpanModel and forwards only the integer to the row's
 * spanClickListener, then returns Unit.
 */
package app.session.notice;

import app.util.TextSpanModel;

import l0.t.c.p;
import l0.t.d.j;

public final class SpanClickHandler extends l0.t.d.k implements p {
    public final NoticeItemBaseModel model;

    @Override
    public Object y(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        j.e((TextSpanModel) obj2, "textSpanModel");
        // The listener is read from the row at click time, so one set after binding is used, and
        // with none set the click does nothing.
        l0.t.c.l<? super Integer, kotlin.Unit> listener = this.model.spanClickListener;
        if (listener != null) {
            listener.i(intValue);
        }
        return kotlin.Unit.INSTANCE;
    }

    public SpanClickHandler(NoticeItemBaseModel noticeItemBaseModel) {
        super(2);
        this.model = noticeItemBaseModel;
    }
}
