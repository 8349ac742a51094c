/*
 * Handles a click on an album add button. It can make the view unclickable, hands the bound
 * model's click action to a coroutine started through AppUtilsKt.launchInScope, and then posts a
 * task that makes the view clickable again after delayMillis. The model is held by reference, and
 * its clickAction is read only when the coroutine body runs, so an action set or replaced after
 * binding is the one that runs.
 */
package app.profile.edit;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.d.j;

/**
 * Runs the model's click action; when double clicks are prevented the view stays
 * unclickable for [delayMillis] milliseconds.
 */
public final class AlbumAddClickListener implements View.OnClickListener {

	/**
	 * The view whose clickable flag is switched off and back on; AlbumAddEpoxyModel passes the
	 * same button here and as container.
	 */
	public final View view;
	public final boolean preventDoubleClick;
	/**
	 * Cast to ImageView inside the coroutine, so it must be an ImageView or a ClassCastException
	 * is thrown.
	 */
	public final View container;
	public final long delayMillis;
	public final AlbumAddEpoxyModel model;

	@Override
	public final void onClick(View clickedView) {
		if(this.preventDoubleClick) {
			this.view.setClickable(false);
		}

		@DebugMetadata(
				c = "com.alreria.android.pages.me.MyUserAlbumAddEpoxyModel$bind$$inlined$OnClick$1$1",
				f = "MyUserAlbumPage.kt",
				l = {},
				m = "invokeSuspend"
		)
		final class AlbumAddCoroutine extends h_2 implements l0.t.c.p<Object, Object, Object> {

			@Override
			public final Object m(Object result) {
				AppUtilsKt.throwOnFailure(result);
				AlbumAddClickListener listener = AlbumAddClickListener.this;
				ImageView button = (ImageView) listener.container;
				l0.t.c.a<kotlin.Unit> action = listener.model.clickAction;
				// A null action makes the click a no-op, but the posted task below still restores
				// the clickable flag.
				if(action != null) {
					action.b();
				}
				return kotlin.Unit.INSTANCE;
			}

			@Override
			public final Object y(Object value, Object continuation) {
				Continuation completion = (Continuation) continuation;
				j.e(completion, "completion");
				AlbumAddClickListener listener = AlbumAddClickListener.this;
				completion.getContext();
				AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
				ImageView button = (ImageView) listener.container;
				l0.t.c.a<kotlin.Unit> action = listener.model.clickAction;
				if(action != null) {
					action.b();
				}
				return kotlin.Unit.INSTANCE;
			}

			AlbumAddCoroutine(Continuation completion) {
				super(2, completion);
			}

			// k builds a fresh coroutine bound to the given completion, while y and m both repeat
			// the same null-checked call of the action.
			@Override
			public final Continuation<kotlin.Unit> k(Object value, Continuation<?> completion) {
				j.e(completion, "completion");
				return (Continuation<kotlin.Unit>) (Continuation) new AlbumAddCoroutine(completion);
			}
		}
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new AlbumAddCoroutine(null));

		// Scheduled after the launch call returns. With the model's 500 ms, a second tap within
		// half a second of that point finds the view unclickable.
		if(this.preventDoubleClick) {
			this.view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					AlbumAddClickListener.this.view.setClickable(true);
				}
			}, this.delayMillis);
		}
	}

	public AlbumAddClickListener(View view, boolean preventDoubleClick, View container, long delayMillis, AlbumAddEpoxyModel model) {
		this.view = view;
		this.preventDoubleClick = preventDoubleClick;
		this.container = container;
		this.delayMillis = delayMillis;
		this.model = model;
	}
}
