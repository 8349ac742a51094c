/*
 * Click handler set on the root frame of WxLoginInterceptDialog. It follows the same
 * throttle-and-launch pattern as the close and container listeners: disable the view, start
 * RootClickCoroutine in a scope from q0_2.a(), then re-enable the view after delayMillis. The
 * coroutine calls the router's checkResult with the dialog and null, the same arguments the close
 * listener uses.
 */
package app.login;

import android.view.View;

import app.chat.message.MessageUtilsKt;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.c.p;
import l0.t.d.j;

import m0.a.q0_2;

public final class WxRootClickListener implements View.OnClickListener{

    public final View clickable;
    /**
     * Checked twice in onClick, before and after the launch, so disabling and re-enabling stay
     * paired.
     */
    public final boolean throttleClicks;
    public final View target;
    public final long delayMillis;
    public final WxLoginInterceptDialog dialog;

    public WxRootClickListener(View clickable, boolean throttleClicks, View target, long delayMillis, WxLoginInterceptDialog dialog) {
        this.clickable = clickable;
        this.throttleClicks = throttleClicks;
        this.target = target;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.throttleClicks) {
            this.clickable.setClickable(false);
        }

        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(q0_2.a()),
                new RootClickCoroutine(null));
        if (this.throttleClicks) {
            // The delay counts from the tap, so with 500 ms, of two taps 300 ms apart only the
            // first is delivered.
            this.clickable.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WxRootClickListener.this.clickable.setClickable(true);
                }
            }, this.delayMillis);
        }
    }


    @DebugMetadata(c = "com.alreria.android.pages.login.WxLoginInterceptDialog$onViewCreated$$inlined$OnClick$2$1", f = "WxLoginInterceptDialog.kt", l = {}, m = "invokeSuspend")
    final class RootClickCoroutine extends h_2 implements p<Object, Object, Object> {

        RootClickCoroutine(Continuation d_2Var) {
            super(2, d_2Var);
        }

        @Override
        public final Continuation<Unit> k(Object obj, Continuation<?> d_2Var) {
            j.e(d_2Var, "completion");
            RootClickCoroutine rootClickCoroutine = new RootClickCoroutine(d_2Var);
            return (Continuation<Unit>) (Continuation) rootClickCoroutine;
        }

        @Override
        public final Object y(Object obj, Object obj1) {
            // A new coroutine is made for each call, so no state carries over between taps.
            return ((RootClickCoroutine) (Continuation) k(obj, (Continuation) obj1)).m(Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            WxLoginInterceptDialog.getPresenter(dialog).checkResult(WxRootClickListener.this.dialog, null);
            return Unit.INSTANCE;
        }
    }

}
