/*
 * Captures the input-and-action area of a chat session page into a bitmap and loads a blurred copy
 * into the mask background image view. The work runs as a coroutine body, reached through invoke
 * or create. invokeSuspend does the capture at once when the area has finished layout. Otherwise
 * it hands the capture to a one-shot layout listener. Both paths skip the capture once the blur
 * image view already holds a drawable. Every view lookup goes through the page's findCachedView.
 */
package app.chat.session2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import app.core.ViewIds;
import app.debug.DebugFlags;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.alreria.android.pages.session.ChatSessionPage$createMaksBlur$1",
        f = "ChatSessionPage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FreeChatMaskBlurTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Page whose cached views are read and which is passed to y1 to start the image request.
    public final ChatSessionPage page;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result carries a failure, before any view is touched.
        AppUtilsKt.throwOnFailure($result);
        // When this area is missing, the task does nothing and only returns Unit.
        LinearLayout view = (LinearLayout) page.findCachedView(ViewIds.inputAndActionArea);
        if (view != null) {
            // Captures straight away only when the area has been laid out and has no new layout
            // pending, so its width and height are final; the else branch defers the capture
            // instead.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                ImageView blurImageView = (ImageView) page.findCachedView(ViewIds.freeChatMaskBgBlur);
                // Skips the capture if the blur view already shows a drawable, so repeated runs do
                // not redo it. A missing blur view still lets the capture run, and the load is
                // then skipped below.
                if ((blurImageView != null ? blurImageView.getDrawable() : null) == null) {
                    // Bitmap.createBitmap needs a width and height above zero. ARGB_8888 takes 4
                    // bytes per pixel, so a 1080 by 200 area needs about 864000 bytes, which is
                    // the figure logged when debugging is on.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    String logTag = AppUtilsKt.getLogTag(page);
                    if (DebugFlags.debugEnabled) {
                        String msg = "bitmap size ->" + (bitmap != null ? bitmap.getAllocationByteCount() : null);
                        if (msg != null) {
                            Log.d(logTag, msg.toString());
                        }
                    }

                    // Renders the area's current content onto the bitmap through a canvas backed
                    // by it.
                    view.draw(new Canvas(bitmap));
                    ImageView targetImageView = (ImageView) page.findCachedView(ViewIds.freeChatMaskBgBlur);
                    if (targetImageView != null) {
                        // Applies CenterInside, then a blur with radius 8 and sampling 2, and sets
                        // the result into the target view.
                        e.f.a.v.j.y1(page).load(bitmap).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new jp.wasabeef.glide.transformations.BlurTransformation(8, 2)).into(targetImageView);
                    }
                }
            }
            else {
                // Wait for the next layout before capturing the area.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Removes itself first, so the capture runs for one layout pass only and
                        // not on every later layout change.
                        view.removeOnLayoutChangeListener(this);
                        ImageView blurImageView = (ImageView) page.findCachedView(ViewIds.freeChatMaskBgBlur);
                        if ((blurImageView != null ? blurImageView.getDrawable() : null) == null) {
                            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                            String logTag = AppUtilsKt.getLogTag(page);
                            if (DebugFlags.debugEnabled) {
                                String msg = "bitmap size ->" + (bitmap != null ? bitmap.getAllocationByteCount() : null);
                                if (msg != null) {
                                    Log.d(logTag, msg.toString());
                                }
                            }

                            view.draw(new Canvas(bitmap));
                            ImageView targetImageView = (ImageView) page.findCachedView(ViewIds.freeChatMaskBgBlur);
                            if (targetImageView != null) {
                                e.f.a.v.j.y1(page).load(bitmap).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new jp.wasabeef.glide.transformations.BlurTransformation(8, 2))
                                        .into(targetImageView);
                            }
                        }
                    }
                });
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Builds a fresh task for the same page with the given continuation and runs its body at
        // once with Unit as the result; the value argument is not used.
        return new FreeChatMaskBlurTask(page, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public FreeChatMaskBlurTask(ChatSessionPage page, Continuation completion) {
        super(2, completion);
        this.page = page;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a new task bound to the same page; the value argument is not used.
        return (Continuation) new FreeChatMaskBlurTask(page, completion);
    }
}
