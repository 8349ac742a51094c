/*
 * Follows the same debounced click pattern as AvatarClickListener. Here, ClickAction passes
 * $this_onClick to i on the model's onClick instead of to an avatar callback. Both m and y make
 * that call with no cast, so any view type is accepted.
 */
package app.chat.ttui;

import android.view.View;

import app.util.AppUtilsKt;

public final class DelayedClickListener implements View.OnClickListener {
    /**
     * This is the view the debounce toggles. SwitchWxRespModel passes the same view here and as
     * $this_onClick.
     */
    public final View view;
    public final boolean $debounce;
    public final View $this_onClick;
    public final long $delayMillis;
    /**
     * onClick is read from the model when the coroutine runs, not at construction, so a value set
     * on the model after binding is still used.
     */
    public final SwitchWxRespModel $model;

    public DelayedClickListener(View view, boolean z, View view2, long j, SwitchWxRespModel model) {
        this.view = view;
        this.$debounce = z;
        this.$this_onClick = view2;
        this.$delayMillis = j;
        this.$model = model;
    }

    @Override
    public final void onClick(View view) {
        // Clickability is switched off before the launch and restored $delayMillis later (500 ms
        // from SwitchWxRespModel), so repeat taps in that window are not delivered.
        if (this.$debounce) {
            this.view.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ClickAction(null));
        if (this.$debounce) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DelayedClickListener.this.view.setClickable(true);
                }
            }, $delayMillis);
        }
    }

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.pages.session.msg.ttui.TTUISwitchWXResp$bindData$$inlined$OnClick$1$1", f = "TTUISwitchWXResp.kt", l = {}, m = "invokeSuspend")
    final class ClickAction extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {

        public ClickAction(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClickAction(completion);
        }

        @Override
        public final Object y(Object obj, Object obj2) {
            kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) obj2;
            l0.t.d.j.e(completion, "completion");
            DelayedClickListener listener = DelayedClickListener.this;
            completion.getContext();
            AppUtilsKt.throwOnFailure(kotlin.Unit.INSTANCE);
            View view = listener.$this_onClick;
            l0.t.c.l onClick = listener.$model.onClick;
            // If the model's onClick is null, the tap does nothing.
            if (onClick != null) {
                onClick.i(view);
            }
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            DelayedClickListener listener = DelayedClickListener.this;
            View view = listener.$this_onClick;
            l0.t.c.l onClick = listener.$model.onClick;
            if (onClick != null) {
                onClick.i(view);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
