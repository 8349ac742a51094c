package app.chat.ttui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An image message row. The session builder writes imageUrl, width and height (ImageModel hands
 * them to the fields the bind reads when it is added); a tap on the picture goes to onImageClick,
 * else onContentClick, a long press to the row's long-press callbacks.
 */
public abstract class BaseImageItem extends BaseStatusItem<BaseImageModel.ImageHolder> {
    public String imageUrl;
    public int width;
    public int height;
    public Function1<View, Unit> onImageClick;
    /** The party list's builder: the thumbnail shown, the sender's real-person mark, picked by the filter. */
    public String thumbnailUrl;
    public boolean isHumanAuth;
    public boolean selected;
    /** In anonymous lists (party rooms) the other side's name, sex and age are shown over the picture. */
    public boolean anonymous;
    /** A tap on the row outside the picture (the party list's builder). */
    public Function1<View, Unit> onItemClick;

    /** Binds the picture and the title of the row. */
    public abstract void bindMessage(AvatarHolder holder);

    @Override
    public void bindData(AvatarHolder holder) {
        bindMessage(holder);
        BaseImageModel.ImageHolder imageHolder = (BaseImageModel.ImageHolder) holder;
        View image = (View) imageHolder.messageView.getValue(imageHolder, BaseImageModel.ImageHolder.PROPERTIES[0]);
        image.setOnClickListener(v -> {
            if (onImageClick != null) {
                onImageClick.invoke(v);
            } else if (onContentClick != null) {
                onContentClick.invoke(v);
            }
        });
        image.setOnLongClickListener(this::longPress);
    }
}
