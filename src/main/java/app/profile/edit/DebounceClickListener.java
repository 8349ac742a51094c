/*
 * Click handler for the voice-sign screen's refresh button. Each accepted click launches a
 * main-dispatcher coroutine that calls VoiceSignFragment.restartRecording, which relaunches the
 * fragment's text-refresh coroutine. With debounceEnabled set, onClick makes view unclickable
 * before launching and posts a runnable that makes it clickable again after delayMillis, so taps
 * inside that window are dropped. The re-enable timer starts as soon as the launch call returns,
 * not when the coroutine finishes.
 */
package app.profile.edit;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class DebounceClickListener implements View.OnClickListener {
	public final View view;
	public final boolean debounceEnabled;
	public final View target;
	public final long delayMillis;
	public final VoiceSignFragment fragment;

	@Override
	public final void onClick(View v) {
		// When debounceEnabled is false, nothing is disabled, so every tap launches another
		// coroutine.
		if (this.debounceEnabled) DebounceClickListener.this.view.setClickable(false);
				
		// The cast of target requires a MaterialButton; any other view throws ClassCastException
		// before the fragment is reached.
		@DebugMetadata(c = "com.alreria.android.pages.me.UploadVoiceSignPage$onViewCreated$$inlined$OnClick$1$1", f = "UploadVoiceSignPage.kt", l = {}, m = "invokeSuspend")
		final class UploadSignCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
					@Override
				public final Object invokeSuspend(Object object) {
					AppUtilsKt.throwOnFailure(object);
					MaterialButton button = (MaterialButton) DebounceClickListener.this.target;
					VoiceSignFragment.restartRecording(DebounceClickListener.this.fragment);
					return Unit.INSTANCE;
				}

				@Override
				public final Object invoke(Object object, Object object2) {
					Continuation continuation = (Continuation) object2;
					continuation.getContext();
					AppUtilsKt.throwOnFailure(Unit.INSTANCE);
					MaterialButton button = (MaterialButton) DebounceClickListener.this.target;
					VoiceSignFragment.restartRecording(DebounceClickListener.this.fragment);
					return Unit.INSTANCE;
				}
					public UploadSignCoroutine(Continuation continuation) {
						super(2, continuation);
					}

				@Override
				public final Continuation create(Object object, Continuation completion) {
					return new UploadSignCoroutine(completion);
			}
		};
		// Each click creates its own scope on the main dispatcher, so the fragment call runs on
		// the UI thread.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new UploadSignCoroutine(null));
		if (this.debounceEnabled) {
			// For example, with delayMillis at 500, a second tap 300 ms after the first lands on
			// an unclickable view and is ignored.
			this.view.postDelayed(new Runnable() {
				@Override
				public final void run() {
					DebounceClickListener.this.view.setClickable(true);
				}
			}, this.delayMillis);
		}
	}

	/**
	 * view is the view that debounce toggles and target is the view the coroutine casts; the
	 * fragment passes the same button for both.
	 */
	public DebounceClickListener(View view, boolean debounceEnabled, View target, long delayMillis, VoiceSignFragment fragment) {
		this.view = view;
		this.debounceEnabled = debounceEnabled;
		this.target = target;
		this.delayMillis = delayMillis;
		this.fragment = fragment;
	}
}
