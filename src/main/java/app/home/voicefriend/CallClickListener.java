/*
 * Click handler for a row's call button, built the same way as the avatar handler: with throttling
 * on it makes the target unclickable, launches a task that calls the host model's onCallClick
 * callback if set, and posts a runnable that re-enables the target after delayMillis.
 * VoiceFriendModelBase passes the call button as both target and container, with a 500 ms delay.
 */
package app.home.voicefriend;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.p;

public final class CallClickListener implements View.OnClickListener {
    public final View target;
    /**
     * When false, the button stays clickable and no re-enable runnable is posted.
     */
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

    @Override public final void onClick(View it) {
        // Block repeated clicks until the delay has passed.
        if(disableWhileRunning){
            target.setClickable(false);
        }
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.home.mf.VoiceMakeFriendEpoxy$$special$$inlined$OnClick$2$1", f = "VoiceMakeFriend.kt", l = {}, m = "invokeSuspend")
        final class CallClickTask extends l0.q.k.a.h_2 implements p<Object, Object, Object> {

            CallClickTask(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                // The container must be an ImageView or this cast throws ClassCastException inside
                // the task; the call button passed by VoiceFriendModelBase is one.
                ImageView view = (ImageView)container;
                // Read at run time from host, so the current callback is used; null skips the
                // call.
                l0.t.c.a<Unit> callback = host.onCallClick;
                if (callback != null) {
                    Unit unit = callback.b();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object y(Object scope, Object completion) {
                return ((CallClickTask) (Object) k(scope, (kotlin.coroutines.Continuation<?>) completion)).m(Unit.INSTANCE);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CallClickTask(completion);
            }
        }
        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()),
                new CallClickTask(null));
        // The delay counts from the tap, not from when the callback finishes: with 500 ms, a tap
        // 200 ms later is not delivered.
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
