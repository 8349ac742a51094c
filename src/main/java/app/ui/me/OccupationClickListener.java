/*
 * Debounced click handler for EditProfileUI that opens an occupation picker and stores the choice.
 * onClick may make target non-clickable, passes a new OccupationSelectCoroutine to
 * AppUtilsKt.launchInScope, and re-enables target after debounceMillis. The coroutine marks owner
 * as dirty and navigates to "occupationTwinListSelect" with an OccupationSelectedCallback. That
 * callback writes a non-empty picked value into owner's profile view model.
 */
package app.ui.me;

import android.view.View;

import app.util.AppUtilsKt;
import app.chat.message.MessageUtilsKt;

public final class OccupationClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final boolean disableWhileClicking;
    public final EditProfileUI owner;
    public final View rowView;
    public final View target;

    public OccupationClickListener(View view, boolean z, View view2, long j, EditProfileUI editProfileUI) {
        this.target = view;
        this.disableWhileClicking = z;
        this.rowView = view2;
        this.debounceMillis = j;
        this.owner = editProfileUI;
    }

    @Override
    public final void onClick(View view) {
        // While target is non-clickable, repeat taps within debounceMillis do not open a second
        // picker. With disableWhileClicking false, no disable happens and no re-enable runnable is
        // posted.
        if (this.disableWhileClicking) {
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OccupationSelectCoroutine(null));
        if (this.disableWhileClicking) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    OccupationClickListener.this.target.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }

    /**
     * k builds a fresh instance for the completion, y chains k and m with Unit, and m marks owner
     * dirty and opens the picker.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$6$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    public final class OccupationSelectCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public OccupationSelectCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OccupationSelectCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            return ((OccupationSelectCoroutine) (Object) k(obj, (kotlin.coroutines.Continuation) completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // isDirty is set before navigating, so it is true even when the picker yields nothing
            // and the callback changes no value.
            OccupationClickListener.this.owner.isDirty = true;
            MessageUtilsKt.navigate(OccupationClickListener.this.owner.getRouterHost(), "occupationTwinListSelect", null, null, null, new OccupationSelectedCallback());
            return kotlin.Unit.INSTANCE;
        }

        public final class OccupationSelectedCallback extends l0.t.d.k implements l0.t.c.l {
            public OccupationSelectedCallback() {
                super(1);
            }

            /**
             * A null or empty result leaves the occupation as it was; any other string, such as
             * "Teacher", goes unchanged to setOccupation.
             */
            @Override
            public Object i(Object o) {
                String str2 = (String) o;
                if (str2 == null || str2.length() == 0) {
                    return kotlin.Unit.INSTANCE;
                }
                OccupationClickListener.this.owner.getProfileViewModel().setOccupation(str2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
