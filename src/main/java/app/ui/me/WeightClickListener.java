/*
 * Opens a single-choice weight picker on click and stores the picked value through the profile
 * view model. onClick can make the view unclickable, starts a ShowWeightPickerTask in a new
 * coroutine scope, and posts a delayed re-enable. The task flags the EditProfileUI as dirty and
 * matches the weight shown against the weight options to choose a starting index. It then
 * navigates to the picker, and ResultCallback applies a non-empty result.
 */
package app.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.core.ViewIds;
import app.chat.message.MessageUtilsKt;
import app.login.LoginManager;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WeightClickListener implements View.OnClickListener {
    /**
     * View whose clickable flag is cleared during a tap and restored after $delay when
     * $isSingleClick is true.
     */
    public final View $this_OnClick;
    public final boolean $isSingleClick;
    /**
     * Cast to LinearLayout inside the task, so any other view type throws ClassCastException.
     */
    public final View $container;
    /**
     * Milliseconds given to postDelayed; has no effect when $isSingleClick is false.
     */
    public final long $delay;
    public final EditProfileUI $editProfileUI;

    public WeightClickListener(View view, boolean z, View view2, long j, EditProfileUI editProfileUI) {
        this.$this_OnClick = view;
        this.$isSingleClick = z;
        this.$container = view2;
        this.$delay = j;
        this.$editProfileUI = editProfileUI;
    }

    @Override
    public final void onClick(View view) {
        // Taps before the delay runs out are dropped; the re-enable is timed and does not follow
        // the picker's lifetime.
        if (this.$isSingleClick) {
            this.$this_OnClick.setClickable(false);
        }
        AppUtilsKt.launchInScope(AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), new ShowWeightPickerTask(null));
        if (this.$isSingleClick) {
            // Re-enable the view once the debounce delay has passed.
            this.$this_OnClick.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WeightClickListener.this.$this_OnClick.setClickable(true);
                }
            }, this.$delay);
        }
    }

    @DebugMetadata(c = "com.sampleapp.android.ui.me.EditProfileUI$initBasicInfoClick$$inlined$OnClick$4$1", f = "EditProfileUI.kt", l = {}, m = "invokeSuspend")
    final class ShowWeightPickerTask extends SuspendLambda implements Function2<Object, Object, Object> {

        public ShowWeightPickerTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            l0.t.d.j.e(completion, "completion");
            return (Continuation<Unit>) (Continuation) new ShowWeightPickerTask(completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Continuation continuation = (Continuation) obj2;
            l0.t.d.j.e(continuation, "completion");
            return new ShowWeightPickerTask(continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppUtilsKt.throwOnFailure(obj);
            LinearLayout container = (LinearLayout) WeightClickListener.this.$container;
            // Marked dirty when the picker is opened, even if no weight is picked afterwards.
            WeightClickListener.this.$editProfileUI.isDirty = true;
            String[] weightOptions = AppUtilsKt.getWeightOptions();
            TextView textView = (TextView) WeightClickListener.this.$editProfileUI.getCachedView(ViewIds.tv_weight);
            // Uses the empty string when the cached view or its text is null, so indexOfElement
            // always gets a value.
            CharSequence charSequence = "";
            CharSequence text;
            if (!(textView == null || (text = textView.getText()) == null)) {
                charSequence = text;
            }
            int indexOfElement = AppUtilsKt.indexOfElement(weightOptions, charSequence);
            // Example: if the label reads something not in the options, or nothing, the index is
            // -1 and the default is chosen by whether the gender code equals 1.
            if (indexOfElement == -1) {
                indexOfElement = AppUtilsKt.defaultWeightIndex(LoginManager.getGender() == 1);
            }
            // The index refers to the first getWeightOptions array; it matches the list sent here
            // only if both calls return the same entries in the same order.
            MessageUtilsKt.navigate(WeightClickListener.this.$editProfileUI.getRouter(), "singlePicker", AppUtilsKt.mapOfPairs(new Pair[]{new Pair<>("list", AppUtilsKt.getWeightOptions()), new Pair<>("default_index", new Integer(indexOfElement))}), null, null, new ResultCallback());
            return Unit.INSTANCE;
        }

        final class ResultCallback extends Lambda implements Function1 {

            public ResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String str = (String) obj;
                // Null or empty strings are skipped, so the stored weight stays as it was.
                if (str != null && str.length() != 0) {
                    WeightClickListener.this.$editProfileUI.getProfileViewModel().setWeight(str);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
