/*
 * Coroutine body that starts a call message from a context. invoke builds a fresh instance through
 * create, which stores the coroutine scope in L$0, and then runs invokeSuspend. invokeSuspend
 * hands that scope, the context, the chat, the video flag and the callback to sendCallMessage,
 * together with a CheckCallRef bound to CallManager.INSTANCE.
 */
package app.chat.page;

import android.content.Context;

import app.chat.message.MessageUtilsKt;
import app.im.domain.entity.Chat;
import app.call.session.CallManager;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/* compiled from: Utils.kt */
@DebugMetadata(c = "com.alreria.android.pages.chat2.UtilsKt$sendCall$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class SendCallCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set only by create; an instance not produced by create holds null here, and the scope cast
    // in invokeSuspend would pass that null on.
    public Object L$0;
    public final Function1 $callback;
    public final Chat $callInfo;
    public final boolean $isVideoCall;
    public final Context $this_sendCall;

    public SendCallCoroutine(Context context, Chat chat, boolean z, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$this_sendCall = context;
        this.$callInfo = chat;
        this.$isVideoCall = z;
        this.$callback = function1;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Copies every captured value into the new instance so each run works on its own
        // continuation.
        SendCallCoroutine sendCallCoroutine = new SendCallCoroutine(this.$this_sendCall, this.$callInfo, this.$isVideoCall, this.$callback, continuation);
        sendCallCoroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) sendCallCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SendCallCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        // The call check reaches sendCallMessage as a two-argument function wrapping
        // CallManager.INSTANCE.checkCall.
        MessageUtilsKt.sendCallMessage((CoroutineScope) this.L$0, this.$this_sendCall, this.$callInfo, new CheckCallRef(CallManager.INSTANCE), this.$isVideoCall, this.$callback);
        return Unit.INSTANCE;
    }
}
