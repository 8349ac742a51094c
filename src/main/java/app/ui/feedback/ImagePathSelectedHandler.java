/*
 * Handles the image path picked on the feedback page: it logs the chosen path when debugging is
 * on, then starts a FeedbackSelectedImageTask with the page's view model, that path and the page
 * context.
 */
package app.ui.feedback;

import android.content.Context;
import android.util.Log;

import c0.b.k.l;

import app.image.local.ChatPhotoRequest;
import app.util.AppUtilsKt;

import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImagePathSelectedHandler extends Lambda implements Function1 {

    public final FeedbackPage page;


    @Override
    public Object invoke(Object p1) {
        ChatPhotoRequest it = (ChatPhotoRequest) p1;


        // The message is built and logged only when DebugFlags.debugEnabled is set, but the tag is
        // fetched either way.
        String tag = AppUtilsKt.getLogTag(page);
        if(DebugFlags.debugEnabled){
            String message = new StringBuilder()
                    .append("on select image path -> ")
                    .append(it.path)
                    .toString();
            if(message != null){
                Log.d(tag, message.toString());
            }
        }

        FeedbackViewModel viewModel = FeedbackPage.viewModelOf(page);
        // The context and the path are read here, when the selection arrives, and passed to the
        // task constructor.
        Context context = page.requireContext();

        String path = it.path;

        AppUtilsKt.launchInScope(l.e_2.b0(viewModel), new FeedbackSelectedImageTask(viewModel, path, context, null));
        return Unit.INSTANCE;
    }

    public ImagePathSelectedHandler(FeedbackPage page) {
        super(1);
        this.page = page;
    }

}
