package app.discover.feed;

import android.widget.ImageView;

import app.R;
import app.base.BaseEpoxyHolder;

import com.opensource.svgaplayer.SVGAImageView;

public final class SayHiViewHolder extends BaseEpoxyHolder {
    /**
     * Descriptors are indexed by declaration order. Each getter passes its own index, so
     * getSayhiToChatSvgaImage uses 4 and getImagePreview uses 5. Reordering this array or the
     * fields below without updating the indices pairs a getter with the wrong descriptor.
     */
    public static final l0.x.i[] PROPERTIES = new l0.x.i[]{e.d.a.a.a.U(SayHiViewHolder.class, "itemView", "getItemView()Landroid/view/View;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "avatarImageView", "getAvatarImageView()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "nicknameTextView", "getNicknameTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "timeTextView", "getTimeTextView()Landroid/widget/TextView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "sayhiToChatSvgaImage", "getSayhiToChatSvgaImage()Lcom/opensource/svgaplayer/SVGAImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "imagePreview", "getImagePreview()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "videoMask", "getVideoMask()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "videoPlayIcon", "getVideoPlayIcon()Landroid/widget/ImageView;", 0), e.d.a.a.a.U(SayHiViewHolder.class, "contentPreview", "getContentPreview()Landroid/widget/TextView;", 0)};
    public final l0.u.b itemView = bind(R.id.item_view);
    public final l0.u.b avatarImageView = bind(R.id.avatar_image_view);
    public final l0.u.b nicknameTextView = bind(R.id.nickname_text_view);
    /**
     * This id comes from a different R class than the other views, so the inflated item layout
     * must contain it.
     */
    public final l0.u.b timeTextView = bind(com.mobile.auth.R.id.time);
    public final l0.u.b sayhiToChatSvgaImage = bind(R.id.sayhi_to_chat_svga_image);
    public final l0.u.b imagePreview = bind(R.id.image_preview);
    public final l0.u.b videoMask = bind(R.id.video_mask);
    public final l0.u.b videoPlayIcon = bind(R.id.video_play_icon);
    public final l0.u.b contentPreview = bind(R.id.content_preview);

    public final ImageView getImagePreview() {
        return (ImageView) this.imagePreview.a(this, PROPERTIES[5]);
    }

    public final SVGAImageView getSayhiToChatSvgaImage() {
        return (SVGAImageView) this.sayhiToChatSvgaImage.a(this, PROPERTIES[4]);
    }
}
