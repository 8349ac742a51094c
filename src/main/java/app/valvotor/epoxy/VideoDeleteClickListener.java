/*
 * Handles taps on a video tile's delete icon, as bound by ValvoTorEpoxyModelBase. onClick clears
 * the view's clickable flag and launches a ClickCoroutine in a new main-dispatcher scope. It then
 * posts a runnable that restores the flag after delayMillis. The coroutine reads
 * model.onDeleteClick when it runs, so if the callback is later swapped on the same model, the new
 * one is called.
 */
package app.valvotor.epoxy;

import android.view.View;
import android.widget.ImageView;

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
public final class VideoDeleteClickListener implements View.OnClickListener {
    /**
     * view holds the clickable flag that the debounce toggles, and target is the view the
     * coroutine casts to ImageView; bind passes the delete icon for both.
     */
    public final View view;
    public final boolean debounce;
    public final View target;
    public final long delayMillis;
    public final ValvoTorEpoxyModelBase model;

    @Override
    public final void onClick(View it) {
        // Cleared before launching, so the window starts with this tap; with bind's 500L, a tap at
        // 0 ms keeps the icon unclickable until about 500 ms.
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
                    VideoDeleteClickListener.this.view.setClickable(true);
                }
            }), this.delayMillis);
        }

    }

    public VideoDeleteClickListener(View view, boolean debounce, View target, long delayMillis, ValvoTorEpoxyModelBase model) {
        this.view = view;
        this.debounce = debounce;
        this.target = target;
        this.delayMillis = delayMillis;
        this.model = model;
    }

    /**
     * Coroutine body for one delete tap. create returns a new instance tied to the completion.
     * invoke and invokeSuspend both read onDeleteClick, call it when non-null and return Unit.
     */
    @DebugMetadata(
            c = "com.sampleapp.android.pages.me.valvotor.ValvoTorEpoxyModel$$special$$inlined$OnClick$2$1",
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
            ImageView it = (ImageView)VideoDeleteClickListener.this.target;
            Function0<Unit> callback = VideoDeleteClickListener.this.model.onDeleteClick;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            ImageView it = (ImageView)VideoDeleteClickListener.this.target;
            Function0<Unit> callback = VideoDeleteClickListener.this.model.onDeleteClick;
            if (callback != null) {
                callback.invoke();
            }

            return Unit.INSTANCE;
        }
    }
}
