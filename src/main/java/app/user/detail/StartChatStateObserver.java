/*
 * LiveData observer that shows one of two views based on a Boolean: the start-chat view when the
 * value is true and the alternate view when it is false.
 */
package app.user.detail;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StartChatStateObserver<T> implements Observer {
    public final View alternateView;
    public final View startChatView;

    public StartChatStateObserver(View startChatView, View alternateView) {
        this.startChatView = startChatView;
        this.alternateView = alternateView;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean canStartChat = (Boolean) t;
        View view = this.startChatView;
        // Either view may be null and is then skipped. When both are present, they end up with
        // opposite visibility and enabled state.
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(canStartChat, "canStartChat");
            // 0 is VISIBLE and 8 is GONE, so the hidden view also takes no layout space.
            view.setVisibility(canStartChat.booleanValue() ? 0 : 8);
            view.setEnabled(canStartChat.booleanValue());
        }
        View view2 = this.alternateView;
        if (view2 != null) {
            view2.setVisibility(!canStartChat.booleanValue() ? 0 : 8);
            view2.setEnabled(!canStartChat.booleanValue());
        }
    }
}
