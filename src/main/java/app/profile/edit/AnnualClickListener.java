/*
 * Opens a single-choice picker when a profile edit row is tapped and stores the chosen value.
 * onClick can make the source view unclickable for a while, then launches OpenAnnualPicker in a
 * newly created coroutine scope. OpenAnnualPicker marks the page as changed, loads a string array
 * resource through the target view's Context, and navigates the page's Router to "singlePicker"
 * with that array under the key "list". The picker's answer comes back through OnAnnualPicked,
 * which passes a non-empty value to setAnnualIncome on the page's profile view model.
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

public final class AnnualClickListener implements View.OnClickListener {
    /**
     * Owner page: it provides the Router, the unsaved-changes flag and the view model that
     * receives the result.
     */
    public final ProfileEditPage page;
    public final View source;
    /**
     * Read only for its Context, but the coroutine casts it to LinearLayout, so any other view
     * type throws ClassCastException there.
     */
    public final View target;
    /**
     * When false, onClick never touches clickability and delay is never read.
     */
    public final boolean throttled;
    public final long delay;

    public AnnualClickListener(View source, boolean throttled, View target, long delay, ProfileEditPage page) {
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
        @DebugMetadata(c = "com.example.android.pages.me.ProfileEditPage$initBasicInfoClick$$inlined$OnClick$7$1", f = "ProfileEditPage.kt", l = {}, m = "invokeSuspend")
        final class OpenAnnualPicker extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                AppUtilsKt.throwOnFailure(result);
                AnnualClickListener listener = AnnualClickListener.this;
                LinearLayout layout = (LinearLayout) listener.target;
                ProfileEditPage editPage = listener.page;
                // Set before the picker opens and never reset by the callback, so the page counts
                // as changed even if no value is picked afterwards.
                editPage.setHasUnsavedChanges(true);
                Router host = editPage.getRouterHost();
                Context context = layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "this.context");
                Intrinsics.checkNotNullParameter(context, "context");
                String[] stringArray = context.getResources().getStringArray(2130903040);
                Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026ray(R.array.annual_array)");
                // Stores the picked value only when it is not empty
                final class OnAnnualPicked extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        String s = (String) value;
                        // The expression is 0 only for a non-null, non-empty string. For example,
                        // null or "" give 1 and are skipped, so a blank result leaves the stored
                        // income as it was.
                        if ((s != null && s.length() != 0 ? 0 : 1) == 0) {
                            ProfileEditPage.readProfileViewModel(AnnualClickListener.this.page).setAnnualIncome(s);
                        }
                        return Unit.INSTANCE;
                    }

                    public OnAnnualPicked() {
                        super(1);
                    }
                }
                // The whole array is passed in a one-entry map. The selection reaches
                // OnAnnualPicked later rather than being returned here, so this coroutine ends as
                // soon as navigate returns.
                MessageUtilsKt.navigate(host, "singlePicker", AppUtilsKt.mapOfPairs(new Pair<>("list", stringArray)), null, null, new OnAnnualPicked()
                        );
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Builds a fresh instance bound to the given completion and runs its body at once
                // with Unit as the prior result. The scope argument is ignored.
                return new OpenAnnualPicker(completion).invokeSuspend(Unit.INSTANCE);
            }

            public OpenAnnualPicker(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // Copies the lambda for a new completion. The value argument is not used.
                return (Continuation<Unit>) (Continuation) new OpenAnnualPicker(completion);
            }
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new OpenAnnualPicker(null));
        if (this.throttled) {
            // The Runnable runs on the source view's message queue after delay milliseconds. With
            // delay 500, for example, the view stays unclickable for about half a second after
            // each tap.
            this.source.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    AnnualClickListener.this.source.setClickable(true);
                }
            }, this.delay);
        }
    }
}
