/*
 * Click listener for one banner image. When clickable-guarding is on, it makes the view
 * unclickable. It then launches a coroutine body that passes the item to the model's onItemClick,
 * and posts a runnable that makes the view clickable again after enableDelayMillis. The callback
 * is read from the model when the click runs, so a callback set after binding is still used. If
 * disableWhileHandling is false, the view is neither disabled nor re-enabled.
 */
package app.discover.feed;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import app.util.FeedItem;

public final class OnClick implements View.OnClickListener {
    /**
     * clickedView is the view whose clickable state is toggled. imageView is cast to ImageView
     * inside ClickAction.
     */
    public final View clickedView;
    public final boolean disableWhileHandling;
    public final View imageView;
    public final long enableDelayMillis;
    public final FeedItem item;
    public final FeedTopBannerBaseModel model;

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until the delay has passed.
        if (disableWhileHandling) {
            clickedView.setClickable(false);
        }
        // A local class declared inside onClick, so each instance captures this listener and reads
        // its item and model.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.discover.FeedTopBannerEpoxyModel$$special$$inlined$OnClick$1$1", f = "FeedTopBannerEpoxyModel.kt", l = {}, m = "invokeSuspend")
        final class ClickAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
            // throwOnFailure receives the incoming value before the callback runs. The cast needs
            // imageView to be an ImageView, or it throws ClassCastException.
            @Override
            public final Object m(Object o) {
                AppUtilsKt.throwOnFailure(o);
                OnClick listener = OnClick.this;
                ImageView image = (ImageView) listener.imageView;
                l0.t.c.l onItemClick = listener.model.onItemClick;
                if (onItemClick != null) {
                    kotlin.Unit result = (kotlin.Unit) onItemClick.i(listener.item);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Runs the same callback path as m directly, after checking that completion is
            // non-null and reading its context.
            @Override
            public final Object y(Object o, Object o1) {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
                l0.t.d.j.e(completion, "completion");
                OnClick listener = OnClick.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
                ImageView image = (ImageView) listener.imageView;
                l0.t.c.l onItemClick = listener.model.onItemClick;
                if (onItemClick != null) {
                    kotlin.Unit result = (kotlin.Unit) onItemClick.i(listener.item);
                }
                return kotlin.Unit.INSTANCE;
            }

            public ClickAction(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            // Builds a new ClickAction on the given completion. The first argument is not used.
            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object o, kotlin.coroutines.Continuation<?> completion) {
                l0.t.d.j.e(completion, "completion");
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickAction(completion);
            }
        }
        // A new scope is created for each click, and the action starts with a null completion.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickAction(null));
        if (disableWhileHandling) {
            // The delay is posted once launchInScope returns, so it runs from that point, not from
            // when onItemClick finishes.
            clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    OnClick.this.clickedView.setClickable(true);
                }
            }, enableDelayMillis);
        }
    }

    public OnClick(View clickedView, boolean disableWhileHandling, View imageView, long enableDelayMillis, FeedItem item,
            FeedTopBannerBaseModel model, FeedTopBannerViewHolder holder) {
        this.clickedView = clickedView;
        this.disableWhileHandling = disableWhileHandling;
        this.imageView = imageView;
        this.enableDelayMillis = enableDelayMillis;
        this.item = item;
        this.model = model;
    }
}
