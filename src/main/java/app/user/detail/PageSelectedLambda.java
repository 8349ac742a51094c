/*
 * Handles a selected position by launching, through the page's launch, a MoreActionPopMenuLambda
 * built from this lambda and that position, then returns Unit.
 */
package app.user.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageSelectedLambda extends Lambda implements Function1 {
    public final UserPage fragment;

    public PageSelectedLambda(UserPage fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.fragment.launch((scope, completion) -> new MoreActionPopMenuLambda(this, intValue).invoke(completion));
        return Unit.INSTANCE;
    }
}
