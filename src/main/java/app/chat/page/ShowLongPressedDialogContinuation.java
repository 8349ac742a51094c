/*
 * Holds the suspended state of the chat list page's long-press dialog routine between resumptions,
 * and re-enters that routine with itself as the continuation.
 */
package app.chat.page;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of the suspending long-press dialog of the chat list page.
@DebugMetadata(c = "com.alreria.android.pages.chat2.Chat2ListPage", f = "Chat2ListPage.kt", l = {668, 674, 683, 698, 705}, m = "showLongPressedDialog$suspendImpl")
public final class ShowLongPressedDialogContinuation extends ContinuationImpl {
    // result stores the value delivered on resumption, while the saved fields and label keep
    // locals and the resume point across suspensions.
    public Object result;
    public Object savedArg;
    public Object savedArg2;
    public int label;
    public final Chat2ListPage page;

    public ShowLongPressedDialogContinuation(Chat2ListPage $this, Continuation completion) {
        super((Continuation<Object>) completion);
        this.page = $this;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the object as being resumed and leaves the low bits
        // as the resume point.
        this.label |= Integer.MIN_VALUE;
        // The argument slot is passed null, and the routine receives this object as its
        // continuation.
        return Chat2ListPage.showLongPressedDialog$suspendImpl(this.page, null, this);
    }
}
