/*
 * Concrete image-message model. T folds the fields written by two different builders into the
 * fields bindMessage reads. equals, hashCode and toString cover the bound fields, so models with
 * the same content compare equal. The with* methods return the builder type so calls can be
 * chained; withAvatarUrl and withMessage call f0 before writing, and withId does not.
 */
package app.chat.ttui;

import android.view.View;
import android.view.ViewParent;

import app.support.Outlines;

public class ImageModel extends BaseImageModel implements e.b.a.v, ImageModelBuilder {
    /**
     * For these four listeners, equals checks only whether each one is set, and hashCode adds a 0
     * for each.
     */
    public com.airbnb.epoxy.OnModelUnboundListener<ImageModel, BaseImageModel.ImageHolder> onUnbound;
    public com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ImageModel, BaseImageModel.ImageHolder> onVisibilityStateChanged;
    public com.airbnb.epoxy.OnModelVisibilityChangedListener<ImageModel, BaseImageModel.ImageHolder> onVisibilityChanged;
    public com.airbnb.epoxy.OnModelBoundListener<ImageModel, BaseImageModel.ImageHolder> onBound;

    @Override
    public void O(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        BaseImageModel.ImageHolder holder = (BaseImageModel.ImageHolder) object;
        j0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        // The session builder writes imageUrl, width, height and verified; they become the fields
        // the bind reads before the model is added, so equals and hashCode see them too.
        if (imageUrl != null) {
            message = imageUrl;
        }
        // Dimensions are copied only as a pair of nonzero values, because bindMessage skips sizing
        // when either one is zero.
        if (width != 0 && height != 0) {
            imgWidth = width;
            imgHeight = height;
        }
        // These ORs can only turn flags on, so a showAuthIcon that is already true stays true even
        // when verified is false.
        showAuthIcon = showAuthIcon || verified;
        // The party list's builder writes thumbnailUrl, isHumanAuth, anonymous, selected and onItemClick.
        if (thumbnailUrl != null) {
            // Both URLs may be set; thumbnailUrl is assigned last, so it wins.
            message = thumbnailUrl;
        }
        showAuthIcon = showAuthIcon || isHumanAuth;
        // The title row is forced on for anonymous items not sent by this user; otherwise it keeps
        // its earlier value.
        showTitleOrNot = showTitleOrNot || (anonymous && !isMe);
        isSelected = isSelected || selected;
        // An onMessageClick that is already set takes precedence over onItemClick.
        if (onMessageClick == null) {
            onMessageClick = onItemClick;
        }
        // The field copies happen before super.T and U, so both calls see the normalized fields.
        super.T(controller);
        U(controller);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);
        return this;
    }

    /**
     * Fields are checked in the same order hashCode reads them. Every value that feeds the hash is
     * compared here, so equal models always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageModel other = (ImageModel) o;
        // The listener slots are compared by presence only, not by identity.
        if ((this.onBound == null) != (other.onBound == null)) {
            return false;
        }
        if ((this.onUnbound == null) != (other.onUnbound == null)) {
            return false;
        }
        if ((this.onVisibilityStateChanged == null) != (other.onVisibilityStateChanged == null)) {
            return false;
        }
        if ((this.onVisibilityChanged == null) != (other.onVisibilityChanged == null)) {
            return false;
        }
        String message = this.message;
        if (message != null ? !message.equals(other.message) : other.message != null) {
            return false;
        }
        if (imgHeight != other.imgHeight) {
            return false;
        }
        if (imgWidth != other.imgWidth) {
            return false;
        }
        if (showTitleOrNot != other.showTitleOrNot) {
            return false;
        }
        // onContentClick, onViewClick, onContentLongClick and onClick are compared with equals,
        // but sendFailCallback is compared by presence only.
        l0.t.c.l onContentClick = this.onContentClick;
        if (onContentClick != null ? !onContentClick.equals(other.onContentClick) : other.onContentClick != null) {
            return false;
        }
        if (isMe != other.isMe) {
            return false;
        }
        if (vip != other.vip) {
            return false;
        }
        String nickname = this.nickname;
        if (nickname != null ? !nickname.equals(other.nickname) : other.nickname != null) {
            return false;
        }
        if (sex != other.sex) {
            return false;
        }
        if (age != other.age) {
            return false;
        }
        if (showAuthIcon != other.showAuthIcon) {
            return false;
        }
        if (showSendFail != other.showSendFail) {
            return false;
        }
        if ((sendFailCallback == null ? 1 : 0) != (other.sendFailCallback == null ? 1 : 0)) {
            return false;
        }
        l0.t.c.l<? super View, kotlin.Unit> onViewClick = this.onViewClick;
        if (onViewClick != null ? !onViewClick.equals(other.onViewClick) : other.onViewClick != null) {
            return false;
        }
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null ? !avatarUrl.equals(other.avatarUrl) : other.avatarUrl != null) {
            return false;
        }
        l0.t.c.l onContentLongClick = this.onContentLongClick;
        if (onContentLongClick != null ? !onContentLongClick.equals(other.onContentLongClick) : other.onContentLongClick != null) {
            return false;
        }
        l0.t.c.l onClick = this.onClick;
        if (onClick != null ? !onClick.equals(other.onClick) : other.onClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is a multiply-by-31 chain, and the four literal 0 terms stand for the listener
        // slots. Swapping the dimensions changes the result: imgHeight 400 with imgWidth 200
        // contributes 400×31+200 = 12600 at that step, while the reverse contributes 6600.
        int hash = super.hashCode() * 31;
        int nullHash = 0;
        String message = this.message;
        int hashToTitle = ((((((((hash + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (message != null ? message.hashCode() : 0))
                * 31 + imgHeight) * 31 + imgWidth) * 31 + (showTitleOrNot ? 1 : 0)) * 31;
        l0.t.c.l onContentClick = this.onContentClick;
        int hashToVip = (((hashToTitle + (onContentClick != null ? onContentClick.hashCode() : 0)) * 31 + (isMe ? 1 : 0)) * 31
                + (vip ? 1 : 0)) * 31;
        String nickname = this.nickname;
        int hashToCallback = ((((((hashToVip + (nickname != null ? nickname.hashCode() : 0)) * 31 + sex) * 31 + age) * 31
                + (showAuthIcon ? 1 : 0)) * 31 + (showSendFail ? 1 : 0)) * 31 + (sendFailCallback != null ? 1 : 0)) * 31;
        l0.t.c.l<? super View, kotlin.Unit> onViewClick = this.onViewClick;
        int hashToViewClick = (hashToCallback + (onViewClick != null ? onViewClick.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        int hashToAvatarUrl = (hashToViewClick + (avatarUrl != null ? avatarUrl.hashCode() : 0)) * 31;
        l0.t.c.l onContentLongClick = this.onContentLongClick;
        int hashToLongClick = (hashToAvatarUrl + (onContentLongClick != null ? onContentLongClick.hashCode() : 0)) * 31;
        l0.t.c.l onClick = this.onClick;
        return hashToLongClick + (onClick != null ? onClick.hashCode() : nullHash);
    }

    /**
     * This only casts; passing a holder of any other type throws ClassCastException.
     */
    @Override
    public void i0(Object object) {
        BaseImageModel.ImageHolder holder = (BaseImageModel.ImageHolder) object;
    }

    @Override
    public e.b.a.q l0(ViewParent parent) {
        // Each call creates a new, unbound holder.
        return new BaseImageModel.ImageHolder();
    }

    @Override
    public void i0(e.b.a.q epoxyHolder) {
        BaseImageModel.ImageHolder holder = (BaseImageModel.ImageHolder) epoxyHolder;
    }

    /**
     * Reports isMe, the same flag that decides which bottom corner bindMessage rounds.
     */
    @Override
    public boolean isSentByMe() {
        return isMe;
    }

    @Override
    public void t(Object object, int position) {
        BaseImageModel.ImageHolder holder = (BaseImageModel.ImageHolder) object;
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Lists the bound values but not the callbacks, then appends the superclass's string.
        return Outlines.newStringBuilder("TTUIImage_{message=").append(message).append(", imgHeight=").append(imgHeight)
                .append(", imgWidth=").append(imgWidth).append(", showTitleOrNot=").append(showTitleOrNot)
                .append(", isMe=").append(isMe).append(", vip=").append(vip).append(", nickname=").append(nickname)
                .append(", sex=").append(sex).append(", age=").append(age).append(", showAuthIcon=")
                .append(showAuthIcon).append(", showSendFail=").append(showSendFail).append(", avatarUrl=")
                .append(avatarUrl).append("}").append(super.toString()).toString();
    }

    /**
     * Same as a0, but typed as the builder so calls can be chained.
     */
    public ImageModelBuilder withId(long id) {
        super.a0(id);
        return this;
    }

    public ImageModelBuilder withAvatarUrl(String avatarUrl) {
        f0();
        super.setAvatarUrl(avatarUrl);
        return this;
    }

    /**
     * The sender's name, shown in the title row (the session builder's setter).
     */
    public ImageModelBuilder withMessage(String senderName) {
        // This writes nickname, not message; message is the image source that bindMessage loads.
        f0();
        this.nickname = senderName;
        return this;
    }

    /** The sender's name (the party list's builder's setter). */
    public ImageModelBuilder userName(String senderName) {
        // Delegates so that both builder spellings run the same f0 call and the same write.
        return withMessage(senderName);
    }
}
