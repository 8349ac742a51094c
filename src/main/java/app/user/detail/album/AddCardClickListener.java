/*
 * Click listener for the album's add card. It runs the model's addClickAction inside a new
 * coroutine scope created for each tap, and when lockClick is set it blocks repeat taps for
 * unlockDelay milliseconds. UserAlbumAddModelBase builds it with the same view as target and card,
 * with a 500 ms lock. ClickCoroutine reads the action from the model when it runs, so the action
 * set at that moment is the one called, not the one present at bind time.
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

public final class AddCardClickListener implements View.OnClickListener {
    /**
     * View whose clickability the lock toggles; taps on it are dropped while it is not clickable.
     */
    public final View targetView;
    public final boolean lockClick;
    public final View cardView;
    /**
     * Milliseconds before targetView becomes clickable again; used only when lockClick is true.
     */
    public final long unlockDelay;
    public final UserAlbumAddModelBase model;

    public AddCardClickListener(View view, boolean lockClick, View view2, long unlockDelay, UserAlbumAddModelBase userAlbumAddModelBase) {
        this.targetView = view;
        this.lockClick = lockClick;
        this.cardView = view2;
        this.unlockDelay = unlockDelay;
        this.model = userAlbumAddModelBase;
    }

    @Override
    public final void onClick(View view) {
        // Disabling happens before the launch so that a second tap in the window is dropped. With
        // a delay of 500, a tap at 0 ms blocks taps until about 500 ms.
        if (lockClick) {
            this.targetView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.pages.detail.album.UserAlbumAddEpoxyModel$bind$$inlined$OnClick$1$1", f = "UserAlbumAddEpoxyModel.kt", l = {}, m = "invokeSuspend")
        final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            ClickCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Each call builds a new coroutine instance bound to the given completion, so
                // every start runs from a fresh state.
                return (Continuation<Unit>) (Continuation) new ClickCoroutine(completion);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                MaterialCardView materialCardView = (MaterialCardView) AddCardClickListener.this.cardView;
                // A null action is skipped, so when no add action is set the tap does nothing
                // beyond the lock.
                Function0<Unit> action = AddCardClickListener.this.model.addClickAction;
                if (action != null) {
                    Unit unit = action.invoke();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine resumed with a failure, before the action runs.
                AppUtilsKt.throwOnFailure(result);
                MaterialCardView materialCardView = (MaterialCardView) AddCardClickListener.this.cardView;
                Function0<Unit> action = AddCardClickListener.this.model.addClickAction;
                if (action != null) {
                    Unit unit = action.invoke();
                }
                return Unit.INSTANCE;
            }
        }

        // Each tap gets its own scope built from the context q0_2.a() returns, and the coroutine
        // starts with no completion of its own.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new ClickCoroutine(null));
        if (lockClick) {
            // The re-enable is posted to the view's message queue, so it runs on the UI thread
            // after unlockDelay.
            this.targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AddCardClickListener.this.targetView.setClickable(true);
                }
            }, unlockDelay);
        }
    }
}
