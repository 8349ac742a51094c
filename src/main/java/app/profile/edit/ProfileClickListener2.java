/*
 * Click handler that, on each click, launches a coroutine that opens the "profile" route through
 * the navigator of the ProfileFragment it holds. With debounce on, the clicked view is made
 * unclickable before the launch, and a delayed runnable makes it clickable again after the given
 * interval in milliseconds, so taps inside that window are ignored. The nested coroutine never
 * suspends: invoke builds a fresh instance for the given continuation and runs its body at once.
 */
package app.profile.edit;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProfileClickListener2 implements View.OnClickListener {
    public final boolean $debounce;
    public final long $interval;
    public final View $this_OnClick;
    /**
     * The fragment whose navigator the coroutine reads; the listener keeps it alive for as long as
     * the view holds the listener.
     */
    public final ProfileFragment this$0;
    public final View view;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Debounce: the view stays unclickable until the interval has passed.
        if (this.$debounce) {
            // Disabled before launching, so a repeat tap during the interval never starts a second
            // navigation.
            this.view.setClickable(false);
        }
        final ProfileClickCoroutine coroutine = new ProfileClickCoroutine(null);
        // Every accepted click starts its own separate coroutine; none is reused between clicks.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), coroutine);
        if (this.$debounce) {
            // Without debounce, no runnable is posted and the view's clickable state is left
            // untouched.
            this.view.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ProfileClickListener2.this.view.setClickable(true);
                }
            }, this.$interval);
        }
    }

    @DebugMetadata(c = "com.alreria.android.pages.me.MyUserPage$$special$$inlined$OnClick$1$1", f = "MyUserPage.kt", l = {}, m = "invokeSuspend")
    public final class ProfileClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public ProfileClickCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            // The incoming result goes through AppUtilsKt.throwOnFailure before any navigation
            // happens.
            AppUtilsKt.throwOnFailure(obj);
            TextView textView = (TextView) ProfileClickListener2.this.$this_OnClick;
            MessageUtilsKt.openRoute(ProfileFragment.getNavigatorOf(ProfileClickListener2.this.this$0), "profile");
            return Unit.INSTANCE;
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object obj, Object continuation) {
            ProfileClickCoroutine profileClickCoroutine = new ProfileClickCoroutine((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            // The first argument is ignored; the body runs directly and Unit is returned whatever
            // it does.
            profileClickCoroutine.invokeSuspend(unit);
            return unit;
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ProfileClickCoroutine(continuation);
        }
    }

    public ProfileClickListener2(View view, boolean z, View view2, long j, ProfileFragment profileFragment) {
        this.view = view;
        this.$debounce = z;
        this.$this_OnClick = view2;
        this.$interval = j;
        this.this$0 = profileFragment;
    }
}
