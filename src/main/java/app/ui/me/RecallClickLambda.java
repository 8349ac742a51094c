/*
 * Recall-button callback built in MakeFriendsPage.createController: given a CallRecord, it starts
 * a MakeFriendsCallCoroutine with launchWithDefaults on the page, passing itself and the record;
 * it keeps both the page and the context it was built with.
 */
package app.ui.me;

import android.content.Context;

import callrecord.CallRecord;
import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class RecallClickLambda extends k implements l {
    public final Context context;
    public final MakeFriendsPage page;

    public RecallClickLambda(MakeFriendsPage page, Context context) {
        super(1);
        this.page = page;
        this.context = context;
    }

    @Override
    public Object i(Object o) {
        CallRecord record = (CallRecord) o;
        j.e(record, "$receiver");
        AppUtilsKt.launchWithDefaults(this.page, new MakeFriendsCallCoroutine(this, record));
        return Unit.INSTANCE;
    }
}
