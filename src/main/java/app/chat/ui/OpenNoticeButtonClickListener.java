package app.chat.ui;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtilsKt;

/**
 * 开启通知按钮点击事件
 */
public final class OpenNoticeButtonClickListener implements View.OnClickListener
{
    /**
     * Locks targetView for delayMillis after each click so repeat taps in that window are ignored.
     */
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
            this.targetView.setClickable(false);
        }

        // Each click starts the send coroutine in a new scope, created with no completion.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), null, null, new OpenNoticeButtonCoroutine(null), 3, null);

        if (this.disableWhileClicking) {
            // Re-enabling is posted on the same view and runs after delayMillis.
            this.targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    targetView.setClickable(true);
                }
            }, this.delayMillis);
        }
    }

    // 点击后在协程中执行
    @l0.q.k.a.e_2(
            c = "com.alreria.android.pages.session.chat.OpenNoticeDialog$onViewCreated$$inlined$OnClick$2$1",
            f = "OpenNoticeDialog.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class OpenNoticeButtonCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p {
        // A failed result is rethrown before anything is sent.
        @Override
        public final Object m(Object result) {
            // 异常处理
            AppUtilsKt.throwOnFailure(result);

            // 通知开启通知
            MaterialButton click = (MaterialButton) OpenNoticeButtonClickListener.this.clickedView;
            // Sends Boolean.TRUE to the dialog's Router host; the dialog itself is not closed
            // here.
            OpenNoticeDialog.getViewModel(dialog).send(Boolean.TRUE);

            return l0.n.a;
        }

        @Override
        public final Object y(Object param1, Object param2) {
            // Runs the same body as m directly, ignoring param1; keep the two in step.
            l0.q.d_2 completion = (l0.q.d_2) param2;
            l0.t.d.j.e(completion, "completion");
            completion.getContext();
            AppUtilsKt.throwOnFailure(l0.n.a);
            MaterialButton click = (MaterialButton) OpenNoticeButtonClickListener.this.clickedView;
            OpenNoticeDialog.getViewModel(dialog).send(Boolean.TRUE);
            return l0.n.a;
        }

        public OpenNoticeButtonCoroutine(l0.q.d_2 completion) {
            super(2, completion);
        }

        @Override
        public final l0.q.d_2<l0.n> k(Object param1, l0.q.d_2<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (l0.q.d_2<l0.n>) (l0.q.d_2) new OpenNoticeButtonCoroutine(completion);
        }
    }
}
