/*
 * Observer of a Boolean typing flag. It logs every change and, when the flag is true, asks the
 * page to show its typing state.
 */
package app.chat.session.clean;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TypingObserver<T> implements Observer {
    public final ChatListPage viewModel;

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        String message = "imViewModel.typing.observe chat=" + it;
        // Logs to standard output on every change, true or false.
        System.out.println(message);
        // A null value throws here, before the branch.
        Intrinsics.checkNotNullExpressionValue(it, "isTyping");
        // A false value is ignored; nothing here hides the typing state.
        if (it) {
            this.viewModel.showTypingState(null);
        }

    }

    public TypingObserver(final ChatListPage viewModel) {
        this.viewModel = viewModel;
    }
}
