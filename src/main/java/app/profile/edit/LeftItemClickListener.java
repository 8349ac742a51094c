/*
 * Handles a tap on one entry of SelectionListAdapter. It passes the entry's OccupationGroup to the
 * adapter's onItemClick callback, marks only that entry as selected, and refreshes the list.
 * onClick optionally debounces the tapped view and launches LeftItemCoroutine on a main-dispatcher
 * scope. The coroutine reads the adapter, item and position captured when the row was bound.
 */
package app.profile.edit;

import android.view.View;
import android.widget.TextView;

import app.model.OccupationGroup;
import app.util.AppUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LeftItemClickListener implements View.OnClickListener {
	public final long delayMillis;
	public final SelectionListAdapter adapter;
	public final OccupationGroup item;
	/**
	 * Adapter position captured at bind time; the loop marks as selected the list entry whose
	 * index equals this value.
	 */
	public final int position;
	public final View container;
	public final View view;
	public final boolean debounce;
	
	@Override
	public final void onClick(View v) {
		if (debounce) {
			view.setClickable(false);
		}
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) new LeftItemCoroutine(null));
		if (debounce) {
			view.postDelayed(new Runnable() {
				@Override // java.lang.Runnable
				public final void run() {
					view.setClickable(true);
				}
			}, delayMillis);
		}
	}
	
	public LeftItemClickListener(View view, boolean debounce, View container, long delayMillis, SelectionListAdapter selectionListAdapter, OccupationGroup occupationGroup, int position) {
		this.view = view;
		this.debounce = debounce;
		this.container = container;
		this.delayMillis = delayMillis;
		this.adapter = selectionListAdapter;
		this.item = occupationGroup;
		this.position = position;
	}
	
	@DebugMetadata(c = "com.alreria.android.pages.me.LeftAdapter$$special$$inlined$OnClick$1$1", f = "OccupationTwinListSelectPage.kt", l = {}, m = "invokeSuspend")
	public final class LeftItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		
		@Override
		public final Object invokeSuspend(Object result) {
			AppUtilsKt.throwOnFailure(result);
			TextView textView = (TextView) container;
			// The callback is optional; when it is null the selection flags are still updated and
			// the list still refreshes.
			Function1<? super OccupationGroup, Unit> callback = adapter.onItemClick;
			if (callback != null) {
				callback.invoke(item);
			}
			// Mark only the clicked entry as selected
			int i = 0;
			for (OccupationGroup group : adapter.items) {
				int next = i + 1;
				// The running index can only go negative through int overflow; throwIndexOverflow
				// is called then. Example: three items and position 1 give selected flags false,
				// true, false.
				if (i < 0) {
					AppUtilsKt.throwIndexOverflow();
					throw null;
				}
				group.selected = i == position;
				i = next;
			}
			// Redraws every row so each one repaints its background from the new flags and rebinds
			// its listener with a current position.
			adapter.notifyDataSetChanged();
			return Unit.INSTANCE;
		}
		
		public LeftItemCoroutine(Continuation completion) {
			super(2, completion);
		}
		
		@Override
		public final Object invoke(CoroutineScope p1, Continuation<? super Unit> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			// Runs the body at once on a fresh instance; nothing in the body suspends, so it
			// returns Unit directly.
			return new LeftItemCoroutine(completion).invokeSuspend(Unit.INSTANCE);
		}
		
		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			return (Continuation<Unit>) (Continuation) new LeftItemCoroutine(completion);
		}
	}
}
