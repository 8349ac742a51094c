/*
 * Debounced click handler that MeUserFragment puts on its editProfile button, opening the
 * "profile" route. onClick can first make target non-clickable, then hands a new
 * EditProfileClickCoroutine to AppUtilsKt.launchInScope with a scope from
 * AppUtilsKt.createCoroutineScope. Finally it posts a runnable that makes target clickable again
 * after debounceMillis. The inner coroutine reaches routing through MeUserFragment.getCommandHost
 * on the fragment held in $this_apply$inlined.
 */
package app.ui.me;

import android.view.View;

import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;

public final class EditProfileClickListener implements View.OnClickListener {
    public final MeUserFragment $this_apply$inlined;
    public final long debounceMillis;
    public final boolean disableWhileClicking;
    public final View rowView;
    public final View target;

    public EditProfileClickListener(View view, boolean z, View view2, long j, MeUserFragment meUserFragment) {
        this.target = view;
        this.disableWhileClicking = z;
        this.rowView = view2;
        this.debounceMillis = j;
        this.$this_apply$inlined = meUserFragment;
    }

    @Override
    public final void onClick(View view) {
        // When disableWhileClicking is true, as MeUserFragment passes, further taps are not
        // delivered as clicks until the posted runnable runs. With 500 ms, a tap at 0 ms keeps the
        // button non-clickable until about 500 ms. When it is false, neither the disable nor the
        // re-enable happens.
        if (this.disableWhileClicking) {
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new EditProfileClickCoroutine(null));
        if (this.disableWhileClicking) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EditProfileClickListener.this.target.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }

    /**
     * Coroutine for the tap: k makes a fresh instance bound to the given completion, y runs k and
     * then m with Unit, and m does the routing.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.me.MeUserUI$onViewCreated$$inlined$OnClick$1$1", f = "MeUserUI.kt", l = {}, m = "invokeSuspend")
    public final class EditProfileClickCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public EditProfileClickCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new EditProfileClickCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            return ((EditProfileClickCoroutine) (Object) k(obj, (kotlin.coroutines.Continuation) completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            MessageUtilsKt.openRoute(MeUserFragment.getCommandHost(EditProfileClickListener.this.$this_apply$inlined), "profile");
            return kotlin.Unit.INSTANCE;
        }
    }
}
