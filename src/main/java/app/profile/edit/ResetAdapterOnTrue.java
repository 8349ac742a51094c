/*
 * Reacts to a Boolean for ProfileEditPage: on TRUE it asks the page's user view model to refresh,
 * and on false or null it returns with no effect, the same as RefreshAdapterOnTrue.
 */
package app.profile.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetAdapterOnTrue extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ProfileEditPage this$0;

    public ResetAdapterOnTrue(ProfileEditPage profileEditPage) {
        super(1);
        this.this$0 = profileEditPage;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // A null-tolerant comparison, so a missing value counts as false.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            ProfileEditPage.readUserViewModel(this.this$0).refresh();
        }
        return Unit.INSTANCE;
    }
}
