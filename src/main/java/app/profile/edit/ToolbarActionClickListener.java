/*
 * Dismisses the profile fragment when a toolbar image is tapped, running the dismissal inside a
 * ClickCoroutine launched in a new scope. onClick can make the tapped view unclickable before the
 * launch. It then restores clickability after debounceMs with a runnable posted on the same view.
 * The coroutine reaches owner and clickedView through the enclosing listener.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarActionClickListener implements View.OnClickListener {
	/**
	 * clickTarget is the view whose clickability is toggled; clickedView is the one the coroutine
	 * casts to ImageView.
	 */
	public ToolbarActionClickListener(View view, boolean disableDuringClick, View clickedView, long debounceMs, ProfileFragment profileFragment) {

		this.clickTarget = view;
		this.disableDuringClick = disableDuringClick;
		this.clickedView = clickedView;
		this.debounceMs = debounceMs;
		this.owner = profileFragment;
	}

	// Click handler body, launched on the main dispatcher
	@DebugMetadata(
		c = "com.sample.android.pages.me.MyUserPage$initToolbar$$inlined$OnClick$2$1",
		f = "MyUserPage.kt",
		l = {},
		m = "invokeSuspend"
	)
	final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

		@Override
		public final Object invokeSuspend(Object obj) {
			AppUtilsKt.throwOnFailure(obj);
			ImageView imageView = (ImageView) clickedView;
			owner.dismiss();
			return Unit.INSTANCE;
		}

		@Override
		public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
			Intrinsics.checkNotNullParameter(continuation, "completion");
			return (Continuation<Unit>) (Continuation) new ClickCoroutine(continuation);
		}

		// Skips create and runs the body on this instance with Unit as its input, so dismiss
		// happens during the call.
		@Override
		public final Object invoke(Object obj, Object obj2) {
			Continuation continuation = (Continuation) obj2;
			Intrinsics.checkNotNullParameter(continuation, "completion");
			continuation.getContext();
			return invokeSuspend(Unit.INSTANCE);
		}

		public ClickCoroutine(Continuation continuation) {
			super(2, continuation);
		}
	}

	@Override
	public final void onClick(View view) {
		// Blocking further taps before dismissing avoids a second dismiss call from a quick double
		// tap.
		if (disableDuringClick) {
			clickTarget.setClickable(false);
		}
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
		if (disableDuringClick) {
			// The re-enable runs after debounceMs even if the fragment has already been dismissed,
			// because the runnable stays posted on the view.
			clickTarget.postDelayed(new Runnable() {
				@Override
				public final void run() {
					clickTarget.setClickable(true);
				}
			}, debounceMs);
		}
	}

	public final View clickTarget;

	public final boolean disableDuringClick;

	public final View clickedView;

	public final long debounceMs;

	public final ProfileFragment owner;
}
