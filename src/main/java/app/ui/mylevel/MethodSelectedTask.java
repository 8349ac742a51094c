/*
 * Works like the level-loading coroutine and carries the page and the tapped method: invoke builds
 * a fresh instance through create and runs invokeSuspend with Unit, which makes one call to
 * tryNavToOr404 and returns the suspended marker if that call suspends.
 */
package app.ui.mylevel;

import androidx.fragment.app.FragmentActivity;

import com.alreria.android.pages.home.MainActivity;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine a tap on a level method starts: opens the method's link (a route path or an
 * address; page404 when it cannot be opened).
 */
public final class MethodSelectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyLevelPage page;
    public final LevelMethod method;
    public int label;

    public MethodSelectedTask(MyLevelPage page, LevelMethod method, Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
        this.page = page;
        this.method = method;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        if (label == 0) {
            // Set before the call, so a resume after suspension returns Unit without navigating a
            // second time.
            label = 1;
            FragmentActivity activity = page.getActivity();
            // Any activity other than MainActivity, including null when the page is not attached,
            // passes null as the host.
            MainActivity host = activity instanceof MainActivity ? (MainActivity) activity : null;
            Object done = AppUtilsKt.tryNavToOr404(method.link, MyLevelPage.resolveHost(page), host, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance keeps the same page and method, so every run opens the same link.
        return (Continuation<Unit>) (Continuation) new MethodSelectedTask(page, method, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MethodSelectedTask) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
