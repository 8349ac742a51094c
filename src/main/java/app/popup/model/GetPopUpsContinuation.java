/*
 * Holds the suspended state of getPopUps between resumes: invokeSuspend saves the resume value in
 * result, sets the top bit of label and calls getPopUps again with this object as its
 * continuation.
 */
package app.popup.model;

import app.util.AppUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * getPopUps 的挂起状态
 */
@DebugMetadata(c = "com.alreria.android.pages.alert.helper.PopUpsApiKt", f = "PopUpsApi.kt", l = 44, m = "getPopUps")
public final class GetPopUpsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public GetPopUpsContinuation( Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.getPopUps(this);
    }
}
