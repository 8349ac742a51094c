package app.home.voicefriend;

import android.view.View;

import app.util.AppUtilsKt;

import l0.n;
import l0.t.c.p;

/**
 * Runs host.onAvatarClick on a coroutine when clicked. When disableWhileRunning is true, target
 * stays unclickable for delayMillis after each click.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final View target;
    public final boolean disableWhileRunning;
    public final View container;
    public final long delayMillis;
    public final VoiceFriendModelBase host;


    public AvatarClickListener(View target, boolean disableWhileRunning, View container, long delayMillis, VoiceFriendModelBase host) {
        this.target = target;
        this.disableWhileRunning = disableWhileRunning;
        this.container = container;
        this.delayMillis = delayMillis;
        this.host = host;
    }

    /**
     * The re-enable timer is posted right after the task is launched, not when the callback
     * finishes. A callback slower than delayMillis can therefore be triggered again.
     */
    @Override public final void onClick(View it) {
        // Block repeated clicks until the delay has passed.
        if(disableWhileRunning){
            target.setClickable(false);
        }
        @l0.q.k.a.e_2(c = "com.alreria.android.ui.home.mf.VoiceMakeFriendEpoxy$$special$$inlined$OnClick$1$1", f = "VoiceMakeFriend.kt", l = {}, m = "invokeSuspend")
        final class AvatarClickTask extends l0.q.k.a.h_2 implements p {

            AvatarClickTask(l0.q.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                View view = container;
                // A null callback is allowed; the click then only applies the lockout.
                l0.t.c.a<n> callback = host.onAvatarClick;
                if (callback != null) {
                    n unit = callback.b();
                }
                return n.a;
            }

            @Override
            public final Object y(Object scope, Object completion) {
                return ((AvatarClickTask) k(scope, (l0.q.d_2<?>) completion)).m(n.a);
            }

            @Override
            public final l0.q.d_2<n> k(Object value, l0.q.d_2<?> completion) {
                // Each invocation gets a fresh task instance; y builds one through k and runs it
                // with the unit value.
                return (l0.q.d_2<n>) (l0.q.d_2) new AvatarClickTask(completion);
            }
        }
        AppUtilsKt.launch(
                AppUtilsKt.createScope(m0.a.q0_2.a()),
                null, null,
                new AvatarClickTask(null), 3, null);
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
