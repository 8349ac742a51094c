/*
 * Row-click callback built in MakeFriendsPage.createController: given the clicked CallRecord, it
 * starts a MakeFriendsInfoSender with launchWithDefaults on the page, passing itself and the
 * record. The Context argument is not stored.
 */
package app.ui.me;

import android.content.Context;

import callrecord.CallRecord;
import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;
import l0.t.d.k;

public final class ItemClickLambda extends k implements l {
    public final MakeFriendsPage page;

    public ItemClickLambda(MakeFriendsPage page, Context context) {
        super(1);
        this.page = page;
    }

    @Override
    public Object i(Object o) {
        CallRecord record = (CallRecord) o;
        j.e(record, "$receiver");
        AppUtilsKt.launchWithDefaults(this.page, new MakeFriendsInfoSender(this, record));
        return Unit.INSTANCE;
    }
}
