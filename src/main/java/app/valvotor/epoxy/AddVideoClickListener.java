/*
 * Handles taps on the add-video button that AddVideoEpoxyModelBase binds. onClick first clears the
 * view's clickable flag. It then launches a ClickCoroutine in a new main-dispatcher scope and
 * posts a runnable that restores the flag after delayMillis. The coroutine reads
 * model.onAddVideoClick only when it runs, so the listener never keeps its own copy of the
 * callback.
 */
package app.valvotor.epoxy;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

/**
 * 防抖点击监听：{@code debounce} 为 true 时先禁用点击，{@code delayMillis} 毫秒后恢复；
 * 点击回调在主线程的协程中执行。
 */
public final class AddVideoClickListener implements View.OnClickListener {
    /**
     * view holds the clickable flag that the debounce toggles, and target is the tapped view
     * handed to the coroutine; AddVideoEpoxyModelBase passes the same button for both.
     */
    public final View view;
    public final boolean debounce;
    public final View target;
    public final long delayMillis;
    public final AddVideoEpoxyModelBase model;

    @Override
    public final void onClick(View it) {
        // The flag is cleared before the coroutine is launched, so the window starts with this
        // tap; with the 500L passed from bind, a tap at 0 ms keeps the button unclickable until
        // about 500 ms.
        if (this.debounce) {
            this.view.setClickable(false);
        }

        // A new scope on the main dispatcher is created for every click rather than shared between
        // clicks.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2)(new ClickCoroutine((Continuation)null)));

        if (this.debounce) {
            this.view.postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // The restore is posted on the same view, so it runs on that view's UI thread
                    // after delayMillis.
                    AddVideoClickListener.this.view.setClickable(true);
                }
            }), this.delayMillis);
        }

    }

    public AddVideoClickListener(View view, boolean debounce, View target, long delayMillis, AddVideoEpoxyModelBase model) {
        this.view = view;
        this.debounce = debounce;
        this.target = target;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    /**
     * Coroutine body for one tap. create returns a new instance tied to the given completion.
     * invoke and invokeSuspend both read the model's current onAddVideoClick, call it when
     * non-null and return Unit, so a null callback leaves only the debounce effect.
     */
    @DebugMetadata(
            c = "com.sampleapp.android.pages.me.valvotor.PersonalAddVideoEpoxyModel$bind$$inlined$OnClick$1$1",
            f = "ValvoTorEditPage.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        ClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation) new ClickCoroutine(completion);
        }

        @Override
        public final Object invoke(Object value, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            continuation.getContext();
            AppUtilsKt.throwOnFailure(Unit.INSTANCE);
            View it = AddVideoClickListener.this.target;
            Function0<Unit> callback = AddVideoClickListener.this.model.onAddVideoClick;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            View it = AddVideoClickListener.this.target;
            Function0<Unit> callback = AddVideoClickListener.this.model.onAddVideoClick;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
