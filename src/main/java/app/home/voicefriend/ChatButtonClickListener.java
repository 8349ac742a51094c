/*
 * Handles clicks on the say-hi or chat button of a recommend item. When throttled, a click first
 * makes the clicked view unclickable. It then launches a coroutine on the main dispatcher, which
 * runs the owner model's onChatClick when canStartChat is true and onSayHiClick otherwise. Finally
 * it posts a task that makes the view clickable again after throttleMillis. The owner's flag and
 * callbacks are read when the coroutine body runs, not when the listener is built, so changes made
 * to the model after binding are seen.
 */
package app.home.voicefriend;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

public final class ChatButtonClickListener implements View.OnClickListener {
    /**
     * This is the view whose clickable flag is toggled for throttling. RecommendModelBase passes
     * the same button here and as buttonView.
     */
    public final View clickedView;
    public final boolean throttled;
    public final View buttonView;
    /**
     * Delay in milliseconds before clicks are accepted again. It is used only when throttled is
     * true.
     */
    public final long throttleMillis;
    /**
     * This model's canStartChat flag picks which callback runs, and a null callback is skipped.
     */
    public final RecommendModelBase owner;

    @Override
    public final void onClick(View view) {
        // Block further clicks until the delay has passed.
        if (throttled) {
            clickedView.setClickable(false);
        }
        // Coroutine body for one click. A new instance is made on every click, and create makes
        // another for each continuation.
        @DebugMetadata(c = "com.alreria.android.ui.home.mf.RecommendEpoxy$$special$$inlined$OnClick$1$1", f = "MakeFriendRecommend.kt", l = {}, m = "invokeSuspend")
        final class sayHiOrChatBtn extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                // If the resumed result carries a failure, it is rethrown here before any callback
                // runs.
                AppUtilsKt.throwOnFailure(result);
                ChatButtonClickListener listener = ChatButtonClickListener.this;
                MaterialButton button = (MaterialButton) listener.buttonView;
                RecommendModelBase model = listener.owner;
                // With canStartChat true, only onChatClick runs; otherwise only onSayHiClick runs.
                // If the chosen callback is null, the click does nothing beyond throttling.
                if (model.canStartChat) {
                    Function0<Unit> onChatClick = model.onChatClick;
                    if (onChatClick != null) {
                        Unit unit = onChatClick.invoke();
                    }
                } else {
                    Function0<Unit> onSayHiClick = model.onSayHiClick;
                    if (onSayHiClick != null) {
                        Unit unit = onSayHiClick.invoke();
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                ChatButtonClickListener listener = ChatButtonClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                MaterialButton button = (MaterialButton) listener.buttonView;
                RecommendModelBase model = listener.owner;
                if (model.canStartChat) {
                    Function0<Unit> onChatClick = model.onChatClick;
                    if (onChatClick != null) {
                        Unit unit = onChatClick.invoke();
                    }
                } else {
                    Function0<Unit> onSayHiClick = model.onSayHiClick;
                    if (onSayHiClick != null) {
                        Unit unit = onSayHiClick.invoke();
                    }
                }
                return Unit.INSTANCE;
            }

            public sayHiOrChatBtn(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new sayHiOrChatBtn(completion);
            }
        }
        // Each click gets its own scope on Dispatchers.Main, so the callbacks are dispatched to
        // the main thread.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new sayHiOrChatBtn(null));
        // The re-enable task is posted on the clicked view. With the 500 ms passed by
        // RecommendModelBase, a tap at 0 ms leaves the button unclickable until about 500 ms.
        if (throttled) {
            clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChatButtonClickListener.this.clickedView.setClickable(true);
                }
            }, throttleMillis);
        }
    }

    public ChatButtonClickListener(View clickedView, boolean throttled, View buttonView, long throttleMillis, RecommendViewHolder holder, RecommendModelBase owner) {
        this.clickedView = clickedView;
        this.throttled = throttled;
        this.buttonView = buttonView;
        this.throttleMillis = throttleMillis;
        this.owner = owner;
    }
}
