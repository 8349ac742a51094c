/*
 * Holds the views of a say-hi row: item view, avatar, nickname, time, an SVGA animation view, an
 * image preview, a video mask, a play icon and a content preview. Each field is a delegate bound
 * to one view id. viewProperties lists one descriptor per view in the same order, and getters pass
 * the matching descriptor to getValue.
 */
package app.discover.feed;

import android.widget.ImageView;

import app.R;
import app.base.epoxy.BaseEpoxyHolder;

import com.opensource.svgaplayer.SVGAImageView;

public final class SayHiViewHolder extends BaseEpoxyHolder {
    /**
     * Index order must match the delegate fields: 0 itemView through 8 contentPreview.
     * getImagePreview uses index 5 and getSayhiToChatSvgaImage uses index 4.
     */
    public static final kotlin.reflect.KProperty[] viewProperties = new kotlin.reflect.KProperty[]{e.d.a.a.a.U(SayHiViewHolder.class, "itemView", "getItemView()Landroid/view/View;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "nicknameTextView", "getNicknameTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "timeTextView", "getTimeTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "sayhiToChatSvgaImage", "getSayhiToChatSvgaImage()Lcom/opensource/svgaplayer/SVGAImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "imagePreview", "getImagePreview()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "videoMask", "getVideoMask()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "videoPlayIcon", "getVideoPlayIcon()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "contentPreview", "getContentPreview()Landroid/widget/TextView;", 0)};
    public final kotlin.properties.ReadOnlyProperty itemView = bind(R.id.item_view);
    public final kotlin.properties.ReadOnlyProperty avatarImageView = bind(R.id.avatar_image_view);
    public final kotlin.properties.ReadOnlyProperty nicknameTextView = bind(R.id.nickname_text_view);
    /**
     * This id comes from a different package's R class than the other views.
     */
    public final kotlin.properties.ReadOnlyProperty timeTextView = bind(com.mobile.auth.R.id.time);
    public final kotlin.properties.ReadOnlyProperty sayhiToChatSvgaImage = bind(R.id.sayhi_to_chat_svga_image);
    public final kotlin.properties.ReadOnlyProperty imagePreview = bind(R.id.image_preview);
    public final kotlin.properties.ReadOnlyProperty videoMask = bind(R.id.video_mask);
    public final kotlin.properties.ReadOnlyProperty videoPlayIcon = bind(R.id.video_play_icon);
    public final kotlin.properties.ReadOnlyProperty contentPreview = bind(R.id.content_preview);

    public final ImageView getImagePreview() {
        // The delegate's view is cast to ImageView, so the layout must use an ImageView for
        // image_preview.
        return (ImageView) this.imagePreview.getValue(this, viewProperties[5]);
    }

    public final SVGAImageView getSayhiToChatSvgaImage() {
        // The view is cast to SVGAImageView, so sayhi_to_chat_svga_image in the layout must be of
        // that type.
        return (SVGAImageView) this.sayhiToChatSvgaImage.getValue(this, viewProperties[4]);
    }
}
