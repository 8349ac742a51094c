/*
 * Takes a view and sets both its add-to-blacklist and remove-from-blacklist text views to
 * visibility value 8. It is shared through the single INSTANCE.
 */
package app.chat.session2;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HideBlackListItems extends Lambda implements Function1 {
    public static final HideBlackListItems INSTANCE = new HideBlackListItems();

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        // Both ids must be present in the view. A missing one leaves null here, and the
        // setVisibility call below then throws.
        TextView addToBlackList = (TextView) view.findViewById(2131361882);
        TextView removeFromBlackList = (TextView) view.findViewById(2131361900);
        addToBlackList.setVisibility(8);
        removeFromBlackList.setVisibility(8);
        return Unit.INSTANCE;
    }

    public HideBlackListItems() {
        super(1);
    }
}
