/*
 * Coroutine body that opens the "uploadReplySelection" screen with image selection enabled and
 * sends the chosen option to the matching upload screen for the reply with number replySn. k
 * creates a fresh instance bound to a new completion, and y creates one and runs m on it at once.
 * Results come back through UploadSelectionCallback, which opens the text, voice or image flow.
 * The image flow continues through ImageSelectionLambda and SelectPhotoLambda, each holding its
 * caller in owner.
 */
package app.chat.upload;

import java.util.Map;

import app.router.Router;
import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;
import l0.t.d.k;

@DebugMetadata(c = "com.alreria.android.pages.me.setting.msgass.SayHiReplyEditPage$showUpLoadBottomDialog$1", f = "SayHiReplyEditPage.kt", l = {}, m = "invokeSuspend")
public final class UploadBottomDialogCoroutine extends h_2 implements p<Object, Object, Object> {
    // The page and replySn are copied into every new instance, so each callback in the chain can
    // reach them through dialog.
    public final SayHiReplyEditPage page;
    public final int replySn;

    public UploadBottomDialogCoroutine(SayHiReplyEditPage page, int replySn, Continuation completion) {
        super(2, completion);
        this.page = page;
        this.replySn = replySn;
    }

    @Override
    public final Continuation<Unit> k(Object value, Continuation<?> completion) {
        j.e(completion, "completion");
        return (Continuation<Unit>) (Continuation) new UploadBottomDialogCoroutine(page, replySn, completion);
    }

    @Override
    public final Object m(Object result) {
        // The resume value goes to throwOnFailure first, so a failed resume stops before any
        // navigation.
        AppUtilsKt.throwOnFailure(result);
        Router router = SayHiReplyEditPage.routerOf(page);
        String url = "uploadReplySelection";
        Boolean showImageSelection = true;
        Map<String, ? extends Object> param = AppUtilsKt.pairToMap(new Pair("show_image_selection", showImageSelection));
        l<Integer, Unit> callback = new UploadSelectionCallback(this);
        // Navigation returns at once. The selected option arrives later through the callback, not
        // as the result of this method.
        MessageUtilsKt.navigateWithResult(router, url, param, null, null, callback);
        return Unit.INSTANCE;
    }

    @Override
    public final Object y(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        j.e(continuation, "completion");
        // y skips any suspension and runs the body directly on a new instance with Unit as its
        // resume value.
        return new UploadBottomDialogCoroutine(page, replySn, continuation).m(Unit.INSTANCE);
    }

    /**
     * Handles the choice in the upload selection dialog: 1 text, 3 voice, 2 image.
     */
    public static final class UploadSelectionCallback extends k<Unit> implements l<Integer, Unit> {
        final UploadBottomDialogCoroutine dialog;

        UploadSelectionCallback(UploadBottomDialogCoroutine dialog) {
            super(1);
            this.dialog = dialog;
        }

        @Override
        public Unit i(Integer integer) {
            // Choice 1 opens "uploadText" with the reply number and fromSayHi set to false. Its
            // result goes to UploadResultLambda with tag 0, while the voice branch uses tag 1.
            if (integer != null && integer == 1) {
                Router router = SayHiReplyEditPage.routerOf(dialog.page);
                Pair[] params = new Pair[2];
                params[0] = new Pair("sn", dialog.replySn);
                params[1] = new Pair("fromSayHi", Boolean.FALSE);
                MessageUtilsKt.navigateWithResult(router, "uploadText", AppUtilsKt.mapOfPairs(params), null, null,
                        new UploadResultLambda(0, this));
            } else if (integer != null && integer == 3) {
                Router router = SayHiReplyEditPage.routerOf(dialog.page);
                Pair[] params = new Pair[2];
                params[0] = new Pair("sn", dialog.replySn);
                params[1] = new Pair("fromSayHi", Boolean.FALSE);
                MessageUtilsKt.navigateWithResult(router, "uploadVoice", AppUtilsKt.mapOfPairs(params), null, null,
                        new UploadResultLambda(1, this));
            } else if (integer != null && integer == 2) {
                // For images, the reply number is stored in editingSn before navigating. The path
                // that later reaches the page through SelectPhotoLambda carries only the page and
                // the path, with no number.
                SayHiReplyEditPage page = dialog.page;
                page.editingSn = dialog.replySn;
                // This branch gets the router through page.getRouter(), whereas the text and voice
                // branches use routerOf.
                Router router = page.getRouter();
                Boolean canSelectPhoto = true;
                MessageUtilsKt.navigateWithResult(router, "selectImageFrom",
                        AppUtilsKt.pairToMap(new Pair("canSelectPhoto", canSelectPhoto)), null, null,
                        new ImageSelectionLambda(this));
            }
            // Any other value, including null, opens nothing and simply returns Unit.
            return Unit.INSTANCE;
        }
    }

}
