/*
 * Carries a member chosen in the user picker to an ActionChannel built on the callback's fragment,
 * as the picker's answer. A new instance is made per run through create.
 */
package app.party.modal;

import app.model.UserInfo;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: PartyUserSelectModal.kt */
@DebugMetadata(c = "com.alreria.android.pages.session.party.modal.PartyUserSelectModal$onViewCreated$2$1$1$1", f = "PartyUserSelectModal.kt", l = {}, m = "invokeSuspend")
public final class PartyUserSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Coroutine body that answers the initializer's picker with user. It has no
    // suspension points, so it finishes on its first run.
    public final PartyUserSelectedCallback initializer;
    // Member sent as the answer; it is passed on as is.
    public final UserInfo user;

    public PartyUserSelectCoroutine(PartyUserSelectedCallback receiver, UserInfo user, Continuation continuation) {
        super(2, continuation);
        this.initializer = receiver;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each create makes a new instance with the same callback and user, bound to completion; a
        // null completion is rejected.
        return (Continuation<Unit>) (Continuation) new PartyUserSelectCoroutine(this.initializer, this.user, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the freshly created instance's body with Unit as the resumed value.
        return ((PartyUserSelectCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is checked first, before anything is sent.
        AppUtilsKt.throwOnFailure(result);
        // The picked user is the picker's result.
        new app.route.ActionChannel(this.initializer.fragment).send(this.user);
        return Unit.INSTANCE;
    }
}
