/*
 * Handles taps on a video tile's item view, as bound by ValvoTorEpoxyModelBase. onClick clears the
 * view's clickable flag, launches a ClickCoroutine in a new main-dispatcher scope, and then posts
 * a runnable that restores the flag after delayMillis. The coroutine reads model.onItemClick when
 * it runs, so a null callback leaves only the debounce effect.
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
public final class VideoItemClickListener implements View.OnClickListener {
    /**
     * view holds the clickable flag that the debounce toggles, and target is the tapped view
     * handed to the coroutine; bind passes the item view for both.
     */
    public final View view;
    public final boolean debounce;
    public final View target;
    public final long delayMillis;
    public final ValvoTorEpoxyModelBase model;

    @Override
    public final void onClick(View it) {
        // Cleared before launching, so the window starts with this tap; with bind's 500L, a tap at
        // 0 ms keeps the item unclickable until about 500 ms.
        if (this.debounce) {
            this.view.setClickable(false);
        }

        // A new main-dispatcher scope is created for each tap rather than shared between taps.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), (Function2)(new ClickCoroutine((Continuation)null)));

        if (this.debounce) {
            this.view.postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // Posted on the same view, so the restore runs on its UI thread after
                    // delayMillis.
                    VideoItemClickListener.this.view.setClickable(true);
                }
            }), this.delayMillis);
        }

    }

    public VideoItemClickListener(View view, boolean debounce, View target, long delayMillis, ValvoTorEpoxyModelBase model) {
        this.view = view;
        this.debounce = debounce;
        this.target = target;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    /**
     * Coroutine body for one item tap. create returns a new instance tied to the completion.
     * invoke and invokeSuspend both read onItemClick, call it when non-null and return Unit.
     */
    @DebugMetadata(
            c = "com.sampleapp.android.pages.me.valvotor.ValvoTorEpoxyModel$$special$$inlined$OnClick$1$1",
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
            View it = VideoItemClickListener.this.target;
            Function0<Unit> callback = VideoItemClickListener.this.model.onItemClick;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            View it = VideoItemClickListener.this.target;
            Function0<Unit> callback = VideoItemClickListener.this.model.onItemClick;
            if (callback != null) {
                callback.invoke();
            }

            return Unit.INSTANCE;
        }
    }
}
