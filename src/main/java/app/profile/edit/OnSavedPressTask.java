/*
 * Coroutine behind the save item of OccupationTwinListSelectPage's toolbar. It searches the right
 * adapter's items for the first checked occupation. With none, it shows a toast and stays on the
 * page; otherwise it pops the page through the router host, handing back the occupation's name as
 * the result. create and invoke build a fresh task bound to the same page for each run.
 */
package app.profile.edit;

import java.util.Iterator;

import app.model.Occupation;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.android.pages.me.OccupationTwinListSelectPage$onSavedPress$1", f = "OccupationTwinListSelectPage.kt", l = {}, m = "invokeSuspend")
public final class OnSavedPressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OccupationTwinListSelectPage this$0;

    public OnSavedPressTask(OccupationTwinListSelectPage occupationTwinListSelectPage, Continuation continuation) {
        super(2, continuation);
        this.this$0 = occupationTwinListSelectPage;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OnSavedPressTask(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnSavedPressTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with before the list is read.
        AppUtilsKt.throwOnFailure(obj);
        OccupationTwinListSelectPage occupationTwinListSelectPage = this.this$0;
        // Reads the adapter's current items, so it sees whatever ItemClickListener last checked;
        // throws if the page's view was never set up.
        Iterator<Occupation> it = OccupationTwinListSelectPage.getRightAdapter(occupationTwinListSelectPage).items.iterator();
        Occupation found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (found.checked) {
                break;
            }
        }
        Occupation occ = found;
        // Nothing checked, for example right after a group switch, since submitItems clears all
        // flags; the page stays open.
        if (occ == null) {
            AppUtilsKt.showToast(occupationTwinListSelectPage.getContext(), "还未选择职业");
            return Unit.INSTANCE;
        }
        // Only the name is passed back, not the Occupation object.
        this.this$0.getRouterHost().popWithResult(this.this$0, occ.name);
        return Unit.INSTANCE;
    }
}
