/*
 * Click handler that opens the "profile" route. Each accepted click launches a main-dispatcher
 * coroutine that calls MessageUtilsKt.navigate on meHost's router host. When debounceEnabled is
 * set, view is made unclickable first, and a runnable posted for delayMillis makes it clickable
 * again, so repeated taps in that window are ignored. The delay counts from the launch call, not
 * from when navigation completes.
 */
package app.profile.edit;

import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class MeClickListener implements View.OnClickListener {
	public final View view;
	public final boolean debounceEnabled;
	public final View target;
	public final long delayMillis;
	public final MePage meHost;

	@Override
	public final void onClick(View v) {
		// When debounce is off, every tap launches its own navigation.
		if (this.debounceEnabled) MeClickListener.this.view.setClickable(false);
				
		// target must be a LinearLayout, or the cast throws ClassCastException before navigation.
		@DebugMetadata(c = "com.alreria.android.pages.me.MePage$onViewCreated$6$$special$$inlined$OnClick$1$1", f = "MePage.kt", l = {}, m = "invokeSuspend")
		final class ProfileOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
					@Override
				public final Object invokeSuspend(Object object) {
					AppUtilsKt.throwOnFailure(object);
					LinearLayout layout = (LinearLayout) MeClickListener.this.target;
					MessageUtilsKt.navigate(MeClickListener.this.meHost.getRouterHost(), "profile");
					return Unit.INSTANCE;
				}

				@Override
				public final Object invoke(Object object, Object object2) {
					Continuation continuation = (Continuation) object2;
					continuation.getContext();
					AppUtilsKt.throwOnFailure(Unit.INSTANCE);
					LinearLayout layout = (LinearLayout) MeClickListener.this.target;
					MessageUtilsKt.navigate(MeClickListener.this.meHost.getRouterHost(), "profile");
					return Unit.INSTANCE;
				}
					public ProfileOpenCoroutine(Continuation continuation) {
						super(2, continuation);
					}

				@Override
				public final Continuation create(Object object, Continuation completion) {
					return new ProfileOpenCoroutine(completion);
			}
		};
		// Each click builds its own scope on the main dispatcher, so navigation runs on the UI
		// thread.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new ProfileOpenCoroutine(null));
		if (this.debounceEnabled) {
			// For example, with a 500 ms delay, a double tap 200 ms apart navigates only once.
			this.view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					MeClickListener.this.view.setClickable(true);
				}
			}, this.delayMillis);
		}
	}

	/**
	 * view is the view toggled for debounce and target is the view the coroutine casts; they can
	 * be the same view.
	 */
	public MeClickListener(View view, boolean debounceEnabled, View target, long delayMillis, MePage meHost) {
		this.view = view;
		this.debounceEnabled = debounceEnabled;
		this.target = target;
		this.delayMillis = delayMillis;
		this.meHost = meHost;
	}
}
