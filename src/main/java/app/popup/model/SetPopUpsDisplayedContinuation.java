/*
 * Keeps the suspended state of setPopUpsDisplayed between resumes: the resume value and the label,
 * along with the popUps, count and index fields, which this class itself never reads.
 * invokeSuspend stores the result, sets the top bit of label and calls setPopUpsDisplayed again
 * with a null first argument and this object.
 */
package app.popup.model;

import app.util.AppUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * setPopUpsDisplayed 的挂起状态
 */
@DebugMetadata(c = "com.alreria.android.pages.alert.helper.PopUpsApiKt", f = "PopUpsApi.kt", l = {59, 63}, m = "setPopUpsDisplayed")
public final class SetPopUpsDisplayedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object popUps;
    public int count;
    public int index;

    public SetPopUpsDisplayedContinuation(Continuation completion) {
        super(completion);
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.setPopUpsDisplayed(null, this);
    }
}
