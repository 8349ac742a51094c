/*
 * Handles clicks on a whole recommend item view. When throttled, a click makes the clicked view
 * unclickable, then launches a coroutine on the main dispatcher that calls the owner model's
 * onItemClick if one is set. It then posts a task that makes the view clickable again after
 * throttleMillis. The order is the same as in the chat button listener: throttle, then launch,
 * then schedule the re-enable. Unlike that listener, there is no branch.
 */
package app.home.voicefriend;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

public final class ItemClickListener implements View.OnClickListener {
    public final View clickedView;
    public final boolean throttled;
    public final View targetView;
    public final long throttleMillis;
    /**
     * The model is read at click time, so if its onItemClick is replaced or cleared after binding,
     * the latest value is the one used.
     */
    public final RecommendModelBase owner;

    @Override
    public final void onClick(View view) {
        // Block further clicks until the delay has passed.
        if (throttled) {
            clickedView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.ui.home.mf.RecommendEpoxy$$special$$inlined$OnClick$2$1", f = "MakeFriendRecommend.kt", l = {}, m = "invokeSuspend")
        final class itemClick extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                // If the resumed result carries a failure, it is rethrown and onItemClick is not
                // called.
                AppUtilsKt.throwOnFailure(result);
                ItemClickListener listener = ItemClickListener.this;
                View target = listener.targetView;
                Function0<Unit> onItemClick = listener.owner.onItemClick;
                // A null callback leaves the click doing nothing apart from the throttle.
                if (onItemClick != null) {
                    Unit unit = onItemClick.invoke();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                ItemClickListener listener = ItemClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                View target = listener.targetView;
                Function0<Unit> onItemClick = listener.owner.onItemClick;
                if (onItemClick != null) {
                    Unit unit = onItemClick.invoke();
                }
                return Unit.INSTANCE;
            }

            public itemClick(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new itemClick(completion);
            }
        }
        // The coroutine is launched only after the view has been made unclickable, so the throttle
        // is already in place while the callback is dispatched.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new itemClick(null));
        if (throttled) {
            // RecommendModelBase passes 500 ms, so a tap at 0 ms blocks further taps until about
            // 500 ms.
            clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ItemClickListener.this.clickedView.setClickable(true);
                }
            }, throttleMillis);
        }
    }

    public ItemClickListener(View clickedView, boolean throttled, View targetView, long throttleMillis, RecommendModelBase owner) {
        this.clickedView = clickedView;
        this.throttled = throttled;
        this.targetView = targetView;
        this.throttleMillis = throttleMillis;
        this.owner = owner;
    }
}
