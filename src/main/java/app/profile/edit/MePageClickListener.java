/*
 * Opens the "myUserPage" route through the me page's router host when an image view is tapped.
 * onClick may first make the target view unclickable, then launches a ClickCoroutine in a newly
 * created scope. If it disabled the view, it posts a runnable that makes the view clickable again
 * after debounceMs. The inner coroutine reads the clickedView and page fields of the enclosing
 * listener.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MePageClickListener implements View.OnClickListener {

	// Click handler body, launched on the main dispatcher
	@DebugMetadata(
		c = "com.sample.android.pages.me.MePage$onViewCreated$6$$special$$inlined$OnClick$2$1",
		f = "MePage.kt",
		l = {},
		m = "invokeSuspend"
	)
	final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

		@Override
		public final Object invokeSuspend(Object obj) {
			AppUtilsKt.throwOnFailure(obj);
			ImageView imageView = (ImageView) clickedView;
			MessageUtilsKt.openRoute(page.getRouterHost(), "myUserPage");
			return Unit.INSTANCE;
		}

		@Override
		public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
			Intrinsics.checkNotNullParameter(continuation, "completion");
			return (Continuation<Unit>) (Continuation) new ClickCoroutine(continuation);
		}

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
		if (disableDuringClick) {
			clickTarget.setClickable(false);
		}
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
		if (disableDuringClick) {
			// The runnable is posted on clickTarget, so it re-enables the view from that view's
			// message queue. For example, a debounceMs of 500 keeps the view unclickable for about
			// half a second.
			clickTarget.postDelayed(new Runnable() {
				@Override
				public final void run() {
					clickTarget.setClickable(true);
				}
			}, debounceMs);
		}
	}

	public MePageClickListener(View view, boolean disableDuringClick, View clickedView, long debounceMs, MePage userInfoObserver) {
		this.clickTarget = view;
		this.disableDuringClick = disableDuringClick;
		this.clickedView = clickedView;
		this.debounceMs = debounceMs;
		this.page = userInfoObserver;
	}

	/**
	 * Milliseconds until clickTarget accepts taps again. It is read only when disableDuringClick
	 * is true.
	 */
	public final long debounceMs;

	public final MePage page;

	public final View clickTarget;

	public final boolean disableDuringClick;

	public final View clickedView;
}
