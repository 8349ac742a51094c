/*
 * Handles a click that opens the video preview screen. It can first make the view non-clickable,
 * then launches a main-dispatcher coroutine that asks the page's router to navigate to
 * "videoSelectPreview" with the video's content URI and confirm set to false. When debounced, it
 * makes the view clickable again after debounceMillis. The coroutine body runs to completion
 * without suspending, and the page and video are fixed when the listener is constructed.
 */
package app.localVideo;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.router.Router;

import app.chat.message.MessageUtilsKt;

import app.util.AppUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final View clickedView;
    public final boolean debounced;
    public final View contentView;
    public final long debounceMillis;
    public final EditVideoBgPage page;
    public final LocalVideo video;

    public VideoPreviewClickListener(View view, boolean z, View view2, long j, EditVideoBgPage navigateFn, LocalVideo video) {
        this.clickedView = view;
        this.debounced = z;
        this.contentView = view2;
        this.debounceMillis = j;
        // The page supplies the router used for navigation.
        this.page = navigateFn;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        if (this.debounced) {
            // Stays non-clickable until the delayed runnable below runs, so touches in between do
            // not start another click.
            this.clickedView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.me.videobg.EditVideoBgPage$onVideoSelected$$inlined$OnClick$1$1", f = "EditVideoBgPage.kt", l = {}, m = "invokeSuspend")
        final class OnClickContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

            OnClickContinuation(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each call builds a fresh continuation, so launches share no state.
                return (Continuation) new OnClickContinuation(completion);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                Continuation completion = (Continuation) obj2;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Builds a fresh instance and runs its body right away with Unit as input.
                return ((OnClickContinuation) (Object) create(obj, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                AppUtilsKt.throwOnFailure(obj);
                VideoPreviewClickListener listener = VideoPreviewClickListener.this;
                ImageView imageView = (ImageView) listener.contentView;
                // The router is fetched from the page at click time through
                // EditVideoBgPage.getRouter.
                Router router = EditVideoBgPage.getRouter(listener.page);
                Pair[] pairs = new Pair[2];
                Uri uri = listener.video.getUri();
                // These two pairs form the whole argument map handed to the route: the content URI
                // under "uri" and Boolean false under "confirm".
                pairs[0] = new Pair<>("uri", uri);
                pairs[1] = new Pair<>("confirm", Boolean.FALSE);
                MessageUtilsKt.navigate(router, "videoSelectPreview", AppUtilsKt.mapOfPairs(pairs));
                return Unit.INSTANCE;
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new OnClickContinuation(null));
        // The delay counts from the click, not from when navigation finishes.
        if (this.debounced) {
            // Makes the view clickable again once the debounce time has passed.
            this.clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    VideoPreviewClickListener.this.clickedView.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }
}
