/*
 * Handles a tap on a layout row of the me page and, like the image handler, opens the "myUserPage"
 * route through the page's router host. onClick optionally makes clickTarget unclickable and
 * launches a ClickCoroutine in a new scope. When clickability was removed, it restores it with a
 * runnable delayed by debounceMs. The coroutine uses the enclosing listener's page field to reach
 * the router host.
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
import kotlin.jvm.internal.Intrinsics;

public final class MePageRowClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		// Clickability is cleared before the coroutine is launched, so taps that arrive during the
		// debounce window are ignored rather than queued.
		if (disableDuringClick) {
			clickTarget.setClickable(false);
		}
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
		if (disableDuringClick) {
			// The runnable is only posted when the view was disabled, so clickability is never
			// turned back on for a view this listener did not turn off.
			clickTarget.postDelayed(new Runnable() {
				@Override
				public final void run() {
					clickTarget.setClickable(true);
				}
			}, debounceMs);
		}
	}

	// Click handler body, launched on the main dispatcher
	@DebugMetadata(
		c = "com.sample.android.pages.me.MePage$onViewCreated$6$$special$$inlined$OnClick$3$1",
		f = "MePage.kt",
		l = {},
		m = "invokeSuspend"
	)
	final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

		@Override
		public final Object invokeSuspend(Object obj) {
			AppUtilsKt.throwOnFailure(obj);
			LinearLayout linearLayout = (LinearLayout) clickedView;
			MessageUtilsKt.openRoute(page.getRouterHost(), "myUserPage");
			return Unit.INSTANCE;
		}

		@Override
		public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
			Intrinsics.checkNotNullParameter(continuation, "completion");
			return (Continuation<Unit>) (Continuation) new ClickCoroutine(continuation);
		}

		// Runs the body right away with Unit as its input, so no suspension happens and the route
		// opens within this call.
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

	public MePageRowClickListener(View view, boolean disableDuringClick, View clickedView, long debounceMs, MePage userInfoObserver) {
		this.clickTarget = view;
		this.disableDuringClick = disableDuringClick;
		this.clickedView = clickedView;
		this.debounceMs = debounceMs;
		this.page = userInfoObserver;
	}

	/**
	 * The delay before re-enabling, in milliseconds, passed to postDelayed.
	 */
	public final long debounceMs;
	public final MePage page;
	public final View clickTarget;
	public final boolean disableDuringClick;

	public final View clickedView;
}
