/*
 * Reacts to each PageStatus it receives. A Ready status has its list pushed into the fragment's
 * MessageListController, and then the observer decides whether to scroll to the bottom. a casts
 * the incoming value and delegates to onChanged. A NotReady status is only logged, and only when
 * debugging is on.
 */
package app.chat.list;

import android.util.Log;

import com.airbnb.epoxy.Typed3EpoxyController;

import java.util.List;

import app.debug.DebugFlags;
import app.im.domain.entity.Message;
import app.chat.list.MessageListController;

public final class ChatListObserver<T> implements c0.q.z {
    public final MessageListFragment fragment;

    @java.lang.Override
    public void a(Object value) {
        this.onChanged((PageStatus) value);
    }

    public final void onChanged(PageStatus status) {

        if (status instanceof PageStatus.Ready) {
            PageStatus.Ready ready = (PageStatus.Ready) status;
            // A HISTORY change tells the fragment whether the loaded page was empty, and this
            // happens before the list is rebound.
            if (ready.reason.type == ChangeReason.ChangeType.HISTORY) {
                this.fragment.onHistoryLoaded(ready.list.isEmpty());
            }
            Typed3EpoxyController controller = (MessageListController) this.fragment.getController();
            List<Message> list = ready.list;

            l0.t.d.j.e(list, "$this$asReversed");
            // The controller receives the list in reverse order. asReversed gives a reversed view
            // over the same list rather than a copy.
            List<Message> reversed = kotlin.collections.CollectionsKt.asReversed(list);

            controller.setData(reversed, status.isVip(), status.getPlayingId());

            // autoScroll is a one-shot flag. It is cleared before scrolling, so only the first
            // Ready after it is set forces a jump to the bottom.
            if (this.fragment.autoScroll) {
                this.fragment.autoScroll = false;
                this.fragment.scrollToBottom();
            } else {
                // Otherwise the list scrolls only if flag.element is true once withListView
                // returns, so StickToBottomCheck has to set it during that call.
                kotlin.jvm.internal.Ref.BooleanRef flag = new kotlin.jvm.internal.Ref.BooleanRef();
                flag.element = false;
                fragment.withListView(new StickToBottomCheck(fragment, flag));
                if (flag.element) this.fragment.scrollToBottom();
            }
        } else if (status instanceof PageStatus.NotReady && DebugFlags.debugEnabled) {
            String msg = "not ready. current message list page status: " + status;
            Log.d("MESSAGE/C2", msg);
        }
    }

    public ChatListObserver(MessageListFragment fragment) {
        this.fragment = fragment;
    }
}
