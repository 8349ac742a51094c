/*
 * Click listener for an album image card. It runs the model's clickAction in a new coroutine scope
 * for each tap and, if lockClick is true, keeps the target view unclickable for unlockDelay
 * milliseconds. UserAlbumImageModelBase creates one each time the card is attached to the window,
 * using the card as both target and card view with a 500 ms lock. ClickCoroutine reads clickAction
 * from the model when it runs, so whatever action the model holds at that point is the one
 * invoked.
 */
package app.user.detail.album;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import m0.a.q0_2;

public final class ImageCardClickListener implements View.OnClickListener {
    /**
     * View that is made unclickable during the lock and clickable again afterwards.
     */
    public final View targetView;
    public final boolean lockClick;
    public final View cardView;
    /**
     * Lock length in milliseconds; ignored when lockClick is false.
     */
    public final long unlockDelay;
    public final UserAlbumImageModelBase model;

    public ImageCardClickListener(View view, boolean lockClick, View view2, long unlockDelay, UserAlbumImageModelBase userAlbumImageModelBase) {
        this.targetView = view;
        this.lockClick = lockClick;
        this.cardView = view2;
        this.unlockDelay = unlockDelay;
        this.model = userAlbumImageModelBase;
    }

    @Override
    public final void onClick(View view) {
        // The view is locked before the coroutine is launched, so a quick double tap starts only
        // one action. With 500, taps at 0 ms and 200 ms give one run.
        if (lockClick) {
            this.targetView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.detail.album.UserAlbumImageEpoxyModel$onViewAttachedToWindow$$inlined$OnClick$1$1", f = "UserAlbumImageEpoxyModel.kt", l = {}, m = "invokeSuspend")
        final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            ClickCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Builds a new instance tied to the given completion, so each launch runs in its
                // own coroutine object.
                return (Continuation<Unit>) (Continuation) new ClickCoroutine(completion);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                MaterialCardView materialCardView = (MaterialCardView) ImageCardClickListener.this.cardView;
                // If the model has no click action set, the tap only applies the lock.
                Function0<Unit> action = ImageCardClickListener.this.model.clickAction;
                if (action != null) {
                    Unit unit = action.invoke();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Propagates a failed resume result before touching the model.
                AppUtilsKt.throwOnFailure(result);
                MaterialCardView materialCardView = (MaterialCardView) ImageCardClickListener.this.cardView;
                Function0<Unit> action = ImageCardClickListener.this.model.clickAction;
                if (action != null) {
                    Unit unit = action.invoke();
                }
                return Unit.INSTANCE;
            }
        }

        // A new scope is created per tap from the context given by q0_2.a(); nothing here keeps or
        // cancels it.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        if (lockClick) {
            // Restoring clickability is posted to the view, so it happens on the UI thread once
            // unlockDelay has passed.
            this.targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ImageCardClickListener.this.targetView.setClickable(true);
                }
            }, unlockDelay);
        }
    }
}
