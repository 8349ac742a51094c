/*
 * View holder for message items that exposes the avatar view through a lazily bound property. It
 * also gives subclasses a bindViews hook that runs after the base holder has stored the item view.
 */
package app.chat.ttui;

import android.view.View;

import app.support.Outlines;
import pub.fury.im.features.conversation.session.message.epoxy.MessageAvatar;

public class AvatarHolder extends BaseItemHolder {
    public static final kotlin.reflect.KProperty[] PROPERTIES = {Outlines.propertyReference(AvatarHolder.class, "avatar",
            "getAvatar()Lpub/fury/im/features/conversation/session/message/epoxy/MessageAvatar;", 0)};
    public final kotlin.properties.ReadOnlyProperty avatarBinding = bindViewById(2131361991);

    @Override
    public void a(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
        super.a(itemView);
        // This runs after super.a, so an override sees the stored item view and may replace it.
        bindViews(itemView);
    }

    public void bindViews(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
    }

    public final MessageAvatar getAvatar() {
        return (MessageAvatar) this.avatarBinding.getValue(this, PROPERTIES[0]);
    }
}
