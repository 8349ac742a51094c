/*
 * Fluent setter contract for an album model; each setter returns the builder, so calls can be
 * chained.
 */
package app.epoxy.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AlbumModelBuilder {
    AlbumModelBuilder setOnClick(Function0<Unit> onClick);

    AlbumModelBuilder setUrl(String url);

    AlbumModelBuilder setId(Number... ids);
}
