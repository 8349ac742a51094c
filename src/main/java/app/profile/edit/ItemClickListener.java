/*
 * Handles a tap on one row of the occupation list by making that row the only checked item in its
 * adapter and redrawing the list. When the important flag is set, the tapped view is made
 * unclickable for the wait period and re-enabled by a delayed post, so taps in between are
 * ignored. The selection change itself runs in ClearSelectionTask, a coroutine that reads the
 * adapter's shared items list and uses the row position captured when the listener was built.
 */
package app.profile.edit;

import android.view.View;

import java.util.Iterator;

import app.model.Occupation;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final View $this_onClick;
    /**
     * When true, onClick disables the tapped view and schedules re-enabling after waitMillis;
     * OccupationListAdapter passes true and 500 ms.
     */
    public final boolean $important;
    public final View $view;
    public final long $waitMillis;
    /**
     * Adapter whose items list ClearSelectionTask rewrites and whose rows it redraws.
     */
    public final OccupationListAdapter this$0;
    public final Occupation $item;
    /**
     * Row index captured at bind time; after the task runs it is the only index left checked.
     */
    public final int $position;

    public ItemClickListener(View view, boolean z, View view1, long j, OccupationListAdapter occupationListAdapter, Occupation occupation, int i) {
        this.$this_onClick = view;
        this.$important = z;
        this.$view = view1;
        this.$waitMillis = j;
        this.this$0 = occupationListAdapter;
        this.$item = occupation;
        this.$position = i;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until waitMillis have passed.
        if (this.$important) {
            // Set before the task is launched, so further taps are ignored until the delayed post
            // below restores it.
            this.$this_onClick.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClearSelectionTask(null, this));
        if (this.$important) {
            // The re-enable runs on the same view after waitMillis, e.g. 500 ms for rows from
            // OccupationListAdapter.
            this.$this_onClick.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ItemClickListener.this.$this_onClick.setClickable(true);
                }
            }, this.$waitMillis);
        }
    }

    /**
     * Coroutine body for one click; create and invoke follow the suspend-lambda contract, building
     * a fresh instance bound to the same listener for each run.
     */
    @DebugMetadata(c = "com.example.android.pages.me.RightAdapter$$special$$inlined$OnClick$1$1", f = "OccupationTwinListSelectPage.kt", l = {}, m = "invokeSuspend")
    static final class ClearSelectionTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final ItemClickListener this$0;

        ClearSelectionTask(Continuation continuation, ItemClickListener itemClickListener) {
            super(2, continuation);
            this.this$0 = itemClickListener;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new ClearSelectionTask(completion, this.this$0);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ClearSelectionTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure, before the list is touched.
            AppUtilsKt.throwOnFailure(obj);
            OccupationListAdapter occupationListAdapter = this.this$0.this$0;
            Iterator<Occupation> it = occupationListAdapter.items.iterator();
            int objIndex = 0;
            while (it.hasNext()) {
                int objIndex2 = objIndex + 1;
                Occupation occupation = (Occupation) it.next();
                // Guards the running index against int overflow, as an indexed loop over the list
                // does.
                if (objIndex < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                // Checks only the row at the captured position and clears all others; with three
                // items and position 1 the flags become false, true, false.
                occupationListAdapter.items.get(objIndex).checked = objIndex == this.this$0.$position;
                objIndex = objIndex2;
            }
            // Full redraw, because any row's checked state may have changed; onBindViewHolder then
            // recolors each row.
            occupationListAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }
}
