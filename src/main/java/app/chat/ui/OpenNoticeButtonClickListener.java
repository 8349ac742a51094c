/*
 * Click listener for the notice dialog's open button. On click it can make targetView unclickable,
 * then launches OpenNoticeButtonCoroutine through AppUtilsKt on a scope built from m0.a.q0_2.a(),
 * then posts a Runnable that makes the view clickable again after delayMillis. The coroutine sends
 * Boolean.TRUE on the ActionChannel that OpenNoticeDialog.getViewModel returns for the dialog. m
 * and y run the same steps, and k builds a fresh coroutine bound to a given continuation.
 */
package app.chat.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

/**
 * 开启通知按钮点击事件
 */
public final class OpenNoticeButtonClickListener implements View.OnClickListener
{
    public final View targetView;
    public final boolean disableWhileClicking;
    public final View clickedView;
    public final long delayMillis;
    public final OpenNoticeDialog dialog;

    public OpenNoticeButtonClickListener(View targetView, boolean disableWhileClicking, View clickedView, long delayMillis, OpenNoticeDialog dialog) {
        this.targetView = targetView;
        this.disableWhileClicking = disableWhileClicking;
        this.clickedView = clickedView;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.disableWhileClicking) {
            // Disabling comes before the launch, so with the dialog's 500 ms a second tap within
            // half a second is ignored.
            this.targetView.setClickable(false);
        }

        // The launch is not awaited: the re-enable timer below starts at once, not when the
        // coroutine ends.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OpenNoticeButtonCoroutine(null));

        if (this.disableWhileClicking) {
            // Posted to the view's message queue, so the view becomes clickable again after
            // delayMillis even if the coroutine has not run yet.
            this.targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    targetView.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    // 点击后在协程中执行
    @kotlin.coroutines.jvm.internal.DebugMetadata(
            c = "com.alreria.android.pages.session.chat.OpenNoticeDialog$onViewCreated$$inlined$OnClick$2$1",
            f = "OpenNoticeDialog.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class OpenNoticeButtonCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        @Override
        public final Object m(Object result) {
            // 异常处理
            AppUtilsKt.throwOnFailure(result);

            // 通知开启通知
            MaterialButton click = (MaterialButton) OpenNoticeButtonClickListener.this.clickedView;
            // TRUE is the value for the open action; the close listener sends null through the
            // same getViewModel call, so the receiver tells the two apart by value.
            OpenNoticeDialog.getViewModel(dialog).send(Boolean.TRUE);

            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object y(Object param1, Object param2) {
            // Runs the body directly with the given continuation instead of building a new
            // instance through k; param1 is not read.
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) param2;
            l0.t.d.j.e(completion, "completion");
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            MaterialButton click = (MaterialButton) OpenNoticeButtonClickListener.this.clickedView;
            OpenNoticeDialog.getViewModel(dialog).send(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        }

        public OpenNoticeButtonCoroutine(kotlin.coroutines.Continuation completion) {
            // 2 matches the two-argument y; onClick passes a null continuation here.
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object param1, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            // Each continuation gets its own coroutine instance bound to it.
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenNoticeButtonCoroutine(completion);
        }
    }
}
