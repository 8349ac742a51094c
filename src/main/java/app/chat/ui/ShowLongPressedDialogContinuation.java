/*
 * Saved state for a suspended showLongPressedDialog on a ChatListPage. On resumption it records
 * the result, sets the high bit of label, and calls showLongPressedDialog again with itself, so
 * the call can continue from the saved label and fields.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alreria.android.pages.session.chat.ChatListPage", f = "ChatListPage.kt", l = {629, 635, 644,
        656, 663}, m = "showLongPressedDialog")
public final class ShowLongPressedDialogContinuation extends ContinuationImpl {
    // action and target are held across suspension points for showLongPressedDialog to read back.
    public Object action;
    public Object target;
    public Object result;
    // Suspension step together with the resumed flag bit; setting it with OR keeps the step bits.
    public int label;
    public final ChatListPage page;

    public ShowLongPressedDialogContinuation(ChatListPage page, Continuation completion) {
        super(completion);
        this.page = page;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null; this object is handed back as the continuation.
        return this.page.showLongPressedDialog(null, this);
    }
}
