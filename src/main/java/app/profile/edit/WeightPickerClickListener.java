/*
 * Opens a single-choice weight picker from the profile edit page and saves the picked weight in
 * the page's profile view model. onClick can disable the tapped view, then launches
 * WeightPickerCoroutine on a main-dispatcher scope, and re-enables the view after delayMillis. The
 * coroutine marks the page as changed and looks up the currently shown weight text in the weight
 * options. It passes the options and a default index to the "singlePicker" route.
 * WeightPickerCallback receives the result.
 */
package app.profile.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ViewIds;
import app.login.LoginManager;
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

public final class WeightPickerClickListener implements View.OnClickListener {
	public final View view;
	/**
	 * Cast to LinearLayout when the coroutine runs; a different view type throws
	 * ClassCastException there.
	 */
	public final View container;
	public final long delayMillis;
	public final ProfileEditPage page;
	public final boolean debounce;
		
	@DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$4$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
	public final class WeightPickerCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
		
		@Override
		public final Object invokeSuspend(Object result) {
			AppUtilsKt.throwOnFailure(result);
			LinearLayout layout = (LinearLayout) container;
			// Flagged before the picker opens, so the page counts as changed even if no weight
			// comes back.
			page.setHasUnsavedChanges(true);
			String[] weightOptions = AppUtilsKt.getWeightOptions();
			TextView weightTextView = (TextView) page.findChildView(ViewIds.weightTextView);
			CharSequence text;
			// A missing weight view or missing text is treated as an empty string, so the lookup
			// below still runs.
			if (weightTextView == null || (text = weightTextView.getText()) == null) {
				text = "";
			}
			// indexOfElement gives -1 when the displayed text is not among the options.
			int index = AppUtilsKt.indexOfElement(weightOptions, text);
			// Fall back to a gender-based default when the current weight is not in the list
			int defaultIndex = index == -1 ? AppUtilsKt.defaultWeightIndex(LoginManager.instance.getGender() == 1) : index;
			Router routerHost = page.getRouterHost();
			Pair[] pairs = new Pair[2];
			// The list is fetched again here rather than reusing weightOptions; default_index was
			// computed against the earlier result.
			pairs[0] = new Pair<>("list", AppUtilsKt.getWeightOptions());
			pairs[1] = new Pair<>("default_index", Integer.valueOf(defaultIndex));
			MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.mapOfPairs(pairs), null, null, new WeightPickerCallback());
			return Unit.INSTANCE;
		}
		
		public final class WeightPickerCallback extends Lambda implements Function1 {
			public WeightPickerCallback() {
				super(1);
			}
			
			@Override
			public Object invoke(Object obj) {
				String str = (String) obj;
				// Only a non-empty string updates the weight; null or "" leaves the stored value
				// alone.
				if (str != null && str.length() != 0) {
					ProfileEditPage.readProfileViewModel(page).setWeight(str);
				}
				return Unit.INSTANCE;
			}
		}
		
		public WeightPickerCoroutine(Continuation completion) {
			super(2, completion);
		}
		
		@Override
		public final Object invoke(CoroutineScope p1, Continuation<? super Unit> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			// Runs the body right away on a fresh instance; nothing in it suspends, so it finishes
			// in this call.
			return new WeightPickerCoroutine(completion).invokeSuspend(Unit.INSTANCE);
		}
		
		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> completion) {
			Intrinsics.checkNotNullParameter(completion, "completion");
			return (Continuation<Unit>) (Continuation) new WeightPickerCoroutine(completion);
		}
	}
	
	@Override
	public final void onClick(View v) {
		// With debounce on, repeat taps are ignored until the delayed runnable makes the view
		// clickable again.
		if (debounce) {
			view.setClickable(false);
		}
		// A fresh main-dispatcher scope is created for each click to launch the coroutine.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object>) new WeightPickerCoroutine(null));
		if (debounce) {
			view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					view.setClickable(true);
				}
			}, delayMillis);
		}
	}
	
	public WeightPickerClickListener(View view, boolean debounce, View container, long delayMillis, ProfileEditPage profileEditPage) {
		this.view = view;
		this.debounce = debounce;
		this.container = container;
		this.delayMillis = delayMillis;
		this.page = profileEditPage;
	}
}
