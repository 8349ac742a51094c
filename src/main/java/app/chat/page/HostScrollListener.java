/*
 * A scroll listener that shows or hides the floating buttons of the Chat2ListPage, which it
 * reaches through its installer, whenever the list changes scroll state.
 */
package app.chat.page;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class HostScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The installer is kept only to reach its owner page.
     */
    public final ScrollListenerInstaller host;

    public HostScrollListener(ScrollListenerInstaller host) {
        this.host = host;
    }

    // Floating buttons are hidden while the list is dragged or settling.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        switch (newState) {
            case 0:
                this.host.owner.showFloatingButtons();
                break;
            case 1:
                this.host.owner.hideFloatingButtons();
                break;
            case 2:
                this.host.owner.hideFloatingButtons();
                break;
            // Any state other than idle, dragging and settling shows the buttons, just as idle
            // does.
            default:
                this.host.owner.showFloatingButtons();
        }
    }
}
