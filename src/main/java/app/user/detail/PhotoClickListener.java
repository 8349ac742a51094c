/*
 * Handles a tap on one photo page by launching a coroutine that opens the user's gallery at that
 * photo, with optional tap throttling. The listener holds the adapter and the position. The inner
 * coroutine reads them through the enclosing instance and passes the adapter's page and its full
 * photo list to UserPage.openGallery. With throttle on, the tapped view is disabled before the
 * launch and enabled again delayMillis later.
 */
package app.user.detail;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {

    /**
     * Gives the page and the same photo list the pager shows, so position indexes into that list.
     */
    public final PhotoPagerAdapter adapter;
    public final boolean throttle;
    public final View view;
    /**
     * The view shown for this page; PhotoPagerAdapter passes the same ImageView here and as view.
     */
    public final View imageView;
    public final long delayMillis;
    /**
     * Index in adapter.photos of the tapped photo, fixed when the listener is built.
     */
    public final int position;

    public PhotoClickListener(View view, boolean throttle, View imageView, long delayMillis, PhotoPagerAdapter adapter, int position) {
        super();
        this.view = view;
        this.throttle = throttle;
        this.imageView = imageView;
        this.delayMillis = delayMillis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // Block repeated taps until the delay has passed.
        if (this.throttle) {
            this.view.setClickable(false);
        }
        // Defined anew on each click. It captures the enclosing listener and reads the adapter and
        // position from it when it runs.
        @DebugMetadata(c = "com.alreria.android.pages.detail.UserPage$initHeaderPhoto$1$instantiateItem$$inlined$OnClick$1$1", f = "UserPage.kt", l = {}, m = "invokeSuspend")
        final class OpenGalleryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                PhotoClickListener click = PhotoClickListener.this;
                ImageView imageView = (ImageView) click.imageView;
                PhotoPagerAdapter adapter = click.adapter;
                // Opens at the tapped position, so the third photo in the pager gives position 2.
                UserPage.openGallery(adapter.page, adapter.photos, click.position);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                return ((OpenGalleryCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            OpenGalleryCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // A new instance from create still refers to the same enclosing listener, so it
                // opens the same photo.
                OpenGalleryCoroutine openGalleryCoroutine = new OpenGalleryCoroutine(completion);
                return (Continuation<Unit>) (Object) openGalleryCoroutine;
            }
        }
        // The launch doesn't wait for the gallery to open, so the throttle timer below starts
        // right away.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OpenGalleryCoroutine(null));
        if (this.throttle) {
            final View view = this.view;
            view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
