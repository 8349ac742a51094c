/*
 * Click listener for the rules button on the level page. Each click launches CoroutineLaunch,
 * which opens the XP rule page through the page's router host. When disableWhileRunning is set,
 * the target view is made unclickable before the launch. A postDelayed call makes it clickable
 * again after delayMillis, which throttles repeated taps.
 */
package app.ui.mylevel;

import android.view.View;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import m0.a.q0_2;

public final class DebouncedClickListener implements View.OnClickListener {

    public final View button;

    /**
     * How long, in milliseconds, the target stays unclickable. MyLevelPage passes 500, so a second
     * tap within half a second of the first is ignored.
     */
    public final long delayMillis;
    public final View targetView;
    public final boolean disableWhileRunning;
    public final MyLevelPage page;


    @Override
    public final void onClick(View it) {
        if (disableWhileRunning) {
            targetView.setClickable(false);
        }

        Coroutine_launch();

        // Re-enabling runs on a timer and is not tied to the coroutine finishing. The view becomes
        // clickable again after delayMillis whatever state the launched work is in.
        if (disableWhileRunning) {
            targetView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    targetView.setClickable(true);
                }
            }, delayMillis);
        }

    }

    private final void Coroutine_launch() {
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(q0_2.a()), new CoroutineLaunch((Continuation) null));
    }

    public DebouncedClickListener(View targetView, boolean disableWhileRunning, View button, long delayMillis, MyLevelPage page) {
        this.targetView = targetView;
        this.disableWhileRunning = disableWhileRunning;
        this.button = button;
        this.delayMillis = delayMillis;
        this.page = page;
    }

    /**
     * Inner, non-static class, so invokeSuspend can reach the enclosing listener's page. create
     * builds a fresh instance for each run.
     */
    @DebugMetadata(
            c = "com.app.android.pages.me.level.MyLevelPage$initPageData$$inlined$OnClick$1$1",
            f = "MyLevelPage.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class CoroutineLaunch extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);

            AppUtilsKt.openXPRulePage(MyLevelPage.resolveHost(page));
            return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((CoroutineLaunch) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        public CoroutineLaunch(Continuation completion) {
            super(2, completion);
        }


        @Override
        public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
            Continuation created = new CoroutineLaunch(completion);
            return (Continuation<Unit>) created;
        }
    }
}
