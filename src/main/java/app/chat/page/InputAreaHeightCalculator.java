/*
 * Maps an integer offset to a height derived from the session page's message container, its input
 * area and its session version value.
 */
package app.chat.page;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputAreaHeightCalculator extends Lambda implements Function1 {
    public final ChatSessionOwner owner;

    public Object invoke(Object value) {
        return Integer.valueOf(this.invoke(((Number) value).intValue()));
    }

    /**
     * If the offset exceeds the container height minus the session version, the result is half the
     * input area height; otherwise it is the offset minus the session version plus the input area
     * height. With a container of 1000, a session version of 200 and an input area of 120, offset
     * 900 beats 800 and gives 60, while offset 500 gives 500 - 200 + 120 = 420.
     */
    public final int invoke(int offset) {
        int sessionVersion = Chat2SessionPage.getSessionVersion(this.owner.page);
        // Measured heights are read directly, so before the first measure pass they are zero.
        FrameLayout messageContainer = (FrameLayout) this.owner.page.findViewCached(app.core.R.id.messageContainer);
        Intrinsics.checkNotNullExpressionValue(messageContainer, "messageContainer");
        if (messageContainer.getMeasuredHeight() - sessionVersion < offset) {
            ConstraintLayout inputArea = (ConstraintLayout) this.owner.page.findViewCached(app.core.R.id.inputArea);
            Intrinsics.checkNotNullExpressionValue(inputArea, "inputArea");
            return inputArea.getMeasuredHeight() / 2;
        } else {
            ConstraintLayout inputArea = (ConstraintLayout) this.owner.page.findViewCached(app.core.R.id.inputArea);
            Intrinsics.checkNotNullExpressionValue(inputArea, "inputArea");
            return offset - sessionVersion + inputArea.getMeasuredHeight();
        }
    }

    public InputAreaHeightCalculator(ChatSessionOwner owner) {
        super(1);
        this.owner = owner;
    }
}
