/*
 * Handles clicks on the complaint label of the make-friend container. When throttled, a click
 * first makes the clicked view unclickable. It then launches a main-dispatcher coroutine that
 * passes the owner fragment's router host and the route string "feedback" to
 * MessageUtilsKt.navigate. Finally it posts a task that restores clickability after
 * throttleMillis.
 */
package app.home.voicefriend;

import android.view.View;
import android.widget.TextView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

public final class ComplaintClickListener implements View.OnClickListener {
    public final View clickedView;
    public final boolean throttled;
    public final View labelView;
    public final long throttleMillis;
    /**
     * The router host is fetched from this fragment through getHostPresenter at click time, so the
     * router current at that moment is used.
     */
    public final MakeFriendContainerFragment owner;

    @Override
    public final void onClick(View view) {
        // Block further clicks until the delay has passed.
        if (throttled) {
            clickedView.setClickable(false);
        }
        @DebugMetadata(c = "com.alreria.android.ui.home.mf.MFContainer$onViewCreated$$inlined$OnClick$1$1", f = "MFContainer.kt", l = {}, m = "invokeSuspend")
        final class complaint extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                // A failure in the resumed result is rethrown before any navigation happens.
                AppUtilsKt.throwOnFailure(result);
                ComplaintClickListener listener = ComplaintClickListener.this;
                TextView textView = (TextView) listener.labelView;
                MessageUtilsKt.navigate(MakeFriendContainerFragment.getHostPresenter(listener.owner), "feedback");
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                // This runs the same navigation directly for the given continuation instead of
                // going through create and invokeSuspend.
                Continuation completion = (Continuation) continuation;
                ComplaintClickListener listener = ComplaintClickListener.this;
                completion.getContext();
                AppUtilsKt.throwOnFailure(Unit.INSTANCE);
                TextView textView = (TextView) listener.labelView;
                MessageUtilsKt.navigate(MakeFriendContainerFragment.getHostPresenter(listener.owner), "feedback");
                return Unit.INSTANCE;
            }

            public complaint(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new complaint(completion);
            }
        }
        // Each click builds its own scope on Dispatchers.Main and its own coroutine body instance.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), new complaint(null));
        if (throttled) {
            // MakeFriendContainerFragment passes 500 ms, so after one tap the label stays
            // unclickable for about half a second.
            clickedView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ComplaintClickListener.this.clickedView.setClickable(true);
                }
            }, throttleMillis);
        }
    }

    public ComplaintClickListener(View clickedView, boolean throttled, View labelView, long throttleMillis, MakeFriendContainerFragment owner) {
        this.clickedView = clickedView;
        this.throttled = throttled;
        this.labelView = labelView;
        this.throttleMillis = throttleMillis;
        this.owner = owner;
    }
}
