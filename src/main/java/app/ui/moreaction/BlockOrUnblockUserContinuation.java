/*
 * Carries the progress of the suspending toggleBlacklist call across its pauses in demand, result,
 * state and label. When resumed, m stores the delivered value in result, sets the top bit of label
 * and re-enters toggleBlacklist with this object as its continuation.
 */
package app.ui.moreaction;

import app.util.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.widget.dialog.MoreActionDialogKt", f = "MoreActionDialog.kt", l = {60, 68}, m = "blockOrUnblockUser")
public final class BlockOrUnblockUserContinuation extends l0.q.k.a.c {
    public Object demand;
    public Object result;
    public Object state;
    public int label;

    public BlockOrUnblockUserContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.toggleBlacklist(null, false, 0L, null, this);
    }
}
