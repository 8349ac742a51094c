/*
 * Handles a tap on an album image by launching a coroutine, in a scope created anew for each
 * click, that calls the model's onClick if one is set. With throttle on, the view is made
 * unclickable before the launch. A runnable posted with delayMillis makes it clickable again, so
 * taps inside that window start no extra handler.
 */
package app.user.detail;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View view;
    public final boolean throttle;
    public final View parentView;
    public final long delayMillis;
    /**
     * The model is kept rather than its callback, so onClick is read when the coroutine runs, and
     * a null callback means the tap does nothing.
     */
    public final UserAlbumItemModelBase model;

    public DebouncedClickListener(View view, boolean throttle, View parentView, long delayMillis, UserAlbumItemModelBase model) {
        this.view = view;
        this.throttle = throttle;
        this.parentView = parentView;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    @Override
    public final void onClick(View clicked) {
        @DebugMetadata(c = "com.alreria.android.pages.detail.UserAlbumItemEpoxyModel$bind$$inlined$OnClick$1$1", f = "UserAlbumPage.kt", l = {}, m = "invokeSuspend")
        final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object obj) {
                AppUtilsKt.throwOnFailure(obj);
                DebouncedClickListener listener = DebouncedClickListener.this;
                ImageView image = (ImageView) listener.parentView;
                Function0<Unit> onClick = listener.model.onClick;
                if (onClick != null) {
                    Unit unit = onClick.invoke();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                Continuation completion = (Continuation) obj2;
                DebouncedClickListener listener = DebouncedClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                ImageView image = (ImageView) listener.parentView;
                Function0<Unit> onClick = listener.model.onClick;
                if (onClick != null) {
                    Unit unit = onClick.invoke();
                }
                return Unit.INSTANCE;
            }

            public ClickCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ClickCoroutine(completion);
            }
        }

        if (DebouncedClickListener.this.throttle) {
            DebouncedClickListener.this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickCoroutine(null));
        if (DebouncedClickListener.this.throttle) {
            // The delay is counted from the click, not from when onClick finishes. With
            // delayMillis 500, a second tap 300 ms after the first meets an unclickable view,
            // while a tap at 600 ms starts a new handler.
            DebouncedClickListener.this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DebouncedClickListener.this.view.setClickable(true);
                }
            }, DebouncedClickListener.this.delayMillis);
        }
    }
}
