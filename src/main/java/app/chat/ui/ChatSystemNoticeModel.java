package app.chat.ui;

import android.view.View;

import com.alreria.android.R;

/**
 * The system-notice row at the top of the conversation list: shows the unread notice count and
 * runs onClickAction when tapped.
 */
public abstract class ChatSystemNoticeModel extends e.b.a.t<ChatSystemNoticeHolder> {
    public kotlin.jvm.functions.Function0 onClickAction;
    public long unreadCount;

    @Override
    public int Y() {
        return R.layout.item_chat_system_notice;
    }

    @Override
    public void V(ChatSystemNoticeHolder holder) {
        super.V(holder);
        holder.getUnread().setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        holder.getUnread().setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        holder.getView().setOnClickListener(v -> {
            if (onClickAction != null) {
                onClickAction.invoke();
            }
        });
    }
}
