/*
 * Click listener for the notice dialog's close icon. On click it can make targetView unclickable,
 * launches OpenNoticeCloseCoroutine through AppUtilsKt on a scope built from m0.a.q0_2.a(), and
 * posts a Runnable that restores clickability after delayMillis. The coroutine sends null on the
 * ActionChannel from OpenNoticeDialog.getViewModel for the dialog. m and y do the same work, and k
 * makes a new coroutine bound to the continuation it receives.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

/**
 * 关闭按钮点击事件
 */
public final class OpenNoticeCloseClickListener implements View.OnClickListener
{
    public final View targetView;
    public final boolean disableWhileClicking;
    public final View clickedView;
    public final long delayMillis;
    public final OpenNoticeDialog dialog;

    public OpenNoticeCloseClickListener(View targetView, boolean disableWhileClicking, View clickedView, long delayMillis, OpenNoticeDialog dialog) {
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
            // Set before the launch so repeat taps are ignored until the posted Runnable runs; the
            // dialog passes 500 ms.
            this.targetView.setClickable(false);
        }

        // Fire and forget: onClick returns without waiting, so the delay below counts from the
        // tap, not from the coroutine's end.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OpenNoticeCloseCoroutine(null));

        if (this.disableWhileClicking) {
            // Queued on the view, so clickability comes back on the UI thread after delayMillis
            // whatever the coroutine's state.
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
            c = "com.alreria.android.pages.session.chat.OpenNoticeDialog$onViewCreated$$inlined$OnClick$1$1",
            f = "OpenNoticeDialog.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class OpenNoticeCloseCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        @Override
        public final Object m(Object result) {
            // 异常处理
            AppUtilsKt.throwOnFailure(result);

            // 关闭开启通知提示
            ImageView click = (ImageView) OpenNoticeCloseClickListener.this.clickedView;
            // null is the value for closing; the open button sends Boolean.TRUE through the same
            // call, so the receiver tells the two apart by value.
            OpenNoticeDialog.getViewModel(dialog).send(null);

            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object y(Object param1, Object param2) {
            // Does the same work as m directly with the given continuation; param1 is ignored.
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) param2;
            l0.t.d.j.e(completion, "completion");
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            ImageView click = (ImageView) OpenNoticeCloseClickListener.this.clickedView;
            OpenNoticeDialog.getViewModel(dialog).send(null);
            return kotlin.Unit.INSTANCE;
        }

        public OpenNoticeCloseCoroutine(kotlin.coroutines.Continuation completion) {
            // 2 matches the two-argument y; onClick creates the first instance with a null
            // continuation.
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object param1, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            // Returns a new instance tied to the given continuation rather than reusing this one.
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenNoticeCloseCoroutine(completion);
        }
    }
}
