/*
 * Binds an image message. bindMessage sizes the image view from the image's pixel dimensions, then
 * loads message through Glide with center cropping and rounded corners. It then shows or hides the
 * title row, fills the row when shown, and finally hands the send-fail icon to bindSendFail.
 * ImageHolder supplies the views by id and points itemView at an inner child.
 */
package app.chat.ttui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.R;
import com.alreria.android.widget.SexAndAgeTagView;

import app.support.Outlines;
import app.util.DensityUtils;

public abstract class BaseImageModel extends BaseImageItem {
    public String message;
    public int imgHeight;
    public int imgWidth;
    public boolean showTitleOrNot;

    @Override
    public void bindMessage(AvatarHolder holder) {
        ImageHolder imageHolder = (ImageHolder) holder;
        l0.t.d.j.e(imageHolder, "holder");
        int imgHeight = this.imgHeight;
        int imgWidth = this.imgWidth;
        kotlin.properties.ReadOnlyProperty messageView = imageHolder.messageView;
        kotlin.reflect.KProperty[] properties = ImageHolder.PROPERTIES;
        int visible = 0;
        ImageView imageView = (ImageView) messageView.getValue(imageHolder, properties[0]);
        // Sizing runs only when both dimensions are known. If either one is zero, the view keeps
        // its current layout size.
        if (imgHeight != 0 && imgWidth != 0) {
            // first the length of the longer side, afterwards the width
            int width;
            if (imgHeight > imgWidth) {
                float imgWidthF = imgWidth;
                // When height divided by width is above 1.5, the longer side is dp(162) times that
                // ratio times 0.75, capped at dp(300). Taking dp(n) as n: 400 high by 200 wide
                // (ratio 2) gives 243, while ratio 3 gives 364 and is capped at 300. The cap
                // starts to apply above a ratio of about 2.47.
                if (imgHeight * 1.0F / imgWidthF > 1.5) {
                    width = (int) (DensityUtils.dp(162) * imgHeight * 1.0F / imgWidthF * 0.75);
                    float maxSide = 300;
                    if (width > DensityUtils.dp(maxSide)) {
                        width = DensityUtils.dp(maxSide);
                    }
                } else {
                    width = DensityUtils.dp(162);
                }
            } else {
                // Wide and square images, and tall ones with a ratio up to 1.5, all start from a
                // fixed dp(162).
                width = DensityUtils.dp(162);
            }
            int minSide = DensityUtils.dp(50);
            int height;
            // For tall images the computed side becomes the height, and the width shrinks by the
            // aspect ratio. For example, 400 by 200 ends at 243 high and 121 wide, because the
            // integer division truncates.
            if (imgHeight > imgWidth) {
                int scaledWidth = imgWidth * width / imgHeight;
                height = width;
                width = scaledWidth;
            } else {
                // Wide images keep width dp(162) and get a proportional height. For example, 300
                // high by 600 wide gives a height of 81.
                height = imgHeight * width / imgWidth;
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Each side is raised to at least dp(50). A 100 by 1000 image computes a height of 16
            // and is shown 50 high, so the aspect ratio is not kept in that case.
            layoutParams.width = width < minSide ? minSide : width;
            layoutParams.height = height >= minSide ? height : minSide;
            imageView.setLayoutParams(layoutParams);
        }
        ImageView image = (ImageView) imageHolder.messageView.getValue(imageHolder, ImageHolder.PROPERTIES[0]);
        float radius = DensityUtils.dp(12);
        BaseMessageModel model = (ImageModel) this;
        // Glide takes corners in the order top-left, top-right, bottom-right, bottom-left. The top
        // corners are always rounded; the bottom-left is rounded only for isMe, and the
        // bottom-right only otherwise.
        float cornerIfMine = model.isMe ? radius : 0.0F;
        float cornerIfOther = !model.isMe ? radius : 0.0F;
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(image).load(message).placeholder(2131231704))
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(radius, radius, cornerIfOther, cornerIfMine))).into(image);
        ((View) imageHolder.userTitleView.getValue(imageHolder, ImageHolder.PROPERTIES[1]))
                .setVisibility(showTitleOrNot ? 0 : 8);
        // The title fields are filled only while the row is visible, so a hidden row keeps
        // whatever an earlier bind put there.
        if (showTitleOrNot) {
            ((TextView) imageHolder.nicknameView.getValue(imageHolder, ImageHolder.PROPERTIES[2])).setText(nickname);
            ((SexAndAgeTagView) imageHolder.sexAgeView.getValue(imageHolder, ImageHolder.PROPERTIES[3])).setAgeAndSex(age, sex);
            ((ImageView) imageHolder.authIconView.getValue(imageHolder, ImageHolder.PROPERTIES[4]))
                    .setVisibility(!showAuthIcon ? 8 : visible);
        }
        bindSendFail((ImageView) imageHolder.sendFailView.getValue(imageHolder, ImageHolder.PROPERTIES[5]));
    }

    @Override
    public int getDefaultLayout() {
        return 2131559020;
    }

    @Override
    public int getPlaceholderLayout() {
        return 2131559021;
    }

    public static final class ImageHolder extends AvatarHolder {
        /**
         * Each PROPERTIES index must match the ReadOnlyProperty it is read with in bindMessage, so
         * reordering entries means moving both together.
         */
        public static final kotlin.reflect.KProperty[] PROPERTIES = {
                Outlines.propertyReference(ImageHolder.class, "message", "getMessage()Landroid/widget/ImageView;", 0),
                Outlines.propertyReference(ImageHolder.class, "userTitle", "getUserTitle()Landroid/view/View;", 0),
                Outlines.propertyReference(ImageHolder.class, "nickname", "getNickname()Landroid/widget/TextView;", 0),
                Outlines.propertyReference(ImageHolder.class, "sexAndAgeTagView",
                        "getSexAndAgeTagView()Lcom/alreria/android/widget/SexAndAgeTagView;", 0),
                Outlines.propertyReference(ImageHolder.class, "authIcon", "getAuthIcon()Landroid/widget/ImageView;", 0),
                Outlines.propertyReference(ImageHolder.class, "sendFail", "getSendFail()Landroid/widget/ImageView;", 0)};
        public final kotlin.properties.ReadOnlyProperty messageView = bindViewById(R.id.message);
        public final kotlin.properties.ReadOnlyProperty userTitleView = bindViewById(2131363332);
        public final kotlin.properties.ReadOnlyProperty nicknameView = bindViewById(2131362746);
        public final kotlin.properties.ReadOnlyProperty sexAgeView = bindViewById(2131363071);
        public final kotlin.properties.ReadOnlyProperty authIconView = bindViewById(2131362460);
        public final kotlin.properties.ReadOnlyProperty sendFailView = bindViewById(2131363050);

        @Override
        public void bindViews(View itemView) {
            l0.t.d.j.e(itemView, "itemView");
            // This replaces the item view stored by BaseItemHolder.a with this child view. Because
            // AvatarHolder.a calls bindViews after super.a, this assignment is the one that stays.
            View view = itemView.findViewById(2131362531);
            l0.t.d.j.d(view, "itemView.findViewById(R.id.item)");
            setItemView(view);
        }
    }
}
