/*
 * Chainable setters for an album item model; each returns the builder so calls can follow one
 * another.
 */
package app.user.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface UserAlbumItemModelBuilder {
    UserAlbumItemModelBuilder id(Number... numbers);

    UserAlbumItemModelBuilder setImageUrl(String imageUrl);

    UserAlbumItemModelBuilder setOnClick(Function0<Unit> onClick);
}
