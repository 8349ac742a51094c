/*
 * A stateless RecyclerView extension, shared through INSTANCE, that scrolls the list to its end.
 */
package app.chat.page;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollToBottomLambda extends Lambda implements Function1 {
    public static final ScrollToBottomLambda INSTANCE = new ScrollToBottomLambda();

    public ScrollToBottomLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object var1) {
        invoke((RecyclerView) var1);
        return Unit.INSTANCE;
    }

    public final void invoke(RecyclerView $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Integer.MAX_VALUE is a vertical delta larger than any content, so the list moves as far
        // down as its layout manager allows.
        $receiver.scrollBy(0, Integer.MAX_VALUE);
    }
}
