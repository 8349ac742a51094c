/*
 * Holder for a chat-record row: a() receives the inflated row view, looks up the avatar, name,
 * time and chat-time views once and keeps them in fields for later binding. Every field is null
 * until a() has run.
 */
package app.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.R;

import e.b.a.q;

import l0.t.d.j;

public final class ChatItemHolder extends q {
    public TextView chatTimeText;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView timeText;
    public View itemView;
    /** The row's call-back button (absent from a layout without one). */
    public View recallView;

    @Override
    public void a(View itemView ) {
        j.e(itemView, "itemView");
        this.itemView = itemView;
        View avatarView = itemView.findViewById(R.id.iv_avatar);
        j.d(avatarView, "itemView.findViewById(R.id.iv_avatar)");
        this.avatarImage = (ImageView) avatarView;
        View nameView = itemView.findViewById(R.id.tv_name);
        j.d(nameView, "itemView.findViewById(R.id.tv_name)");
        this.nameText = (TextView) nameView;
        View timeView = itemView.findViewById(R.id.tv_time);
        j.d(timeView, "itemView.findViewById(R.id.tv_time)");
        this.timeText = (TextView) timeView;
        View chatTimeView = itemView.findViewById(R.id.tv_chat_time);
        j.d(chatTimeView, "itemView.findViewById(R.id.tv_chat_time)");
        this.chatTimeText = (TextView) chatTimeView;
        this.recallView = itemView.findViewById(R.id.recallVoice);
    }

    /**
     * Returns the avatar stored by a(); before a() has run the field is null and the method ends
     * by throwing rather than returning null.
     */
    public final ImageView getAvatarImage() {
        ImageView imageView = this.avatarImage;
        if (imageView != null) {
            return imageView;
        }
        j.l("headerImage");
        throw null;
    }
}
