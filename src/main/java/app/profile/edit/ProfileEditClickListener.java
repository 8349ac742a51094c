/*
 * Handles a click on a profile-edit item. Like the album add listener, it can make the view
 * unclickable, runs its work in a coroutine started through AppUtilsKt.launchInScope, and posts a
 * task that restores clickability after delayMillis. The work passes the container's context,
 * routerUrl and the uid from LoginManager to VoicePlayer.play, and does nothing when routerUrl is
 * null.
 */
package app.profile.edit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.login.LoginManager;
import app.util.AppUtilsKt;
import app.match.VoicePlayer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.d.j;

/**
 * 监听两次点击事件之间间隔至少是 [delayMillis] 毫秒才响应
 */
public final class ProfileEditClickListener implements View.OnClickListener {

	public final View view;
	public final boolean preventDoubleClick;
	/**
	 * Source of the Context for VoicePlayer. It is cast to LinearLayout inside the coroutine, so
	 * another view type throws ClassCastException.
	 */
	public final View container;
	public final long delayMillis;
	public final AuthItemInfo userInfo;
	/**
	 * May be null; a null value turns the click into a no-op apart from the clickable toggle.
	 */
	public final String routerUrl;

	@Override
	public final void onClick(View clickedView) {
		if(this.preventDoubleClick) {
			this.view.setClickable(false);
		}

		@DebugMetadata(
				c = "com.alreria.android.pages.me.ProfileEditPage$$special$$inlined$OnClick$2$1",
				f = "ProfileEditPage.kt",
				l = {},
				m = "invokeSuspend"
		)
		final class ProfileEditCoroutine extends h_2 implements l0.t.c.p<Object, Object, Object> {

			// Builds a fresh coroutine instance bound to the given completion. The outer listener
			// is reached through the enclosing instance.
			@Override
			public final Continuation<kotlin.Unit> k(Object value, Continuation<?> completion) {
				j.e(completion, "completion");
				return (Continuation<kotlin.Unit>) (Continuation) new ProfileEditCoroutine(completion);
			}

			@Override
			public final Object y(Object value, Object continuation) {
				Continuation completion = (Continuation) continuation;
				j.e(completion, "completion");
				ProfileEditClickListener listener = ProfileEditClickListener.this;
				completion.getContext();
				AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
				LinearLayout layout = (LinearLayout) listener.container;
				if(listener.routerUrl != null) {
					VoicePlayer player = VoicePlayer.INSTANCE;
					Context context = layout.getContext();
					j.d(context, "this.context");
					// The uid must be non-null, because play is reached only after j.c(uid) and
					// the unboxing by longValue() have both passed.
					Long uid = LoginManager.instance.getUid();
					j.c(uid);
					player.play(context, listener.routerUrl, uid.longValue());
				}
				return kotlin.Unit.INSTANCE;
			}

			@Override
			public final Object m(Object result) {
				AppUtilsKt.throwOnFailure(result);
				ProfileEditClickListener listener = ProfileEditClickListener.this;
				LinearLayout layout = (LinearLayout) listener.container;
				// Same body as y: both paths check routerUrl and require a uid.
				if(listener.routerUrl != null) {
					VoicePlayer player = VoicePlayer.INSTANCE;
					Context context = layout.getContext();
					j.d(context, "this.context");
					Long uid = LoginManager.instance.getUid();
					j.c(uid);
					player.play(context, ProfileEditClickListener.this.routerUrl, uid.longValue());
				}
				return kotlin.Unit.INSTANCE;
			}

			ProfileEditCoroutine(Continuation completion) {
				super(2, completion);
			}
		}
		ProfileEditCoroutine coroutine = new ProfileEditCoroutine(null);
		AppUtilsKt.launchInScope(
				AppUtilsKt.createCoroutineScope(
						m0.a.q0_2.a()),
				coroutine);

		// Scheduled once the launch call returns, so the delay is measured from that point.
		if(this.preventDoubleClick) {
			this.view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					ProfileEditClickListener.this.view.setClickable(true);
				}
			}, this.delayMillis);
		}

	}

	public ProfileEditClickListener(View view, boolean preventDoubleClick, View container, long delayMillis, AuthItemInfo userInfo, String routerUrl) {
		this.view = view;
		this.preventDoubleClick = preventDoubleClick;
		this.container = container;
		this.delayMillis = delayMillis;
		this.userInfo = userInfo;
		this.routerUrl = routerUrl;
	}
}
