/*
 * Opens a single-choice picker for a profile edit row and writes the picked entry into the profile
 * view model. onClick can disable the source view, launches OpenAstrologyPicker in a newly created
 * coroutine scope, and schedules re-enabling after delay milliseconds. OpenAstrologyPicker flags
 * unsaved changes, reads a string array resource through the target view's Context, and routes the
 * page's Router to "singlePicker" with the array under "list". OnAstrologyPicked receives the
 * choice and forwards it to setAstrology only when it is non-empty.
 */
package app.profile.edit;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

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
import app.chat.message.MessageUtilsKt;
import app.router.Router;

public final class AstrologyClickListener implements View.OnClickListener {
    /**
     * Owner page: the Router, the unsaved-changes flag and the view model written by the callback
     * all come from here.
     */
    public final ProfileEditPage page;
    public final View source;
    /**
     * Used only to obtain a Context, yet cast to LinearLayout in the coroutine, so passing another
     * view type fails with ClassCastException.
     */
    public final View target;
    /**
     * If false, clickability is left alone and delay has no effect.
     */
    public final boolean throttled;
    public final long delay;

    public AstrologyClickListener(View source, boolean throttled, View target, long delay, ProfileEditPage page) {
        this.source = source;
        this.throttled = throttled;
        this.target = target;
        this.delay = delay;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Blocks repeated clicks until the delay has passed
        if (this.throttled) {
            this.source.setClickable(false);
        }
        @DebugMetadata(c = "com.example.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$8$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
        final class OpenAstrologyPicker extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                AstrologyClickListener listener = AstrologyClickListener.this;
                LinearLayout layout = (LinearLayout) listener.target;
                ProfileEditPage editPage = listener.page;
                // Set before navigating, and the callback does not clear it, so simply opening the
                // picker marks the page as changed.
                editPage.setHasUnsavedChanges(true);
                Router host = editPage.getRouterHost();
                Context context = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "this.context");
                Intrinsics.checkNotNullParameter(context, "context");
                String[] stringArray = context.getResources().getStringArray(2130903041);
                Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026(R.array.astrology_array)");
                // Stores the picked value only when it is not empty
                final class OnAstrologyPicked extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        String s = (String) value;
                        // The expression yields 0 only when s is non-null and has length at least
                        // 1. For example, "" yields 1 and null yields 1, so neither overwrites the
                        // stored value.
                        if ((s != null && s.length() != 0 ? 0 : 1) == 0) {
                            ProfileEditPage.readProfileViewModel(AstrologyClickListener.this.page).setAstrology(s);
                        }
                        return Unit.INSTANCE;
                    }

                    public OnAstrologyPicked() {
                        super(1);
                    }
                }
                // The picker gets the array inside a one-entry map. The chosen value arrives later
                // in OnAstrologyPicked, and this coroutine finishes right after navigate returns.
                MessageUtilsKt.navigate(host, "singlePicker", AppUtilsKt.mapOfPairs(new Pair<>("list", stringArray)), null, null, new OnAstrologyPicked()
                        );
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Creates a new instance with the supplied completion and executes its body
                // immediately, using Unit as the prior result. The scope argument is unused.
                return new OpenAstrologyPicker(completion).invokeSuspend(Unit.INSTANCE);
            }

            public OpenAstrologyPicker(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Returns a copy bound to the new completion and ignores the value argument.
                return (Continuation<Unit>) (Continuation) new OpenAstrologyPicker(completion);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OpenAstrologyPicker(null));
        if (this.throttled) {
            // Re-enabling is posted to the source view itself. With delay 300, for example, the
            // view ignores taps for roughly 300 ms after each accepted click.
            this.source.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AstrologyClickListener.this.source.setClickable(true);
                }
            }, this.delay);
        }
    }
}
