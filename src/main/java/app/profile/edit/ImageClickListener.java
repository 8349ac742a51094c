/*
 * Click handler for one page of ImagePagerAdapter. Each accepted click launches a main-dispatcher
 * coroutine that calls ProfileFragment.openGallery with the adapter's host, its full image list
 * and this page's position. When enabled is set, imageView is made unclickable and is re-enabled
 * by a runnable posted for delayMillis, which drops repeat taps. position is captured at
 * construction, so each listener stays tied to the page the adapter built it for.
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
import kotlinx.coroutines.Dispatchers;

public final class ImageClickListener implements View.OnClickListener {
	public final View imageView;
	public final boolean enabled;
	public final View target;
	public final long delayMillis;
	public final ImagePagerAdapter pagerAdapter;
	public final int position;

	@Override
	public final void onClick(View v) {
		// When enabled is false, repeated taps each open the gallery again.
		if (this.enabled) ImageClickListener.this.imageView.setClickable(false);
				
		// target must be an ImageView for the cast to succeed; the adapter passes the page's own
		// ImageView.
		@DebugMetadata(c = "com.alreria.android.pages.me.MyUserPage$initHeaderPhoto$1$instantiateItem$$inlined$OnClick$1$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
		final class HeaderPhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
					@Override
				public final Object invokeSuspend(Object object) {
					AppUtilsKt.throwOnFailure(object);
					ImageView clickedView = (ImageView) ImageClickListener.this.target;
					ImagePagerAdapter adapter = ImageClickListener.this.pagerAdapter;
					ProfileFragment.openGallery(adapter.pagerHost, adapter.images, position);
					return Unit.INSTANCE;
				}

				@Override
				public final Object invoke(Object object, Object object2) {
					Continuation continuation = (Continuation) object2;
					continuation.getContext();
					AppUtilsKt.throwOnFailure(Unit.INSTANCE);
					ImageView clickedView = (ImageView) ImageClickListener.this.target;
					ProfileFragment.openGallery(pagerAdapter.pagerHost, pagerAdapter.images, position);
					return Unit.INSTANCE;
				}
					public HeaderPhotoCoroutine(Continuation continuation) {
						super(2, continuation);
					}

				@Override
				public final Continuation create(Object object, Continuation completion) {
					return new HeaderPhotoCoroutine(completion);
			}
		};
		// A new scope on the main dispatcher is created for each click, so openGallery runs on the
		// UI thread.
		AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new HeaderPhotoCoroutine(null));
		if (this.enabled) {
			// The delay counts from the launch call. With 500 ms, a second tap 200 ms later is
			// ignored.
			this.imageView.postDelayed(new Runnable() {
				@Override
				public final void run() {
					ImageClickListener.this.imageView.setClickable(true);
				}
			}, this.delayMillis);
		}
	}

	/**
	 * ImagePagerAdapter passes the same ImageView as both view and target, with debounce on and a
	 * 500 ms delay.
	 */
	public ImageClickListener(View view, boolean debounceEnabled, View target, long delayMillis, ImagePagerAdapter pagerAdapter, int position) {
		this.imageView = view;
		this.enabled = debounceEnabled;
		this.target = target;
		this.delayMillis = delayMillis;
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}
}
