/*
 * Epoxy view holder for a notice row that binds three views by id through bindView: the content
 * text, the avatar image and the add-time text. viewProperties holds the KProperty passed to each
 * delegate's getValue, in the order content, avatar, time; NoticeItemBaseModel reads entries 1 and
 * 2 by index, so that order has to stay.
 */
package app.session.notice;

import android.widget.TextView;

import app.base.epoxy.BaseEpoxyHolder;

import com.mobile.auth.R;

public final class NoticeViewHolder extends BaseEpoxyHolder {
    public static final kotlin.reflect.KProperty[] viewProperties = {
            e.d.a.a.a.U(NoticeViewHolder.class, "contentText", "getContentText()Landroid/widget/TextView;", 0),
            e.d.a.a.a.U(NoticeViewHolder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0),
            e.d.a.a.a.U(NoticeViewHolder.class, "addTimeText", "getAddTimeText()Landroid/widget/TextView;", 0)
    };
    public final kotlin.properties.ReadOnlyProperty contentText = bindView(R.id.content);
    public final kotlin.properties.ReadOnlyProperty avatarImageView = bindView(R.id.avatar_icon);
    public final kotlin.properties.ReadOnlyProperty addTimeText = bindView(R.id.add_time);

    public final TextView getContentText2() {
        // Typed accessor for the content text, using entry 0.
        return (TextView) this.contentText.getValue(this, viewProperties[0]);
    }
}
