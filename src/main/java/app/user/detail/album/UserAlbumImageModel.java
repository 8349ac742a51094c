package app.user.detail.album;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The built model of UserAlbumImageModelBase: one photo card of an album. Setters mark the model
 * changed (onMutation) so a change after it was added is reported.
 */
public class UserAlbumImageModel extends UserAlbumImageModelBase implements UserAlbumImageModelBuilder {
    /** The smaller picture of the photo, kept with the model; the card shows imageUrl. */
    public String thumbnailUrl;

    @Override
    public UserAlbumImageHolder createNewHolder(ViewParent parent) {
        return new UserAlbumImageHolder();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public UserAlbumImageModelBuilder onImageClick(Function0<Unit> onImageClickAction) {
        onMutation();
        clickAction = onImageClickAction;
        return this;
    }

    /** The controller's name for onImageClick. */
    public UserAlbumImageModel onItemClick(Function0<Unit> onItemClickAction) {
        onImageClick(onItemClickAction);
        return this;
    }

    @Override
    public UserAlbumImageModelBuilder setSelected(boolean selected) {
        onMutation();
        strokeSelected = selected;
        return this;
    }

    @Override
    public UserAlbumImageModelBuilder setSizes(Number... numbers) {
        super.id(numbers);
        return this;
    }

    /** The photo's position in the album, which is also its model id. */
    public UserAlbumImageModel setPosition(int position) {
        super.id(position);
        return this;
    }

    @Override
    public UserAlbumImageModelBuilder setUrl(String url) {
        onMutation();
        imageUrl = url;
        return this;
    }

    public UserAlbumImageModel setImageUrl(String url) {
        setUrl(url);
        return this;
    }

    public UserAlbumImageModel setThumbnailUrl(String url) {
        onMutation();
        thumbnailUrl = url;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserAlbumImageModel) || !super.equals(o)) {
            return false;
        }
        UserAlbumImageModel that = (UserAlbumImageModel) o;
        return strokeSelected == that.strokeSelected
                && java.util.Objects.equals(imageUrl, that.imageUrl)
                && java.util.Objects.equals(thumbnailUrl, that.thumbnailUrl)
                && java.util.Objects.equals(clickAction, that.clickAction);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(super.hashCode(), strokeSelected, imageUrl, thumbnailUrl, clickAction);
    }

    @Override
    public String toString() {
        return "UserAlbumImageModel{imageUrl=" + imageUrl + ", thumbnailUrl=" + thumbnailUrl + "}" + super.toString();
    }
}
