/*
 * Carries the suspended state of startChat across a suspension and re-enters it through
 * invokeSuspend.
 */
package app.chat.page;

import app.util.AppUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of the suspending startChat call.
@DebugMetadata(c = "com.alreria.android.pages.chat2.UtilsKt", f = "Utils.kt", l = {29}, m = "startChat")
public final class StartChatContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // savedArg, savedFlag and savedLong keep the values of startChat while it waits.
    public Object savedArg;
    public boolean savedFlag;
    public long savedLong;

    public StartChatContinuation(Continuation completion) {
        super((Continuation<Object>) completion);
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        // startChat is re-entered with null, 0, false and null as arguments and with this object
        // as its continuation.
        return AppUtilsKt.startChat(null, 0L, false, null, this);
    }
}
