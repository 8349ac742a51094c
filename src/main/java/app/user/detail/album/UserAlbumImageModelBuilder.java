/*
 * Builder setters for an album image model: click action, selection stroke, sizes and image URL,
 * each returning the builder so calls can be chained.
 */
package app.user.detail.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface UserAlbumImageModelBuilder {
    UserAlbumImageModelBuilder onImageClick(Function0<Unit> onImageClickAction);

    UserAlbumImageModelBuilder setSelected(boolean strokeSelected);

    UserAlbumImageModelBuilder setSizes(Number... numbers);

    UserAlbumImageModelBuilder setUrl(String str);
}
