/*
 * Opens a separate route for picking an occupation from the profile edit page and stores the
 * returned value in the page's profile view model. onClick can disable the tapped view, then
 * launches OccupationPickerCoroutine on a main-dispatcher scope, and re-enables the view after
 * delayMillis. The coroutine marks the page as changed and navigates to the
 * "occupationTwinListSelect" route with no arguments. An OccupationPickerCallback receives the
 * result string.
 */
package app.profile.edit;

import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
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
import kotlin.jvm.internal.Lambda;

public final class OccupationPickerClickListener implements View.OnClickListener {
	public final View view;
	/**
	 * Cast to LinearLayout when the coroutine runs, so any other view type throws
	 * ClassCastException there.
	 */
	public final View container;
	public final long delayMillis;
	public final ProfileEditPage page;
	public final boolean debounce;
	
	@DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$5$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
	public final class OccupationPickerCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		
		@Override
		public final Object invokeSuspend(Object result) {
			AppUtilsKt.throwOnFailure(result);
			LinearLayout layout = (LinearLayout) container;
			// Set before navigating, so the page is flagged as changed even when no occupation
			// comes back.
			page.setHasUnsavedChanges(true);
			// The three null arguments pass no options to the route; only the result callback is
			// supplied.
			MessageUtilsKt.navigate(page.getRouterHost(), "occupationTwinListSelect", null, null, null, new OccupationPickerCallback());
			return Unit.INSTANCE;
		}
		
		public final class OccupationPickerCallback extends Lambda implements Function1 {
			public OccupationPickerCallback() {
				super(1);
			}
			
			@Override
			public Object invoke(Object obj) {
				String str = (String) obj;
				// Only a non-empty string updates the occupation value; null or "" keeps the
				// previous value.
				if (str != null && str.length() != 0) {
					ProfileEditPage.readProfileViewModel(page).setOccupation(str);
				}
				return Unit.INSTANCE;
			}
		}
		
		public OccupationPickerCoroutine(Continuation completion) {
			super(2, completion);
		}
		
		@Override
		public final Object invoke(CoroutineScope p1, Continuation<? super Unit> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			// Executes the body immediately on a fresh instance; the body has no suspension
			// points, so it completes in this call.
			return new OccupationPickerCoroutine(completion).invokeSuspend(Unit.INSTANCE);
		}
		
		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			return (Continuation<Unit>) (Continuation) new OccupationPickerCoroutine(completion);
		}
	}
	
	@Override
	public final void onClick(View v) {
		// While debouncing, the view rejects taps until the delayed runnable below turns
		// clickability back on.
		if (debounce) {
			view.setClickable(false);
		}
		// Each click builds its own main-dispatcher scope and launches a new coroutine there.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) new OccupationPickerCoroutine(null));
		if (debounce) {
			view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					view.setClickable(true);
				}
			}, delayMillis);
		}
	}
	
	public OccupationPickerClickListener(View view, boolean debounce, View container, long delayMillis, ProfileEditPage profileEditPage) {
		this.view = view;
		this.debounce = debounce;
		this.container = container;
		this.delayMillis = delayMillis;
		this.page = profileEditPage;
	}
}
