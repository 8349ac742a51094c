package app.home.voicefriend;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import l0.n;
import l0.t.c.p;

/**
 * Same as AvatarClickListener, but it forwards to host.onCallClick instead.
 */
public final class CallClickListener implements View.OnClickListener {
    public final View target;
    public final boolean disableWhileRunning;
    public final View container;
    public final long delayMillis;
    public final VoiceFriendModelBase host;


    public CallClickListener(View target, boolean disableWhileRunning, View container, long delayMillis, VoiceFriendModelBase host) {
        this.target = target;
        this.disableWhileRunning = disableWhileRunning;
        this.container = container;
        this.delayMillis = delayMillis;
        this.host = host;
    }

    /**
     * Clickability is restored delayMillis after launching, regardless of whether the call
     * callback has completed.
     */
    @Override public final void onClick(View it) {
        // Block repeated clicks until the delay has passed.
        if(disableWhileRunning){
            target.setClickable(false);
        }
        @l0.q.k.a.e_2(c = "com.alreria.android.ui.home.mf.VoiceMakeFriendEpoxy$$special$$inlined$OnClick$2$1", f = "VoiceMakeFriend.kt", l = {}, m = "invokeSuspend")
        final class CallClickTask extends l0.q.k.a.h_2 implements p {

            CallClickTask(l0.q.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                // container must be an ImageView or this throws ClassCastException.
                // VoiceFriendModelBase passes the call button, which it already casts.
                ImageView view = (ImageView)container;
                // The callback is read when the task runs, and a null value is skipped.
                l0.t.c.a<n> callback = host.onCallClick;
                if (callback != null) {
                    n unit = callback.b();
                }
                return n.a;
            }

            @Override
            public final Object y(Object scope, Object completion) {
                return ((CallClickTask) k(scope, (l0.q.d_2<?>) completion)).m(n.a);
            }

            @Override
            public final l0.q.d_2<n> k(Object value, l0.q.d_2<?> completion) {
                // A new task is built per invocation so no state carries over between clicks.
                return (l0.q.d_2<n>) (l0.q.d_2) new CallClickTask(completion);
            }
        }
        AppUtilsKt.launch(
                AppUtilsKt.createScope(m0.a.q0_2.a()),
                null, null,
                new CallClickTask(null), 3, null);
        if(disableWhileRunning) {
            target.postDelayed(new Runnable() {

                @Override
                public final void run() {
                    target.setClickable(true);
                }
            }, delayMillis);
        }
    }
}
