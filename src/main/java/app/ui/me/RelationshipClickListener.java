/*
 * Debounced click handler for EditProfileUI that opens a single-choice picker of relationship
 * values and stores the choice. onClick may disable target, passes a new
 * RelationshipSelectCoroutine to AppUtilsKt.launchInScope, and restores clickability after
 * debounceMillis. The coroutine marks owner as dirty and loads a string array through rowView's
 * Context. It then navigates to "singlePicker" with that array under "list" and a
 * RelationshipSelectedCallback. The callback passes a non-empty pick to owner's profile view
 * model.
 */
package app.ui.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtilsKt;
import app.router.Router;
import app.chat.message.MessageUtilsKt;

public final class RelationshipClickListener implements View.OnClickListener {
    public final long debounceMillis;
    public final boolean disableWhileClicking;
    public final EditProfileUI owner;
    public final View rowView;
    public final View target;

    public RelationshipClickListener(View view, boolean z, View view2, long j, EditProfileUI editProfileUI) {
        this.target = view;
        this.disableWhileClicking = z;
        this.rowView = view2;
        this.debounceMillis = j;
        this.owner = editProfileUI;
    }

    @Override
    public final void onClick(View view) {
        // While target is non-clickable, taps within debounceMillis cannot open a second picker.
        // With disableWhileClicking false, clickability is never changed.
        if (this.disableWhileClicking) {
            this.target.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new RelationshipSelectCoroutine(null));
        if (this.disableWhileClicking) {
            this.target.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RelationshipClickListener.this.target.setClickable(true);
                }
            }, this.debounceMillis);
        }
    }

    /**
     * k builds a new instance for the completion, y runs k and then m with Unit, and m reads
     * resources and opens the picker.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$7$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    public final class RelationshipSelectCoroutine extends l0.q.k.a.h_2 implements l0.t.c.p<Object, Object, Object> {
        public RelationshipSelectCoroutine(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> k(Object obj, kotlin.coroutines.Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RelationshipSelectCoroutine(completion);
        }

        @Override
        public final Object y(Object obj, Object completion) {
            return ((RelationshipSelectCoroutine) (Object) k(obj, (kotlin.coroutines.Continuation) completion)).m(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object m(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            // rowView must be a LinearLayout, or this cast throws ClassCastException; it is used
            // only to get a Context for the resources.
            LinearLayout linearLayout = (LinearLayout) RelationshipClickListener.this.rowView;
            // isDirty is set before the picker opens, so it stays true even if no value comes
            // back.
            RelationshipClickListener.this.owner.isDirty = true;
            Router routerHost = RelationshipClickListener.this.owner.getRouterHost();
            Context context = linearLayout.getContext();
            l0.t.d.j.d(context, "this.context");
            l0.t.d.j.e(context, "context");
            // relationship_array
            String[] stringArray = context.getResources().getStringArray(2130903047);
            l0.t.d.j.d(stringArray, "context.resources.getStr\u2026array.relationship_array)");
            // The array goes into a one-entry map under the key "list", e.g. {list=[...]}, and
            // RelationshipSelectedCallback is passed as the last argument.
            MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.pairToMap(new kotlin.Pair<>("list", stringArray)), null, null, new RelationshipSelectedCallback());
            return kotlin.Unit.INSTANCE;
        }

        public final class RelationshipSelectedCallback extends l0.t.d.k implements l0.t.c.l {
            public RelationshipSelectedCallback() {
                super(1);
            }

            @Override
            public Object i(Object o) {
                String str2 = (String) o;
                // Null or empty strings are dropped; any other value, e.g. one of the array
                // entries, goes unchanged to setRelationshipStatus.
                if (str2 == null || str2.length() == 0) {
                    return kotlin.Unit.INSTANCE;
                }
                RelationshipClickListener.this.owner.getProfileViewModel().setRelationshipStatus(str2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
