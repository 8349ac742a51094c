/*
 * Click handler that, when throttling is on, makes the target view unclickable, launches a
 * one-step coroutine task that calls the host model's onAvatarClick callback, and posts a runnable
 * that makes the target clickable again after delayMillis. VoiceFriendModelBase creates it with
 * the row's root view as both target and container, throttling on and a 500 ms delay.
 */
package app.home.voicefriend;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import l0.t.c.p;

public final class AvatarClickListener implements View.OnClickListener {
    public final View target;
    /**
     * When false, the view is never disabled and no re-enable runnable is posted.
     */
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

    @Override public final void onClick(View it) {
        // Block repeated clicks until the delay has passed.
        if(disableWhileRunning){
            target.setClickable(false);
        }
        // k() builds a fresh task bound to the given completion, y() runs k() and then m() with
        // Unit.INSTANCE, and m() does the work after rethrowing any failure result.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.home.mf.VoiceMakeFriendEpoxy$$special$$inlined$OnClick$1$1", f = "VoiceMakeFriend.kt", l = {}, m = "invokeSuspend")
        final class AvatarClickTask extends l0.q.k.a.h_2 implements p<Object, Object, Object> {

            AvatarClickTask(kotlin.coroutines.Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object m(Object result) {
                AppUtilsKt.throwOnFailure(result);
                View view = container;
                // The callback is read from host when the task runs, so a callback set on the
                // model after binding is the one called; null means the click does nothing beyond
                // the throttle.
                l0.t.c.a<Unit> callback = host.onAvatarClick;
                if (callback != null) {
                    Unit unit = callback.b();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object y(Object scope, Object completion) {
                return ((AvatarClickTask) (Object) k(scope, (kotlin.coroutines.Continuation<?>) completion)).m(Unit.INSTANCE);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> k(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AvatarClickTask(completion);
            }
        }
        AppUtilsKt.launchInScope(
                AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()),
                new AvatarClickTask(null));
        // Re-enabling is timed from the click, not from the task's end: with delayMillis 500, a
        // second tap 300 ms later is not delivered, while one at 600 ms is.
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
