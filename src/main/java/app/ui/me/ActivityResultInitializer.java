/*
 * Receives a CallRecord and launches MakeFriendsSendCoroutine on the MakeFriendsPage it was built
 * with, passing itself and the record along. It returns Unit so it fits a one-argument Kotlin
 * function type.
 */
package app.ui.me;

import android.content.Context;

import callrecord.CallRecord;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultInitializer extends Lambda implements Function1 {
    public final MakeFriendsPage activity;

    public ActivityResultInitializer(MakeFriendsPage makeFriendsPage, Context context) {
        super(1);
        this.activity = makeFriendsPage;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-CallRecord argument fails at this cast, and a null one at the next check, before
        // any coroutine is launched.
        CallRecord callRecord = (CallRecord) obj;
        Intrinsics.checkNotNullParameter(callRecord, "$receiver");
        AppUtilsKt.launchWithDefaults(this.activity, new MakeFriendsSendCoroutine(this, callRecord));
        return Unit.INSTANCE;
    }
}
