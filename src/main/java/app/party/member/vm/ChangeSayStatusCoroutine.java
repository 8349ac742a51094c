/*
 * Coroutine body that sets a changed flag on one party member, picked by userId, in the view
 * model's member list. It copies the current list and finds the first entry whose userId matches.
 * It swaps in a copy of that entry and publishes a new list; with no match it publishes nothing.
 * It has no suspension points, so it runs to the end on its first resume.
 */
package app.party.member.vm;

import app.model.UserInfo;

import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.alreria.android.pages.session.party.member.PartyMemberListVM$changeToSayStatus$1", f = "PartyMemberListVM.kt", l = {}, m = "invokeSuspend")
public final class ChangeSayStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Identifier compared with each UserInfo.userId; only the first matching entry is changed.
    public final long userId;
    // View model whose members value is both read and replaced by invokeSuspend.
    public final PartyMemberListVM vm;

    public ChangeSayStatusCoroutine(PartyMemberListVM partyMemberListVM, long j, Continuation continuation) {
        super(2, continuation);
        this.vm = partyMemberListVM;
        this.userId = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ChangeSayStatusCoroutine(this.vm, this.userId, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChangeSayStatusCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        List<UserInfo> mutableList;
        Object chatting;
        AppUtilsKt.throwOnFailure(result);
        // A null current value is treated as an empty list, so the search below finds nothing and
        // nothing is published.
        List oldValue = this.vm.getMembers().getValue();
        if (oldValue != null) {
            mutableList = CollectionsKt.toMutableList(oldValue);
        } else {
            mutableList = new ArrayList();
        }
        List<UserInfo> list = mutableList;
        // Linear search for the first member with this userId. For example, with member ids 5, 9,
        // 9 and userId 9, it stops at the second entry and leaves the third unchanged.
        Iterator chatting2 = list.iterator();
        while (true) {
            if (!chatting2.hasNext()) {
                chatting = null;
                break;
            }
            chatting = chatting2.next();
            if (Boolean.valueOf(((UserInfo) chatting).userId == this.userId).booleanValue()) {
                break;
            }
        }
        UserInfo target = (UserInfo) chatting;
        // No match means the members value is left untouched, not re-set.
        if (target != null) {
            // The found entry is replaced by a new copy rather than edited in place, so the old
            // object is not changed.
            UserInfo copied = UserInfo.copy(target, 0L, null, null, 0, 0, false, false, false, true, false, 0, null, null, false, false, null, null, null, null, null, null, null, null, false, false, false, false, null, 0, null, false, 0, 0, null, null, null, -257, 15);
            list.set(list.indexOf(target), copied);
            // A separate read-only copy is published, so the working list is not shared with
            // observers and each change sets a new list instance.
            List snapshot = CollectionsKt.toList(list);
            this.vm.getMembers().setValue(snapshot);
        }
        return Unit.INSTANCE;
    }
}
