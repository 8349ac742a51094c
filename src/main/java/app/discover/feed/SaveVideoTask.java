/*
 * Runs NewFeedsViewModel.addVideo as a suspend lambda: create builds a copy bound to a new
 * continuation, invoke makes that copy and starts it with Unit, and invokeSuspend steps through
 * the two states held in label.
 */
package app.discover.feed;

import android.content.Context;

import app.localVideo.LocalVideo;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the picked local video into the feed editor (LocalVideoSender): NewFeedsViewModel.addVideo
 * shows it on its tile and uploads it.
 */
public final class SaveVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewFeedsViewModel viewModel;
    public final Context context;
    public final LocalVideo video;
    /**
     * Resume point: 0 before addVideo is called, 1 once it has been.
     */
    private int label;

    public SaveVideoTask(NewFeedsViewModel viewModel, Context context, LocalVideo video, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.video = video;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion throws here, before any copy is made.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SaveVideoTask(viewModel, context, video, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a fresh copy, so its label starts at 0 whatever earlier runs did.
        return ((SaveVideoTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            AppUtilsKt.throwOnFailure(result);
            // Set before the call, so resuming after a suspension takes the else branch and
            // addVideo is not started twice.
            label = 1;
            if (viewModel.addVideo(context, video, this) == suspended) {
                return suspended;
            }
        } else {
            // On resumption, result carries addVideo's outcome, checked here before completing
            // with Unit.
            AppUtilsKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
