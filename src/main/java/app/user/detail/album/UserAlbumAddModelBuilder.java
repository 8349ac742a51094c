/*
 * Builder methods for the add-card model; each returns the builder so calls can be chained.
 */
package app.user.detail.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface UserAlbumAddModelBuilder {
    UserAlbumAddModelBuilder onAddClick(Function0<Unit> onAddClickAction);

    UserAlbumAddModelBuilder setTitle(CharSequence title);
}
