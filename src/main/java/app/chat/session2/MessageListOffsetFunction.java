/*
 * Computes a message list offset from the input method height with the same rule as
 * InputAreaOffsetFunction. It gives half the input area height when the input method is taller
 * than the container space above the pane. Otherwise it gives input height minus pane height plus
 * input area height.
 */
package app.chat.session2;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewIds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageListOffsetFunction extends Lambda implements Function1 {
    public final PageOwner owner;

    @Override
    public Object invoke(Object o) {
        int inputMethodHeight = ((Number) o).intValue();
        int mbPaneHeight = ChatSessionPage.getPageIndex(owner.page);
        FrameLayout messageContainer = (FrameLayout) owner.page.findCachedView(ViewIds.messageContainer);
        int offset;
        // Example: container 1200, pane 0, input area 100. Input 700 gives 700 - 0 + 100 = 800,
        // and input 1300 gives 50.
        if (messageContainer.getMeasuredHeight() - mbPaneHeight < inputMethodHeight) {
            ConstraintLayout inputArea = (ConstraintLayout) owner.page.findCachedView(ViewIds.inputArea);
            offset = inputArea.getMeasuredHeight() / 2 + 0;
        }
        else {
            ConstraintLayout inputArea = (ConstraintLayout) owner.page.findCachedView(ViewIds.inputArea);
            offset = inputMethodHeight - mbPaneHeight + inputArea.getMeasuredHeight();
        }
        return offset;
    }

    public MessageListOffsetFunction(PageOwner owner) {
        super(1);
        this.owner = owner;
    }
}
