/*
 * Result callback for the editSlogan route: a null or empty string is ignored, and any other text
 * is handed to ProfileEditPage.runSuspend wrapped in a SloganSaveJob. It reaches the page through
 * the coroutine's listener (this$0.this$0) and keeps the LinearLayout the click came from.
 */
package app.profile.edit;

import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SloganSaveCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final SloganSaveCoroutine $this_OnClick;
    public final LinearLayout $this_run;

    public SloganSaveCallback(LinearLayout linearLayout, SloganSaveCoroutine sloganSaveCoroutine) {
        super(1);
        this.$this_run = linearLayout;
        this.$this_OnClick = sloganSaveCoroutine;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        String str2 = str;
        // Example: "" and null both return Unit without starting any job, while "hi" starts one.
        if (!(str2 == null || str2.length() == 0)) {
            this.$this_OnClick.this$0.this$0.runSuspend(new SloganSaveJob(this, str2));
        }
        return Unit.INSTANCE;
    }
}
