/*
 * Click handler on the profile editor that opens a single-choice picker for relationship status.
 * Each accepted click launches a main-dispatcher coroutine. The coroutine marks the page as having
 * unsaved changes, loads the relationship string array from resources and navigates to the
 * "singlePicker" route with that array under the key "list". The picker's result comes back
 * through RelationshipSelectedCallback, which writes a non-empty choice into the profile view
 * model. Debounce works as in the other listeners: view is disabled before the launch and
 * re-enabled after delayMillis.
 */
package app.profile.edit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alreria.android.R;

import app.chat.message.MessageUtilsKt;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class ProfileClickListener implements View.OnClickListener {
	public final View view;
	public final boolean debounceEnabled;
	public final View target;
	public final long delayMillis;
	public final ProfileEditPage profileEditPage;

	@Override
	public final void onClick(View v) {
		if (this.debounceEnabled) ProfileClickListener.this.view.setClickable(false);
				
		@DebugMetadata(c = "com.alreria.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$9$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
		final class RelationshipPickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
					@Override
				public final Object invokeSuspend(Object object) {
					AppUtilsKt.throwOnFailure(object);
					// target must be a LinearLayout; its context supplies the resources for the
					// string array.
					LinearLayout layout = (LinearLayout) ProfileClickListener.this.target;
					// The page is marked dirty as soon as the picker opens, before any choice, so
					// even a pick that returns nothing counts as a change.
					profileEditPage.setHasUnsavedChanges(true);
					Router router = ProfileClickListener.this.profileEditPage.getRouter();
					Context context = layout.getContext();
					String[] strArray;
					strArray = context.getResources().getStringArray(R.array.relationship_array);
					final class RelationshipSelectedCallback extends Lambda implements Function1 {
						@Override
						public Object invoke(Object object2) {
							String string = (String) object2;
							// A null or empty result leaves the stored status unchanged.
							if (string != null && string.length() != 0) {
							  ProfileEditPage.readProfileViewModel(ProfileClickListener.this.profileEditPage).setRelationshipStatus(string);
							};
							return Unit.INSTANCE;
						}

						public RelationshipSelectedCallback() {
							super(1);
						}
					}
					MessageUtilsKt.navigate(router, "singlePicker", AppUtilsKt.mapOfPairs(new Pair<>("list", strArray)), null, null, new RelationshipSelectedCallback());
					return Unit.INSTANCE;
				}

				@Override
				public final Object invoke(Object object, Object object2) {
					Continuation continuation = (Continuation) object2;
					// invoke builds a fresh instance through create and runs invokeSuspend on it
					// with Unit, so both entry points share one body.
					return ((RelationshipPickerCoroutine) this.create(object, continuation)).invokeSuspend(Unit.INSTANCE);
				}
				public RelationshipPickerCoroutine(Continuation continuation) {
					super(2, continuation);
				}

				@Override
				public final Continuation create(Object object, Continuation completion) {
					return new RelationshipPickerCoroutine(completion);
			}
		};
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new RelationshipPickerCoroutine(null));
		// With a 500 ms delay, for example, a second tap 100 ms after the first finds the row
		// unclickable and opens no second picker.
		if (this.debounceEnabled) {
			this.view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					ProfileClickListener.this.view.setClickable(true);
				}
			}, this.delayMillis);
		}
	}

	public ProfileClickListener(View view, boolean debounceEnabled, View target, long delayMillis, ProfileEditPage profileEditPage) {
		this.view = view;
		this.debounceEnabled = debounceEnabled;
		this.target = target;
		this.delayMillis = delayMillis;
		this.profileEditPage = profileEditPage;
	}
}
