package app.chat.upload;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.k;

/**
 * The result of the reply upload pages opened from the upload selection dialog: kind 0 is the
 * text page ("uploadText"), kind 1 the voice page ("uploadVoice"). Whatever they close with, the
 * reply of that slot may have changed, so the page reloads its replies.
 */
public final class UploadResultLambda extends k<Unit> implements l<Object, Unit> {
    public final int kind;
    public final UploadBottomDialogCoroutine.UploadSelectionCallback owner;

    public UploadResultLambda(int kind, UploadBottomDialogCoroutine.UploadSelectionCallback owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit i(Object result) {
        owner.dialog.page.getViewModel().loadReplies();
        return Unit.INSTANCE;
    }
}
