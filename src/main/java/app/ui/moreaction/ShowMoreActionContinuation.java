package app.ui.moreaction;

import app.util.AppUtilsKt;

/**
 * Carries the click delay, flags and pending values across suspensions of showMoreAction. m stores
 * the result, sets label's sign bit, then re-enters.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.MoreActionDialogKt", f = "MoreActionDialog.kt", l = {31, 40, 43}, m = "showMoreAction")
public final class ShowMoreActionContinuation extends l0.q.k.a.c {
    public long _buttonClickDelay;
    public Object demand;
    public boolean dispose;
    public Object pending;
    public Object result;
    public int label;

    public ShowMoreActionContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.handleMoreAction(null, null, 0L, false, false, this);
    }
}
