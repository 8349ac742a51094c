/*
 * A stateless view extension, shared through INSTANCE, that hides both the add-to-blacklist and
 * the remove-from-blacklist text views inside the view it receives.
 */
package app.chat.page;

import android.view.View;
import android.widget.TextView;

import app.core.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlackListButtonsHider extends Lambda implements Function1 {
    public static final BlackListButtonsHider INSTANCE = new BlackListButtonsHider();

    public Object invoke(Object $receiver) {
        invoke((View) $receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(View $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Both lookups happen before either check, so a missing addToBlackList fails its null
        // check before anything is hidden.
        View addToBlackList = (TextView) $receiver.findViewById(R.id.addToBlackList);
        View removeFromBlackList = (TextView) $receiver.findViewById(R.id.removeFromBlackList);
        Intrinsics.checkNotNullExpressionValue(addToBlackList, "addToBlackList");
        // 8 is View.GONE, so each button also gives up its layout space instead of only turning
        // invisible.
        addToBlackList.setVisibility(8);
        Intrinsics.checkNotNullExpressionValue(removeFromBlackList, "removeFromBlackList");
        removeFromBlackList.setVisibility(8);
    }

    public BlackListButtonsHider() {
        super(1);
    }
}
