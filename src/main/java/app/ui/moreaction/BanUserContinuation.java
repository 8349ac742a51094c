/*
 * Saves the progress of the suspending banUser call in AppUtilsKt across a pause. When it resumes,
 * m records the delivered value in result, sets the top bit of label and calls banUser again with
 * this object.
 */
package app.ui.moreaction;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.MoreActionDialogKt", f = "MoreActionDialog.kt", l = {80}, m = "banUser")
public final class BanUserContinuation extends l0.q.k.a.c {
    public Object result;
    public Object state;
    public int label;

    public BanUserContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.banUser(null, 0L, this);
    }
}
