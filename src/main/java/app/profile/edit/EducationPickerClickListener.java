/*
 * Opens a single-choice picker of education levels from the profile edit page and stores the
 * chosen level in the page's profile view model. onClick can disable the tapped view, then
 * launches EducationPickerCoroutine on a main-dispatcher scope, and re-enables the view after
 * delayMillis. The coroutine flags the page as having unsaved changes and loads a string array
 * resource. It then navigates to the "singlePicker" route with that array under the "list" key. An
 * EducationPickerCallback receives the picked string.
 */
package app.profile.edit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EducationPickerClickListener implements View.OnClickListener {
	/**
	 * View whose clickability is switched off and back on for debouncing; it need not be the same
	 * object as container.
	 */
	public final View view;
	/**
	 * Cast to LinearLayout inside the coroutine, so passing any other view type fails with a
	 * ClassCastException when the coroutine runs.
	 */
	public final View container;
	public final long delayMillis;
	public final ProfileEditPage page;
	public final boolean debounce;
	
	@DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$6$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
	public final class EducationPickerCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		
		// Result handler passed to the picker route; it gets back the string the user chose.
		public final class EducationPickerCallback extends Lambda implements Function1 {
			
			@Override
			public Object invoke(Object obj) {
				String it = (String) obj;
				// Only a non-empty string updates the education value; null or "" leaves the view
				// model as it was.
				if (it != null && it.length() != 0) {
					ProfileEditPage.readProfileViewModel(page).setEducation(it);
				}
				return Unit.INSTANCE;
			}
			
			public EducationPickerCallback() {
				super(1);
			}
		}
		
		@Override
		public final Object invokeSuspend(Object result) {
			AppUtilsKt.throwOnFailure(result);
			LinearLayout layout = (LinearLayout) container;
			// Set before navigating, so the page counts as changed even if the picker later
			// returns nothing usable.
			page.setHasUnsavedChanges(true);
			Router routerHost = page.getRouterHost();
			Context context = layout.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "this.context");
			Intrinsics.checkNotNullParameter(context, "context");
			// The array named in the check message below becomes the picker's options, in resource
			// order.
			String[] educationArray = context.getResources().getStringArray(2130903045);
			Intrinsics.checkNotNullExpressionValue(educationArray, "context.resources.getStr\u2026(R.array.education_array)");
			MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.mapOfPairs(new Pair<>("list", educationArray)), null, null, new EducationPickerCallback());
			return Unit.INSTANCE;
		}
		
		public EducationPickerCoroutine(Continuation completion) {
			super(2, completion);
		}
		
		@Override
		public final Object invoke(CoroutineScope p1, Continuation<? super Unit> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			// Builds a fresh coroutine bound to the given completion and runs its body at once;
			// the body never suspends, so it finishes in this call and returns Unit.
			return new EducationPickerCoroutine(completion).invokeSuspend(Unit.INSTANCE);
		}
		
		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			return (Continuation<Unit>) (Continuation) new EducationPickerCoroutine(completion);
		}
	}
	
	@Override
	public final void onClick(View v) {
		// With debounce on, taps arriving before delayMillis has passed are ignored because the
		// view is not clickable.
		if (debounce) {
			view.setClickable(false);
		}
		// A new main-dispatcher scope is created on every click, so each tap starts its own
		// independent coroutine.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) new EducationPickerCoroutine(null));
		if (debounce) {
			// Re-enabling is posted on the view's own message queue; if the view is detached
			// first, the runnable may never run and the view stays unclickable.
			view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					view.setClickable(true);
				}
			}, delayMillis);
		}
	}
	
	public EducationPickerClickListener(View view, boolean debounce, View container, long delayMillis, ProfileEditPage profileEditPage) {
		this.view = view;
		this.debounce = debounce;
		this.container = container;
		this.delayMillis = delayMillis;
		this.page = profileEditPage;
	}
}
