/*
 * Opens a one-choice picker for the user's astrology sign when a row on the profile-editing screen
 * is tapped, and writes the chosen value into the profile view model. A click can switch the
 * tapped view's clickability off, then starts a coroutine on the main dispatcher. It turns
 * clickability back on after debounceDelayMs. The coroutine marks the EditProfileUI as dirty and
 * reads a string array from the container's resources. It passes that array to the "singlePicker"
 * route, and a callback stores a non-empty result through setAstrology.
 */
package app.ui.me;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.chat.message.MessageUtilsKt;
import app.router.Router;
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
import kotlinx.coroutines.Dispatchers;

public final class AstrologyClickListener implements View.OnClickListener {
    public final View view;
    /**
     * When true, onClick turns off the view's clickability and a delayed Runnable turns it back
     * on, so repeated taps inside the delay window do not stack up navigations.
     */
    public final boolean disableOnClick;
    /**
     * Cast to LinearLayout inside the coroutine, so it must be one or the click throws
     * ClassCastException; its Context is the source of the picker's string array.
     */
    public final View container;
    /**
     * Debounce window in milliseconds: with 500, the view stays unclickable for 500 ms after a
     * tap.
     */
    public final long debounceDelayMs;
    public final EditProfileUI fragment;

    @Override
    public final void onClick(View it) {
        if (disableOnClick) {
            this.view.setClickable(false);
        }

        ClickCoroutine coroutine = new ClickCoroutine(null);
        // Each click builds a fresh scope on the main dispatcher, so the coroutine body can touch
        // views and navigation directly.
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(Dispatchers.getMain()), coroutine);
        // Posted after the launch, so the view only becomes clickable again once the delay has
        // passed on the view's message queue.
        if (disableOnClick) {
            this.view.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AstrologyClickListener.this.view.setClickable(true);
                }
            }, this.debounceDelayMs);
        }

    }

    public AstrologyClickListener(View view, boolean disableOnClick, View container, long debounceDelayMs, EditProfileUI fragment) {
        this.view = view;
        this.disableOnClick = disableOnClick;
        this.container = container;
        this.debounceDelayMs = debounceDelayMs;
        this.fragment = fragment;
    }

    /**
     * Coroutine body for one click; it has no suspension points, so invokeSuspend runs from start
     * to finish in a single call.
     */
    @DebugMetadata(
        c = "com.alreria.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$10$1",
        f = "EditProfileUI.kt",
        l = {},
        m = "invokeSuspend"
    )
    final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        ClickCoroutine(Continuation completion) {
            super(2, completion);
        }

        // Builds a new instance tied to the given continuation; the value argument is ignored.
        @Override
        public final Continuation create(Object value, Continuation completion) {
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            return new ClickCoroutine(completion);
        }

        // Creates a fresh instance and runs its body at once with Unit as the resumed result.
        @Override
        public final Object invoke(Object value, Object completion) {
            return ((ClickCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            AppUtilsKt.throwOnFailure(result);
            LinearLayout layout = (LinearLayout) container;
            EditProfileUI profileUI = fragment;
            // Set before navigating, so the screen counts as edited even if the picker later
            // returns an empty value.
            profileUI.isDirty = true;
            Router routerHost = profileUI.getRouterHost();
            Context context = layout.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "this.context");
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The options come from a string-array resource read through the container's context;
            // the null check below raises an error if the lookup yields null.
            String[] stringArray = context.getResources().getStringArray(2130903041);
            Intrinsics.checkExpressionValueIsNotNull(stringArray, "context.resources.getStr\u2026(R.array.astrology_array)");

            final class StarSignResultCallback extends Lambda implements Function1 {
                StarSignResultCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    String newValue = (String) value;
                    // Null or empty picker results are ignored, so dismissing the picker keeps the
                    // current astrology value.
                    if (!(newValue == null || newValue.length() == 0)) {
                        fragment.getProfileViewModel().setAstrology(newValue);
                    }

                    return Unit.INSTANCE;
                }
            }

            // The array goes to the picker under the "list" key; the callback runs when the picker
            // sends back its choice.
            MessageUtilsKt.navigate(routerHost, "singlePicker", AppUtilsKt.pairToMap(new Pair<>("list", stringArray)), null, null, new StarSignResultCallback());
            return Unit.INSTANCE;
        }
    }
}
