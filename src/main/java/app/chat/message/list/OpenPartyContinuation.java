/*
 * Continuation state for the suspending call that enters a party session. It keeps the latest
 * result, the resume label and two saved values across suspension points.
 */
package app.chat.message.list;

import app.util.AppUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alreria.android.pages.session.party.UtilsKt", f = "Utils.kt", l = {39, 44, 52, 56}, m = "openParty")
public final class OpenPartyContinuation extends l0.q.k.a.c {
    public java.lang.Object result;
    public int label;
    public java.lang.Object savedFirst;
    public java.lang.Object savedSecond;

    public OpenPartyContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final java.lang.Object m(java.lang.Object obj) {
        // Stores the result, marks the continuation as resumed and re-enters the suspending call.
        this.result = obj;
        // Integer.MIN_VALUE sets only the top bit, so the lower bits that hold the suspension
        // point stay as they were.
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.enterPartySession(null, null, 0L, null, this);
    }
}
