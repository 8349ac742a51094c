/*
 * Handles a tap on EditProfileUI's education row, in the same way the other picker rows do.
 * onClick can make the tapped view unclickable, launches EducationPickerCoroutine on a new scope,
 * and then schedules the view to become clickable again after delayMillis. The coroutine sets the
 * screen's isDirty flag, reads education_array from resources, and routes to "singlePicker" with
 * the array under "list". EducationSelectedCallback receives the picked string and, when it is
 * non-empty, stores it as the education value in the profile view model.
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

public final class EducationPickerClickListener implements View.OnClickListener {
    /**
     * Must be a LinearLayout because of the cast in invokeSuspend; it only provides the context
     * used to read the resource array.
     */
    public final View container;
    /**
     * Milliseconds before the tapped view accepts clicks again, used only when
     * disableWhileClicking is true.
     */
    public final long delayMillis;
    public final boolean disableWhileClicking;
    /**
     * Screen this row belongs to, reached for its router host, profile view model and isDirty
     * flag.
     */
    public final EditProfileUI ui;
    public final View view;

    /* compiled from: EditProfileUI.kt */
    @DebugMetadata(c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$9$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    public final class EducationPickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // Stores the picked value unless the picker returned nothing.
        public final class EducationSelectedCallback extends Lambda implements Function1 {
            public EducationSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String s = (String) obj;
                // A null or empty result is ignored, so a cancelled picker keeps the education
                // already stored.
                if (s != null && s.length() != 0) {
                    EducationPickerClickListener.this.ui.getProfileViewModel().setEducation(s);
                }
                return Unit.INSTANCE;
            }
        }

        public EducationPickerCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Returns a new instance tied to the completion; the receiver argument plays no part.
            return (Continuation<Unit>) (Continuation) new EducationPickerCoroutine(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Runs the body at once on a fresh instance, resuming it with Unit.
            return new EducationPickerCoroutine(completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            EducationPickerClickListener educationPickerClickListener = EducationPickerClickListener.this;
            LinearLayout linearLayout = (LinearLayout) educationPickerClickListener.container;
            EditProfileUI editProfileUI = educationPickerClickListener.ui;
            // Marked dirty before the picker even opens, so merely opening it counts as an edit.
            editProfileUI.isDirty = true;
            app.router.Router routerHost = editProfileUI.getRouterHost();
            Context context = linearLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            Intrinsics.checkNotNullParameter(context, "context");
            String[] stringArray = context.getResources().getStringArray(R.array.education_array);
            Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026(R.array.education_array)");
            // The list is wrapped in a map under "list", and the picked value is delivered to
            // EducationSelectedCallback.
            MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.pairToMap(new Pair<>("list", stringArray)), null, null, new EducationSelectedCallback());
            return Unit.INSTANCE;
        }
    }

    public EducationPickerClickListener(View view2, boolean z, View view3, long delay, EditProfileUI editProfileUI) {
        this.view = view2;
        this.disableWhileClicking = z;
        this.container = view3;
        this.delayMillis = delay;
        this.ui = editProfileUI;
    }

    @Override
    public final void onClick(View view2) {
        // Turned off before launching, so repeated taps within delayMillis are dropped.
        if (this.disableWhileClicking) {
            this.view.setClickable(false);
        }
        // Each click builds its own coroutine scope for the launch.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new EducationPickerCoroutine(null));
        if (this.disableWhileClicking) {
            // Re-enable the view once the delay has passed so repeated taps are ignored.
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EducationPickerClickListener.this.view.setClickable(true);
                }
            }, this.delayMillis);
        }
    }
}
