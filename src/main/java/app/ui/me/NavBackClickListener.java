/*
 * Debounced click handler that MeUserFragment puts on navBackImage to go back. onClick may make
 * target non-clickable, then passes a new NavBackClickCoroutine to AppUtilsKt.launchInScope. When
 * disabling is on, it also posts a runnable that re-enables target after debounceMillis. The
 * coroutine calls MessageUtilsKt.navigateBack with the router from MeUserFragment.getCommandHost
 * and the fragment itself, both taken from $this_apply$inlined.
 */
package app.ui.me;

import android.view.View;

import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;

public final class NavBackClickListener implements View.OnClickListener {
    public final MeUserFragment $this_apply$inlined;
    public final long debounceMillis;
    public final boolean disableWhileClicking;
    public final View rowView;
    public final View target;

    public NavBackClickListener(View view, boolean z, View view2, long j, MeUserFragment meUserFragment) {
        this.target = view;
        this.disableWhileClicking = z;
        this.rowView = view2;
        this.debounceMillis = j;
        this.$this_apply$inlined = meUserFragment;
    }

    @Override
    public final void onClick(View view) {
        // Disabling before the coroutine is handed off means a double tap within debounceMillis
        // (500 ms from MeUserFragment) yields one back request, not two. With disableWhileClicking
        // false, target is never disabled and no re-enable runnable is posted.
        if (this.disableWhileClicking) {
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new NavBackClickCoroutine(null));
        if (this.disableWhileClicking) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    NavBackClickListener.this.target.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }

    /**
     * k rebuilds the coroutine around a completion, y chains k with m on Unit, and m performs the
     * back navigation.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.me.MeUserUI$onViewCreated$$inlined$OnClick$2$1", f = "MeUserUI.kt", l = {}, m = "invokeSuspend")
    public final class NavBackClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public NavBackClickCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NavBackClickCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            return ((NavBackClickCoroutine) (Object) k(obj, (kotlin.coroutines.Continuation) completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MessageUtilsKt.navigateBack(MeUserFragment.getCommandHost(NavBackClickListener.this.$this_apply$inlined), NavBackClickListener.this.$this_apply$inlined);
            return kotlin.Unit.INSTANCE;
        }
    }
}
