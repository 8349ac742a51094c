package app.chat.ttui;

import android.graphics.Color;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pub.fury.im.features.conversation.session.message.epoxy.MessageAvatar;

/**
 * A message row with the sender's avatar: the bind shows the avatar (a tap goes to onAvatarClick,
 * debounced), marks the row when it is picked, hands taps and long presses of the row to the
 * model's callbacks and then binds the row's own views (bindData).
 */
public abstract class BaseStatusItem<H extends AvatarHolder> extends BaseMessageModel<H> {
    public Function1<View, Unit> onAvatarClick;
    public l0.t.c.l<? super View, Unit> onClick;
    public l0.t.c.l<? super View, Unit> onContentClick;
    public l0.t.c.l<? super View, Boolean> onContentLongClick;

    @Override
    public int Y() {
        return getDefaultLayout();
    }

    @Override
    public abstract int getDefaultLayout();

    /** The layout shown for this row before its content is known. */
    public abstract int getPlaceholderLayout();

    /** Binds the views of this kind of row. */
    public abstract void bindData(AvatarHolder holder);

    @Override
    public void V(H holder) {
        super.V(holder);
        MessageAvatar avatar = holder.getAvatar();
        avatar.setImageUrl(avatarUrl);
        avatar.setOnClickListener(new AvatarClickListener(avatar, true, avatar, 500L, holder, this));
        // Own messages stand on the right: the row of avatar and bubble is turned round.
        ((View) avatar.getParent()).setLayoutDirection(isMe ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        View item = holder.getItemView();
        item.setBackgroundColor(isSelected ? 0x227B61FF : Color.TRANSPARENT);
        item.setOnClickListener(v -> {
            if (onMessageClick != null) {
                onMessageClick.invoke(v);
            } else if (onViewClick != null) {
                onViewClick.invoke(v);
            }
        });
        item.setOnLongClickListener(this::longPress);
        bindData(holder);
    }

    /** A long press is handled when a callback says so. */
    public boolean longPress(View view) {
        Boolean handled = null;
        if (onLongClick != null) {
            handled = onLongClick.invoke(view);
        } else if (onContentLongClick != null) {
            handled = onContentLongClick.invoke(view);
        }
        return handled != null && handled;
    }
}
