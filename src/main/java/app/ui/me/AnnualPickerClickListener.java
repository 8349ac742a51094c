/*
 * Handles a tap on EditProfileUI's annual-income row. onClick can first make the tapped view
 * unclickable, then launches AnnualPickerCoroutine on a new scope, and makes the view clickable
 * again after delayMillis. The coroutine marks the screen dirty, loads the annual_array string
 * resources through the container's context, and routes to "singlePicker" with that array under
 * "list". The picker's answer returns through AnnualSelectedCallback, which writes a non-empty
 * choice into the profile view model.
 */
package app.ui.me;

import app.chat.message.MessageUtilsKt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.R;
import app.util.AppUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnnualPickerClickListener implements View.OnClickListener {
    /**
     * Cast to LinearLayout in invokeSuspend, so it must be one; only its context is used, to load
     * the option list.
     */
    public final View container;
    /**
     * How long, in milliseconds, the tapped view stays unclickable when disableWhileClicking is
     * true.
     */
    public final long delayMillis;
    public final boolean disableWhileClicking;
    /**
     * Owning screen; it supplies the router host, the profile view model and the isDirty flag.
     */
    public final EditProfileUI ui;
    public final View view;

    /* compiled from: EditProfileUI.kt */
    @DebugMetadata(c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$8$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    public final class AnnualPickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // Stores the picked value unless the picker returned nothing.
        public final class AnnualSelectedCallback extends Lambda implements Function1 {
            public AnnualSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String s = (String) obj;
                // Both null and "" leave the stored income untouched, so backing out of the picker
                // does not clear an existing value.
                if (s != null && s.length() != 0) {
                    AnnualPickerClickListener.this.ui.getProfileViewModel().setAnnualIncome(s);
                }
                return Unit.INSTANCE;
            }
        }

        public AnnualPickerCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Each start gets its own instance bound to the given completion; the first argument
            // is not used.
            return (Continuation<Unit>) (Continuation) new AnnualPickerCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Builds a fresh instance and runs its body right away, with Unit as the resume value.
            return new AnnualPickerCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            AnnualPickerClickListener annualPickerClickListener = AnnualPickerClickListener.this;
            LinearLayout linearLayout = (LinearLayout) annualPickerClickListener.container;
            EditProfileUI editProfileUI = annualPickerClickListener.ui;
            // Set before navigating, so the screen counts as edited even if the picker is then
            // closed without a choice.
            editProfileUI.isDirty = true;
            app.router.Router routerHost = editProfileUI.getRouterHost();
            Context context = linearLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            Intrinsics.checkNotNullParameter(context, "context");
            String[] stringArray = context.getResources().getStringArray(R.array.annual_array);
            Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026ray(R.array.annual_array)");
            // The option array travels as a one-entry map keyed "list", and the chosen string
            // comes back through the callback given last.
            MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.pairToMap(new Pair<>("list", stringArray)), null, null, new AnnualSelectedCallback());
            return Unit.INSTANCE;
        }
    }

    public AnnualPickerClickListener(View view2, boolean z, View view3, long delay, EditProfileUI editProfileUI) {
        this.view = view2;
        this.disableWhileClicking = z;
        this.container = view3;
        this.delayMillis = delay;
        this.ui = editProfileUI;
    }

    @Override
    public final void onClick(View view2) {
        // Disabled before the launch, so a second tap during the delay window cannot open another
        // picker.
        if (this.disableWhileClicking) {
            this.view.setClickable(false);
        }
        // A new scope is built for each click rather than reusing one held by the screen.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new AnnualPickerCoroutine(null));
        if (this.disableWhileClicking) {
            // Re-enable the view once the delay has passed so repeated taps are ignored.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AnnualPickerClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
